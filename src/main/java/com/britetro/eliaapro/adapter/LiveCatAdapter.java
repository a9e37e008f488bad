/*
 * Supplies numbered rows for a list of live categories, drawn in the channel row layout with only
 * the number, name, lock mark and picture in use. setCategories and setCategoryState refresh the
 * view after changing the data. getView reads categories straight from the list rather than
 * through getCategory.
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
import com.bumptech.glide.request.RequestOptions;
import com.britetro.eliaapro.R;
import com.britetro.eliaapro.data.model.LiveCategory;
import com.britetro.eliaapro.di.module.ImageLoader;

import java.util.List;
import java.util.Locale;

public class LiveCatAdapter extends BaseAdapter {
    private List<LiveCategory> categories;
    private Context context;

    public LiveCatAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is stored too, and getCount then reports zero rows.
     */
    public void setCategories(List<LiveCategory> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    /**
     * Returns null when there is no list; with several categories, the position goes to List.get
     * unchanged.
     */
    public LiveCategory getCategory(int position) {
        if (categories == null)
            return null;
        // A single category is returned for any position
        if (categories.size() == 1) {
            return categories.get(0);
        }
        return categories.get(position);
    }

    /**
     * Changes the hidden state of the given object whether or not it is in the list, as long as
     * the list is non-empty.
     */
    public void setCategoryState(LiveCategory liveCategory, boolean isHidden) {
        if (categories != null && !categories.isEmpty()) {
            liveCategory.setHidden(isHidden);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_channel, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Unlike getCategory, a one-element list gets no special case here, since getCount already
        // limits positions to the list's size.
        LiveCategory category = categories.get(position);
        // Two-digit padding: position 0 gives 01 and position 99 gives 100.
        String text = String.format(Locale.ENGLISH, "%02d", position + 1);
        holder.channelNumber.setText(text);
        holder.channelName.setText(category.getName());
        // Both branches are set because a recycled row keeps the lock mark of the category it last
        // showed.
        if (category.isLocked()) {
            holder.channelLock.setVisibility(View.VISIBLE);
        } else {
            holder.channelLock.setVisibility(View.GONE);
        }
        // Any exception from the image request is swallowed, so the row is still returned; unlike
        // LiveAdapter, no disk cache strategy is given.
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .priority(Priority.HIGH);

            ImageLoader.with(context)
                    .load(category.getImage())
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
        @BindView(R.id.channel_lock)
        ImageView channelLock;
        @BindView(R.id.channel_image)
        ImageView channelImage;
        @BindView(R.id.channel_fav)
        ImageView channelFav;
        @BindView(R.id.channel_archive)
        ImageView channelArchive;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // These two marks are hidden once when the holder is made. getView never changes them,
            // so recycled rows keep them hidden.
            channelFav.setVisibility(View.GONE);
            channelArchive.setVisibility(View.GONE);
        }
    }
}
