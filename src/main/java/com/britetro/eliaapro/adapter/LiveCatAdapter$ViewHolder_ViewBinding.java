/*
 * Sets the six views of a LiveCatAdapter.ViewHolder from the same ids LiveAdapter's rows use,
 * since categories are drawn in the list_item_channel layout: TextViews for number and name, and
 * ImageViews for lock, picture, favourite and archive. Each lookup throws, naming the quoted
 * field, when its view is absent or not of the expected type.
 */
package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britetro.eliaapro.R;

public class LiveCatAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LiveCatAdapter$ViewHolder_ViewBinding(LiveCatAdapter.ViewHolder target, View source) {
        target.channelNumber = Utils.findRequiredViewAsType(source, R.id.channel_number, "field 'channelNumber'", TextView.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
        target.channelLock = Utils.findRequiredViewAsType(source, R.id.channel_lock, "field 'channelLock'", ImageView.class);
        target.channelImage = Utils.findRequiredViewAsType(source, R.id.channel_image, "field 'channelImage'", ImageView.class);
        target.channelFav = Utils.findRequiredViewAsType(source, R.id.channel_fav, "field 'channelFav'", ImageView.class);
        target.channelArchive = Utils.findRequiredViewAsType(source, R.id.channel_archive, "field 'channelArchive'", ImageView.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
