/*
 * Sets the six views of a LiveAdapter.ViewHolder from the matching ids under a list_item_channel
 * row: two TextViews for the channel number and name, and four ImageViews for the picture and the
 * favourite, lock and archive marks. Each lookup throws, naming the quoted field, if its view is
 * absent or of another type.
 */
package com.britetro.eliaapro.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.britetro.eliaapro.R;

public class LiveAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LiveAdapter$ViewHolder_ViewBinding(LiveAdapter.ViewHolder target, View source) {
        target.channelNumber = Utils.findRequiredViewAsType(source, R.id.channel_number, "field 'channelNumber'", TextView.class);
        target.channelName = Utils.findRequiredViewAsType(source, R.id.channel_name, "field 'channelName'", TextView.class);
        target.channelImage = Utils.findRequiredViewAsType(source, R.id.channel_image, "field 'channelImage'", ImageView.class);
        target.channelFav = Utils.findRequiredViewAsType(source, R.id.channel_fav, "field 'channelFav'", ImageView.class);
        target.channelLock = Utils.findRequiredViewAsType(source, R.id.channel_lock, "field 'channelLock'", ImageView.class);
        target.channelArchive = Utils.findRequiredViewAsType(source, R.id.channel_archive, "field 'channelArchive'", ImageView.class);
    }

    /**
     * Does nothing, so the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
