package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Fills the holder fields from the row view. Each lookup fails if the id is absent or has a
 * different view type.
 */
public class EpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EpisodeAdapter$ViewHolder_ViewBinding(EpisodeAdapter.ViewHolder target, View source) {
        target.episodeNum = (TextView) Utils.findRequiredViewAsType(source, 2131362047, "field 'episodeNum'", TextView.class);
        target.episodeName = (TextView) Utils.findRequiredViewAsType(source, 2131362046, "field 'episodeName'", TextView.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
