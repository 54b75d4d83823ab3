/*
 * Lists per-player match statistics in a RecyclerView. The owner supplies player records via
 * setPlayers, and each row shows a name, kills and deaths, their difference, ADR, a country flag
 * and a colored rating. onCreateViewHolder inflates the row, the ViewHolder caches its six views,
 * and onBindViewHolder formats the record's fields into them. With no list set, getItemCount
 * returns zero.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.MyFlagUtils;
import com.ixvolio.match.R;

import java.util.List;

public class MemberGradeAdapter extends RecyclerView.Adapter<MemberGradeAdapter.ViewHolder> {
    public Context context;
    public List<CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean.PlayerInfoBean> players;

    public MemberGradeAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override

    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_member_grade, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        if (players == null) {
            return;
        }
        CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean.PlayerInfoBean playerInfoBean = players.get(position);
        String name = playerInfoBean.getName();
        // Show only the nickname between the quotes, if there are two of them
        if (name.contains("'") && name.indexOf("'") < name.lastIndexOf("'")) {
            viewHolder.getNameText().setText(name.substring(name.indexOf("'") + 1, name.lastIndexOf("'")));
        }else {
            viewHolder.getNameText().setText(name);
        }
        // Kills and deaths are joined with a dash, so 21 and 15 show "21-15".
        viewHolder.getKdText().setText(  playerInfoBean.getKill() + "-" +playerInfoBean.getDeath());
        // Both fields are parsed as integers, so they must hold numeric strings. Continuing the
        // example, 21 minus 15 shows "6", and 12 kills with 18 deaths shows "-6".
        viewHolder.getKdDiffText().setText(String.valueOf(Integer.valueOf(playerInfoBean.getKill()) - Integer.valueOf(playerInfoBean.getDeath())));
        viewHolder.getAdrText().setText(playerInfoBean.getAdr());
        // MyFlagUtils turns the country id into a drawable resource id for the flag image.
        viewHolder.getFlagImage().setImageResource(MyFlagUtils.getFlag(playerInfoBean.getCountry_id()));
        if (Double.valueOf(playerInfoBean.getRating()) >= 1) {
            viewHolder.getRatingText().setTextColor(context.getResources().getColor(R.color.library_5ab391));
        } else {
            viewHolder.getRatingText().setTextColor(context.getResources().getColor(R.color.library_ed7a74));
        }
        viewHolder.getRatingText().setText(playerInfoBean.getRating());


    }

    @Override
    public int getItemCount() {
        return players == null ? 0 : players.size();
    }

    /**
     * Stores the reference without notifying the adapter, so the caller must refresh the
     * RecyclerView after calling it.
     */
    public void setPlayers(List<CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean.PlayerInfoBean> players) {
        this.players = players;
    }

    /**
     * The view ids pair kdText with tv_k_d and kdDiffText with tv_kd. Swapping them would show the
     * raw score and the difference in each other's places.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView kdText;
        public TextView kdDiffText;
        public TextView adrText;
        public ImageView flagImage;
        public TextView ratingText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            kdText = itemView.findViewById(R.id.tv_k_d);
            kdDiffText = itemView.findViewById(R.id.tv_kd);
            adrText = itemView.findViewById(R.id.tv_adr);
            ratingText = itemView.findViewById(R.id.tv_rating);
            flagImage = itemView.findViewById(R.id.iv_flag);
        }

        public TextView getNameText() {
            return nameText;
        }

        public TextView getKdText() {
            return kdText;
        }

        public TextView getKdDiffText() {
            return kdDiffText;
        }

        public TextView getAdrText() {
            return adrText;
        }

        public ImageView getFlagImage() {
            return flagImage;
        }

        public TextView getRatingText() {
            return ratingText;
        }
    }
}
