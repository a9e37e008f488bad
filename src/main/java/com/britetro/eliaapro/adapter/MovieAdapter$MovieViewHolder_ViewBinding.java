package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Binds title, poster and rating bar. Each lookup fails if the id is absent or has a different
 * view type.
 */
public class MovieAdapter$MovieViewHolder_ViewBinding implements Unbinder {
    public MovieAdapter$MovieViewHolder_ViewBinding(MovieAdapter.MovieViewHolder target, View source) {
        target.movieTitle = (TextView) Utils.findRequiredViewAsType(source, 2131362163, "field 'movieTitle'", TextView.class);
        target.movieImageView = (ImageView) Utils.findRequiredViewAsType(source, 2131362081, "field 'movieImageView'", ImageView.class);
        target.movieRating = (MaterialRatingBar) Utils.findRequiredViewAsType(source, 2131362141, "field 'movieRating'", MaterialRatingBar.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
