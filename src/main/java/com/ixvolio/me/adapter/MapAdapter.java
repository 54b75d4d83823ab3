/*
 * Shows a player's per-map statistics as cards in a RecyclerView, with at most four cards however
 * long the list is. The caller hands over the list with setMaps and sets the domain, matchModel,
 * year and season strings with their setters. These five values are only read when a card is
 * clicked, where they become extras for the "/me/map/detail" route along with the map key. None of
 * the setters calls a notify method, so the caller must refresh the RecyclerView after changing
 * data. onBindViewHolder turns each bean into formatted text, two Glide image loads and a two-part
 * percentage bar.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.me.R;

import java.util.List;

public class MapAdapter extends RecyclerView.Adapter<MapAdapter.ViewHolder> {

    /**
     * Kept as the caller's list, not a copy, and may be null. Null counts as empty in getItemCount
     * and onBindViewHolder.
     */
    public List<UserMatchInfoBean.MapBean> maps;
    public Context context;
    /**
     * These four strings start empty rather than null, so the route extras are empty strings until
     * a setter runs.
     */
    public String domain = "";
    public String matchModel = "";
    public String year = "";
    public String season = "";

    public MapAdapter(Context context) {
        this.context = context;
    }

    public void setMatchModel(String matchModel) {
        this.matchModel = matchModel;
    }

    public void setYear(String year){
        this.year=year;
    }

    public void setSeason(String season) {
        this.season = season;
    }

    @Override
    public int getItemCount() {
        // The row count is capped at four. A list of 7 maps gives 4 rows, a list of 3 gives 3
        // rows, so items from index 4 onward are never bound.
        if (maps == null) {
            return 0;
        } else {
            if (maps.size() < 4) {
                return maps.size();
            } else {
                return 4;
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_map, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (maps == null) {
            return;
        }

        UserMatchInfoBean.MapBean bean = maps.get(position);

        ViewHolder.getMatchTotalText(holder).setText(bean.getMatch_total() + "场");
        // per_win is read as a fraction and scaled, then truncated rather than rounded. For
        // example, 0.567 becomes 56.7, and intValue gives "56%".
        ViewHolder.getWinRateText(holder).setText(Double.valueOf(bean.getPer_win() * 100.0).intValue() + "%");
        ViewHolder.getPerKillText(holder).setText(MyStringUtils.getDoubleSingle(bean.getAvg_kill()));
        // Unlike the win rate, per_headshot is not multiplied by 100, so the value is shown as
        // already being on a percent scale. For example, 42.9 shows as "42%".
        ViewHolder.getHeaderRateText(holder).setText(Double.valueOf(bean.getPer_headshot()).intValue() + "%");
        ViewHolder.getRatingText(holder).setText(bean.getRating() + "");
        ViewHolder.getMapNameText(holder).setText(MyMapNameUtils.getName(bean.getMap_name()));

        // dp2px converts the 2dp corner radius and the 3dp blur value to pixels for the current
        // screen density.
        MyGlideUtils.loadCornerImage(context,bean.getIcon(),SizeUtils.dp2px(2.0F),ViewHolder.getMapImage(holder));
        MyGlideUtils.loadBlurImage(context,bean.getUrl(),SizeUtils.dp2px(3.0F),ViewHolder.getBackgroundImage(holder));

        // The share of matches is scaled to percent. For example, 0.25 becomes 25, so the bar in
        // the else branch gets the segments 25 and 75.
        Float per = Float.valueOf(bean.getPer_match_total()) * 100;
        bean.getMatch_total();

        // A zero share does not produce a 0/100 split. Instead the view gets a single value of 100
        // in one color.
        if (per==0){
            ViewHolder.getGradeView(holder).setmInclination(0);
            ViewHolder.getGradeView(holder).setMoreColor(R.color.library_5ab391);
            ViewHolder.getGradeView(holder).setMoreNum((float)100);
        }else {
            ViewHolder.getGradeView(holder).setmInclination(0);
            ViewHolder.getGradeView(holder).setMoreColor(R.color.library_5ab391, R.color.library_4b4a56);
            ViewHolder.getGradeView(holder).setMoreNum(per, 100 - per);
        }


        // The lambda captures the position from bind time and looks the item up again only when
        // the click happens. A null entry makes the click do nothing.
        holder.itemView.setOnClickListener(view -> {
            if (maps.get(position) != null) {
                Router.build("/me/map/detail")
                        .withString("domain", domain)
                        .withString("map", maps.get(position).getMap())
                        .withString("matchModel",matchModel)
                        .withString("year",year)
                        .withString("season",season)
                        .navigation();
            }
        });

    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setMaps(List<UserMatchInfoBean.MapBean> maps) {
        this.maps = maps;
    }

    /**
     * Looks up every view of the me_item_map layout once, so binding does no findViewById calls.
     * The static getters just return the cached fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView matchTotalText;
        public TextView winRateText;
        public TextView perKillText;
        public TextView headerRateText;
        public TextView ratingText;
        public TextView mapNameText;
        public ImageView mapImage;
        public ImageView backgroundImage;
        public MyPercentageView gradeView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            gradeView = itemView.findViewById(R.id.mpv_grade);
            ratingText = itemView.findViewById(R.id.tv_rating);
            headerRateText = itemView.findViewById(R.id.tv_header_rate);
            perKillText = itemView.findViewById(R.id.tv_per_kill);
            winRateText = itemView.findViewById(R.id.tv_win_rate);
            matchTotalText = itemView.findViewById(R.id.tv_match_total);
            mapNameText = itemView.findViewById(R.id.tv_map_name);
            mapImage = itemView.findViewById(R.id.iv_map);
            RelativeLayout layout = itemView.findViewById(R.id.rl_bg);
            backgroundImage = itemView.findViewById(R.id.iv_bg);
        }

        public static TextView getMatchTotalText(ViewHolder holder) {
            return holder.matchTotalText;
        }

        public static TextView getWinRateText(ViewHolder holder) {
            return holder.winRateText;
        }

        public static TextView getPerKillText(ViewHolder holder) {
            return holder.perKillText;
        }

        public static TextView getHeaderRateText(ViewHolder holder) {
            return holder.headerRateText;
        }

        public static TextView getRatingText(ViewHolder holder) {
            return holder.ratingText;
        }

        public static TextView getMapNameText(ViewHolder holder) {
            return holder.mapNameText;
        }

        public static ImageView getMapImage(ViewHolder holder) {
            return holder.mapImage;
        }

        public static ImageView getBackgroundImage(ViewHolder holder) {
            return holder.backgroundImage;
        }

        public static MyPercentageView getGradeView(ViewHolder holder) {
            return holder.gradeView;
        }
    }
}
