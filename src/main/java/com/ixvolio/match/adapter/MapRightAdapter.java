/*
 * Mirrors the left map list: it binds the same per-map records into cards from
 * match_item_map_right, with the same placeholder rule, name, background and round text. The
 * percentage bar and its colors are swapped end for end. teamMaps is a public field with no
 * setter, read by getItemCount and onBindViewHolder. Keeping the tiers and thresholds equal to
 * MapLeftAdapter keeps the two sides consistent.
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

public class MapRightAdapter extends RecyclerView.Adapter<MapRightAdapter.ViewHolder> {

    public Context context;
    public List<CourseDetailBean.ListBean.AnalysisBean.MapAnalysisBean.TeamMapBean> teamMaps;

    public MapRightAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list gives zero rows, so binding just returns.
        if(teamMaps == null){
            return;
        }

        // getName must be non-null, since contains is called on it.
        CourseDetailBean.ListBean.AnalysisBean.MapAnalysisBean.TeamMapBean teamMap = teamMaps.get(position);

        // Any name containing "de_default" shows the placeholder, matching the left side.
        if (teamMap.getName().contains("de_default")) {
            // Visibility is set in both branches because recycled holders keep the state of their
            // last bind.
            holder.getData().setVisibility(View.GONE);
            holder.getEmpty().setVisibility(View.VISIBLE);
        } else {
            holder.getData().setVisibility(View.VISIBLE);
            holder.getEmpty().setVisibility(View.GONE);
            // Loads map_images as the card background, passing the 8 through unchanged to
            // MyGlideUtils.
            MyGlideUtils.loadBackground(context, teamMap.getMap_images(), 8, holder.getBackground());
            holder.getMapName().setText(MyMapNameUtils.getName(teamMap.getName()));
            // The text matches the left side. For example, round 7 and win_rate 0.5 send "50.0" to
            // getIntFromDouble and show 7, the literal 场, " (", the result, then "%) ".
            holder.getNum().setText(teamMap.getRound() + "场 (" + MatchStringUtils.getIntFromDouble(teamMap.getWin_rate() * 100.0 + "") + "%) ");
            // mirrored bar: losses first, wins on the right side
            holder.getPercentage().setMoreNum(teamMap.getLoss(), teamMap.getWin());
            holder.getPercentage().setmInclination(0);
            holder.getPercentage().setIsCorner(true);

            // The thresholds match the left list, but the tier color is the second argument, so it
            // paints the win part on the right and match_4dffffff paints losses. For example,
            // win_rate 0.2 puts match_b2b2b2 on the right.
            if (teamMap.getWin_rate() >= 0.5) {
                holder.getPercentage().setMoreColor(R.color.match_4dffffff, R.color.match_f36666);
            } else if (teamMap.getWin_rate() >= 0.25) {
                holder.getPercentage().setMoreColor(R.color.match_4dffffff, R.color.match_1da6fe);
            } else {
                holder.getPercentage().setMoreColor(R.color.match_4dffffff, R.color.match_b2b2b2);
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
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_map_right, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView mapName, num, empty;
        public MyPercentageView percentage;
        public RelativeLayout background, data;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views are looked up once per holder, so binding only updates them.
            background = itemView.findViewById(R.id.rl_bg);
            mapName = itemView.findViewById(R.id.tv_map_name);
            num = itemView.findViewById(R.id.tv_num);
            percentage = itemView.findViewById(R.id.mpv);
            data = itemView.findViewById(R.id.rl_data);
            empty = itemView.findViewById(R.id.tv_empty);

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
