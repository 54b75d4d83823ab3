/*
 * Multi-select list of combat teams for a popup, allowing at most three picks. Chosen rows are
 * kept as their positions, written as strings, in selectedPositions. A tap adds or removes an
 * entry and redraws just that row. The getter methods turn the stored positions back into team
 * ids, logos or names by indexing the current teams list, and clearSelection empties the choice
 * and redraws everything.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.combatTeamBean.CombatTeamBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CombatTeamPopAdapter extends RecyclerView.Adapter<CombatTeamPopAdapter.ViewHolder> {
    public Context context;
    public List<CombatTeamBean> teams;
    /**
     * Holds adapter positions as decimal strings in the order they were picked, and the getter
     * output follows that same order.
     */
    public List<String> selectedPositions = new ArrayList<>();

    public CombatTeamPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return teams == null ? 0 : teams.size();
    }

    public void setDatas(List<CombatTeamBean> teams) {
        this.teams = teams;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_item_pop_combat_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (teams == null) {
            return;
        }
        CombatTeamBean team = teams.get(position);
        MyGlideUtils.loadNormalImage(context, team.getTeam_logo(), holder.getTeamLogo());
        holder.getTeamName().setText(team.getTeam_name());

        // contains and remove match entries with String equals, so "2" stands for position 2.
        if (selectedPositions.contains(String.valueOf(position))) {
            holder.getLayout().setBackgroundResource(R.drawable.library_frame_circle_6_blue_tran);
            holder.getSelectIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getLayout().setBackgroundResource(R.drawable.library_frame_circle_2_gray_white);
            holder.getSelectIcon().setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(view -> {
            if (selectedPositions.contains(String.valueOf(position))) {
                // Passing a String selects List.remove(Object), which deletes the matching entry
                // rather than the element at that index.
                selectedPositions.remove(String.valueOf(position));
            } else {
                // A size above 2 means three teams are already chosen. A fourth tap shows an error
                // toast and returns without changing the row.
                if (selectedPositions.size() > 2) {
                    MyToastUtils.showError("最多选择3支队伍");
                    return;
                }
                selectedPositions.add(String.valueOf(position));
            }
            // Only the tapped row changes its look, so refreshing that single item is enough.
            notifyItemChanged(position);
        });
    }

    /**
     * Each stored position is parsed back to an int and used as an index into teams, so the result
     * reflects whatever list is current when this runs. Picks at positions 4 and then 1 yield the
     * ids of teams 4 and 1, in that order.
     */
    public List<String> getSelectedTeamIds() {
        List<String> list = new ArrayList<>();
        for (String position : selectedPositions) {
            list.add(teams.get(Integer.valueOf(position)).getTeam_id());
        }
        return list;
    }


    public List<String> getSelectedTeamLogos() {
        List<String> list = new ArrayList<>();
        for (String position : selectedPositions) {
            list.add(teams.get(Integer.valueOf(position)).getTeam_logo());
        }
        return list;
    }


    public List<String> getSelectedTeamNames() {
        List<String> list = new ArrayList<>();
        for (String position : selectedPositions) {
            list.add(teams.get(Integer.valueOf(position)).getTeam_name());
        }
        return list;
    }


    /**
     * A full refresh is needed here because any row may have been highlighted.
     */
    public void clearSelection() {
        selectedPositions.clear();
        notifyDataSetChanged();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView teamLogo, selectIcon;
        public TextView teamName;
        public RelativeLayout layout;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            teamLogo = itemView.findViewById(R.id.iv_team_logo);
            teamName = itemView.findViewById(R.id.tv_name);
            layout = itemView.findViewById(R.id.rl_layout);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }

        public ImageView getTeamLogo() {
            return teamLogo;
        }

        public TextView getTeamName() {
            return teamName;
        }

        public RelativeLayout getLayout() {
            return layout;
        }

        public ImageView getSelectIcon() {
            return selectIcon;
        }
    }


}
