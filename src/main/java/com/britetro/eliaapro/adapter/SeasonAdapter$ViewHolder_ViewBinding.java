package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the episode row ids to the season fields. Each lookup fails if the id is absent or has
 * another view type.
 */
public class SeasonAdapter$ViewHolder_ViewBinding implements Unbinder {
    public SeasonAdapter$ViewHolder_ViewBinding(SeasonAdapter.ViewHolder target, View source) {
        target.seasonNum = (TextView) Utils.findRequiredViewAsType(source, 2131362047, "field 'seasonNum'", TextView.class);
        target.seasonName = (TextView) Utils.findRequiredViewAsType(source, 2131362046, "field 'seasonName'", TextView.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
