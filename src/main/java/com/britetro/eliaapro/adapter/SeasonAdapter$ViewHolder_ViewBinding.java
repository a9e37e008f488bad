/*
 * Sets a SeasonAdapter.ViewHolder's seasonNum and seasonName from the episode_num and episode_name
 * ids, because season rows use the episode row layout. Each lookup throws, naming the quoted
 * field, when its view is missing or is not a TextView.
 */
package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britetro.eliaapro.R;

public class SeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SeasonAdapter$ViewHolder_ViewBinding(SeasonAdapter.ViewHolder target, View source) {
        target.seasonNum = Utils.findRequiredViewAsType(source, R.id.episode_num, "field 'seasonNum'", TextView.class);
        target.seasonName = Utils.findRequiredViewAsType(source, R.id.episode_name, "field 'seasonName'", TextView.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
