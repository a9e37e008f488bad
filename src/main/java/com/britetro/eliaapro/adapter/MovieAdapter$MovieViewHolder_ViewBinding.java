/*
 * Sets a MovieAdapter.MovieViewHolder's title TextView, poster ImageView and MaterialRatingBar
 * from the movie_title, movie_image and movie_rating ids under the card view. Each lookup throws,
 * naming the quoted field, when its view is missing or of another type.
 */
package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britetro.eliaapro.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public class MovieAdapter$MovieViewHolder_ViewBinding implements Unbinder {
    public MovieAdapter$MovieViewHolder_ViewBinding(MovieAdapter.MovieViewHolder target, View source) {
        target.movieTitle = Utils.findRequiredViewAsType(source, R.id.movie_title, "field 'movieTitle'", TextView.class);
        target.movieImageView = Utils.findRequiredViewAsType(source, R.id.movie_image, "field 'movieImageView'", ImageView.class);
        target.movieRating = Utils.findRequiredViewAsType(source, R.id.movie_rating, "field 'movieRating'", MaterialRatingBar.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
