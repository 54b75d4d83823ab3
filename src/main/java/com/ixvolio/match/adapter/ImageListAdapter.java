/*
 * Shows team logos from a list of CombatTeamBean as a row of images, capped at six items. setItems
 * stores the list, getItemCount applies the cap, and onBindViewHolder loads each logo with
 * MyGlideUtils into the one ImageView that the ViewHolder finds.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.combatTeamBean.CombatTeamBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;

import java.util.List;

public class ImageListAdapter extends RecyclerView.Adapter<ImageListAdapter.ViewHolder> {
    public Context context;
    /**
     * Null means no items; entries past index 5 are never bound.
     */
    public List<CombatTeamBean> items;

    public ImageListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(items == null){
            return;
        }
        CombatTeamBean data = items.get(position);

        MyGlideUtils.loadNormalImage(context,data.getTeam_logo(),holder.getLogo());
    }

    /**
     * Because the count is capped, the positions passed to onBindViewHolder stay in 0..5 even when
     * the list is longer. For example, 9 teams give 6 cells and 3 teams give 3.
     */
    @Override
    public int getItemCount() {
        if(items == null) {
            return 0;
        }else {
            // show at most six logos
            if(items.size()>=6){
                return 6;
            }
            return items.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_team_logo,parent,false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView logo;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.iv);
        }

        public ImageView getLogo() {
            return logo;
        }
    }

    /**
     * Keeps the given reference and does not call notifyDataSetChanged, so the caller must refresh
     * the adapter.
     */
    public void setItems(List<CombatTeamBean> items) {
        this.items = items;
    }
}
