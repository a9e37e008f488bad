/*
 * Supplies numbered rows for a list of live channels, each showing the channel's name, its picture
 * loaded through ImageLoader, and marks for its favourite, locked and archive flags. setChannels
 * replaces the list and refreshes the view. setChannelFavourite and setChannelLock change a flag
 * on a channel object and refresh again, so getView redraws the marks from the channel's current
 * values. getView numbers rows by position, not by any channel field.
 */
package com.britetro.eliaapro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.britetro.eliaapro.R;
import com.britetro.eliaapro.data.model.LiveChannel;
import com.britetro.eliaapro.di.module.ImageLoader;

import java.util.List;
import java.util.Locale;

public class LiveAdapter extends BaseAdapter {
    private Context context;
    private List<LiveChannel> channels;

    public LiveAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored, and the previous channels stay shown.
     */
    public void setChannels(List<LiveChannel> channels) {
        if (channels != null) {
            this.channels = channels;
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when there is no list or it is empty; an out-of-range position otherwise makes
     * List.get throw.
     */
    public LiveChannel getChannel(int position) {
        if (channels != null && !channels.isEmpty())
            return channels.get(position);
        return null;
    }

    /**
     * The guard checks only that the adapter holds channels. The given object is changed whether
     * or not it is in the list, and the refresh makes getView show its new mark if it is.
     */
    public void setChannelFavourite(LiveChannel channel, int favorite) {
        if (channels != null && !channels.isEmpty()) {
            channel.setFavorite(favorite);
            notifyDataSetChanged();
        }
    }

    public void setChannelLock(LiveChannel channel, int locked) {
        if (channels != null && !channels.isEmpty()) {
            channel.setLocked(locked);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (channels == null) {
            return 0;
        }
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LiveChannel channel = getChannel(position);
        ViewHolder holder;
        // A recycled row is assumed to carry the ViewHolder set in its tag when it was inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_channel, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Each mark shows only for the value 1 and is hidden for any other. Both branches are set
        // because a recycled row keeps the visibility of the channel it last showed.
        if (channel.getFavorite() == 1) {
            holder.channelFav.setVisibility(View.VISIBLE);
        } else {
            holder.channelFav.setVisibility(View.GONE);
        }
        if (channel.getLocked() == 1) {
            holder.channelLock.setVisibility(View.VISIBLE);
        } else {
            holder.channelLock.setVisibility(View.GONE);
        }
        if (channel.getArchive() == 1) {
            holder.channelArchive.setVisibility(View.VISIBLE);
        } else {
            holder.channelArchive.setVisibility(View.GONE);
        }
        // Numbers are position plus one, zero-padded to at least three digits: position 0 gives
        // 001, 41 gives 042 and 999 gives 1000.
        String text = String.format(Locale.ENGLISH, "%03d", position + 1);
        holder.channelNumber.setText(text);
        holder.channelName.setText(channel.getName());
        // Any exception while building the request or starting the load is swallowed, so the row
        // is still returned with its text and marks.
        try {

            // The placeholder shows while loading and also replaces a failed image.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH);

            ImageLoader.with(context)
                    .load(channel.getImage())
                    .apply(options)
                    .into(holder.channelImage);

        } catch (Exception e) {
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.channel_number)
        TextView channelNumber;
        @BindView(R.id.channel_name)
        TextView channelName;
        @BindView(R.id.channel_image)
        ImageView channelImage;
        @BindView(R.id.channel_fav)
        ImageView channelFav;
        @BindView(R.id.channel_lock)
        ImageView channelLock;
        @BindView(R.id.channel_archive)
        ImageView channelArchive;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
