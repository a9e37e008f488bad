/*
 * Supplies list rows for a fixed list of seasons given at construction, drawn in the episode row
 * layout. Each row shows the season number in the number slot and a Season label in the name slot.
 * getView reuses a recycled row whose tag holds a ViewHolder, and otherwise inflates a new one.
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
import com.britetro.eliaapro.data.model.Season;

import java.util.List;

public class SeasonAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<Season> seasons;

    /**
     * There is no setter, so a different season list needs a new adapter.
     */
    public SeasonAdapter(Context context, List<Season> seasons) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.seasons = seasons;
    }

    @Override
    public int getCount() {
        if (seasons != null)
            return seasons.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return seasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view with no tag is replaced, since the cast below needs a holder.
        if (convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.list_item_episode, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Season season = (Season) getItem(position);
        // For a season numbered 3, the name reads Season 3 and the number reads 3.
        holder.seasonName.setText(String.format("Season %s", String.valueOf(season.getNumber())));
        holder.seasonNum.setText(String.valueOf(season.getNumber()));
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.episode_num)
        TextView seasonNum;
        @BindView(R.id.episode_name)
        TextView seasonName;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
