package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds all six row fields. Each lookup fails if the id is absent or has another view type.
 * LiveCatAdapter's binding uses the same ids for the same fields.
 */
public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
        target.channelNumber = (TextView) Utils.findRequiredViewAsType(source, 2131362391, "field 'channelNumber'", TextView.class);
        target.channelName = (TextView) Utils.findRequiredViewAsType(source, 2131362390, "field 'channelName'", TextView.class);
        target.channelImage = (ImageView) Utils.findRequiredViewAsType(source, 2131362079, "field 'channelImage'", ImageView.class);
        target.channelFav = (ImageView) Utils.findRequiredViewAsType(source, 2131362078, "field 'channelFav'", ImageView.class);
        target.channelLock = (ImageView) Utils.findRequiredViewAsType(source, 2131362080, "field 'channelLock'", ImageView.class);
        target.channelArchive = (ImageView) Utils.findRequiredViewAsType(source, 2131362077, "field 'channelArchive'", ImageView.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
