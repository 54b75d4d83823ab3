/*
 * Lists per-map records as cards, each with a map background image, a display name from
 * MyMapNameUtils, a round count with a win percentage, and a MyPercentageView bar of wins against
 * losses. teamMaps is a public field with no setter, read by getItemCount and onBindViewHolder.
 * Entries whose name contains "de_default" get a placeholder card instead of data. MapRightAdapter
 * binds the same bean with the bar and colors mirrored.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.match.R;
import com.ixvolio.match.utils.MatchStringUtils;

import java.util.List;

public class MapLeftAdapter extends RecyclerView.Adapter<MapLeftAdapter.ViewHolder> {

    /**
     * Inflates rows and is passed to the Glide background loader.
     */
    public Context context;
    public List<CourseDetailBean.ListBean.AnalysisBean.MapAnalysisBean.TeamMapBean> teamMaps;

    public MapLeftAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This is only a guard; with a null list getItemCount reports zero rows.
        if(teamMaps == null){
            return;
        }

        CourseDetailBean.ListBean.AnalysisBean.MapAnalysisBean.TeamMapBean teamMap = teamMaps.get(position);

        // getName must not be null, since contains is called on it directly.
        if (teamMap.getName().contains("de_default")) {
            // Both views get a visibility in each branch because holders are recycled. A holder
            // last used for a real map would otherwise keep its data layout visible over the
            // placeholder.
            holder.getData().setVisibility(View.GONE);
            holder.getEmpty().setVisibility(View.VISIBLE);
        } else {
            holder.getData().setVisibility(View.VISIBLE);
            holder.getEmpty().setVisibility(View.GONE);
            // The 8 is passed straight to loadBackground along with the image URL and the target
            // layout.
            MyGlideUtils.loadBackground(context, teamMap.getMap_images(), 8, holder.getBackground());
            holder.getMapName().setText(MyMapNameUtils.getName(teamMap.getName()));
            // The rate is scaled and concatenated to a string before it reaches
            // MatchStringUtils.getIntFromDouble. For example, round 12 and win_rate 0.5 pass
            // "50.0", and the text is 12, the literal 场, then " (" plus that result and "%) ".
            holder.getNum().setText(teamMap.getRound() + "场 (" + MatchStringUtils.getIntFromDouble(teamMap.getWin_rate() * 100.0 + "") + "%) ");
            // Wins go in the first slot and losses in the second, so the win share sits on the
            // left of the bar.
            holder.getPercentage().setMoreNum(teamMap.getWin(), teamMap.getLoss());
            holder.getPercentage().setmInclination(0);
            holder.getPercentage().setIsCorner(true);

            // Colors are tiered by win rate: 0.5 and up uses match_f36666, 0.25 up to below 0.5
            // uses match_1da6fe, and anything lower uses match_b2b2b2. For example, 0.3 falls in
            // the middle tier. The second color, match_4dffffff, is the same in all three tiers
            // and paints the loss part.
            if (teamMap.getWin_rate() >= 0.5) {
                holder.getPercentage().setMoreColor(R.color.match_f36666, R.color.match_4dffffff);
            } else if (teamMap.getWin_rate() >= 0.25) {
                holder.getPercentage().setMoreColor(R.color.match_1da6fe, R.color.match_4dffffff);
            } else {
                holder.getPercentage().setMoreColor(R.color.match_b2b2b2, R.color.match_4dffffff);
            }
        }

    }

    @Override
    public int getItemCount() {
        return teamMaps == null ? 0 : teamMaps.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses match_item_map_first, a different row layout from the right-hand adapter's
        // match_item_map_right.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_map_first, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView mapName, num, empty;
        public MyPercentageView percentage;
        public RelativeLayout background, data;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            background = itemView.findViewById(R.id.rl_bg);
            mapName = itemView.findViewById(R.id.tv_map_name);
            num = itemView.findViewById(R.id.tv_num);
            percentage = itemView.findViewById(R.id.mpv);
            empty = itemView.findViewById(R.id.tv_empty);
            data = itemView.findViewById(R.id.rl_data);
        }

        public RelativeLayout getData() {
            return data;
        }

        public TextView getEmpty() {
            return empty;
        }

        public RelativeLayout getBackground() {
            return background;
        }

        public TextView getMapName() {
            return mapName;
        }

        public TextView getNum() {
            return num;
        }

        public MyPercentageView getPercentage() {
            return percentage;
        }
    }
}
