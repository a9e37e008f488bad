/*
 * Supplies list rows that show each episode's name and number from a list handed in through
 * setEpisodes. getCount reads that list, and getView takes the item at each position. It reuses a
 * recycled row whose tag holds a ViewHolder, or else inflates list_item_episode and stores a new
 * holder in its tag.
 */
package com.britetro.eliaapro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.britetro.eliaapro.R;
import com.britetro.eliaapro.data.model.Episode;

import java.util.List;

public class EpisodeAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Episode> episodes;

    public EpisodeAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Keeps the reference without notifying observers; a null list makes getCount report zero
     * rows.
     */
    public void setEpisodes(List<Episode> episodes) {
        this.episodes = episodes;
    }

    @Override
    public int getCount() {
        if (episodes != null)
            return episodes.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return episodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view with no tag is replaced, since the holder cast below needs one.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.list_item_episode, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Episode episode = (Episode) getItem(position);
        holder.episodeName.setText(episode.getName());
        holder.episodeNum.setText(episode.getNumber());
        return convertView;
    }

    /**
     * ButterKnife.bind fills the two TextViews through EpisodeAdapter$ViewHolder_ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.episode_num)
        TextView episodeNum;
        @BindView(R.id.episode_name)
        TextView episodeName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
