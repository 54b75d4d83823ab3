/*
 * Binds a list of TeamListBean records to rows of a team table in a RecyclerView, one row per
 * team. The list comes in through setItems and is read by getItemCount and onBindViewHolder. Each
 * row shows a logo loaded through MyGlideUtils plus six text cells. The ViewHolder looks up its
 * views once when it is created, so binding only sets values.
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

import com.ixvolio.commonlibrary.componentBean.matchBean.TeamListBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;

import java.util.ArrayList;

public class GroupTabAdapter extends RecyclerView.Adapter<GroupTabAdapter.ViewHolder> {

    /**
     * Used both to inflate rows and as the context for the Glide image load.
     */
    public Context context;
    /**
     * Null until setItems runs; while it is null the table has zero rows.
     */
    public ArrayList<TeamListBean> items;

    public GroupTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null list getItemCount is 0, so this guard only returns early and leaves the
        // holder's views as they were.
        if(items == null){
            return;
        }
        TeamListBean group = items.get(position);

        MyGlideUtils.loadNormalImage(context,group.getTeam_logo(),holder.getLogo());
        holder.getName().setText(group.getTeam_tag());
        // String.valueOf turns each count into text, so setText does not read it as a string
        // resource id.
        holder.getMatch().setText(String.valueOf(group.getTotal()));
        holder.getWin().setText(String.valueOf(group.getWins()));
        holder.getDefeat().setText(String.valueOf(group.getLosses()));
        // The view named level shows the draw count, and the defeat view above shows losses.
        holder.getLevel().setText(String.valueOf(group.getDraws()));
        holder.getScore().setText(String.valueOf(group.getPoints()));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_group_tab,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logo;
        public TextView name,match,win,defeat,level,score;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logo = itemView.findViewById(R.id.iv_logo);
            name = itemView.findViewById(R.id.tv_name);
            match = itemView.findViewById(R.id.tv_match);
            win = itemView.findViewById(R.id.tv_win);
            defeat = itemView.findViewById(R.id.tv_defeat);
            level = itemView.findViewById(R.id.tv_level);
            score = itemView.findViewById(R.id.tv_score);
        }

        public ImageView getLogo() {
            return logo;
        }

        public TextView getName() {
            return name;
        }

        public TextView getMatch() {
            return match;
        }

        public TextView getWin() {
            return win;
        }

        public TextView getDefeat() {
            return defeat;
        }

        public TextView getLevel() {
            return level;
        }

        public TextView getScore() {
            return score;
        }
    }

    /**
     * Stores the caller's list reference as is and does not notify the adapter, so the caller must
     * call notifyDataSetChanged or a similar method for the change to show. Later edits to the
     * same list appear on the next bind.
     */
    public void setItems(ArrayList<TeamListBean> items) {
        this.items = items;
    }
}
