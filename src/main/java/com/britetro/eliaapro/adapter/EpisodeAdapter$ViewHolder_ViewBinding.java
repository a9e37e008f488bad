/*
 * Sets an EpisodeAdapter.ViewHolder's episodeNum and episodeName from the TextViews with ids
 * episode_num and episode_name under the given row view. Utils.findRequiredViewAsType throws,
 * naming the quoted field, when a view is missing or is not a TextView.
 */
package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britetro.eliaapro.R;

public class EpisodeAdapter$ViewHolder_ViewBinding implements Unbinder {
    public EpisodeAdapter$ViewHolder_ViewBinding(EpisodeAdapter.ViewHolder target, View source) {
        target.episodeNum = Utils.findRequiredViewAsType(source, R.id.episode_num, "field 'episodeNum'", TextView.class);
        target.episodeName = Utils.findRequiredViewAsType(source, R.id.episode_name, "field 'episodeName'", TextView.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
