/*
 * Lets the user pick one favorite combat team, or none, from a list with an extra "no favorite"
 * row at the top. The starting choice comes from MyFavoriteCombatUtils when the adapter is created
 * and is held in four public fields. Only row taps change these fields, and each tap rebinds every
 * row so the highlight follows the choice. Callers supply the list with setTeams and read the
 * result back through the getters once the user is done.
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
import com.ixvolio.commonlibrary.utils.MyFavoriteCombatUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;

import java.util.List;

public class CombatTeamAdapter extends RecyclerView.Adapter<CombatTeamAdapter.ViewHolder> {
    public Context context;
    public List<CombatTeamBean> teams;

    /**
     * These are read once, at construction. An empty id means no favorite is chosen, and
     * onBindViewHolder then highlights row 0.
     */
    public String selectedTeamId = MyFavoriteCombatUtils.getTeamID();
    public String selectedTeamLogo = MyFavoriteCombatUtils.getTeamLogo();
    public String selectedTeamName = MyFavoriteCombatUtils.getTeamName();
    public String selectedTag = MyFavoriteCombatUtils.getTag();


    public CombatTeamAdapter(Context context) {
        this.context = context;
    }

    public void setTeams(List<CombatTeamBean> teams) {
        this.teams = teams;
    }


    public String getSelectedTeamLogo() {
        return selectedTeamLogo;
    }

    public String getSelectedTeamName() {
        return selectedTeamName;
    }

    public String getSelectedTag() {
        return selectedTag;
    }


    @Override
    public int getItemCount() {
        // There is one row more than the list holds, for the leading "no favorite" row, so four
        // teams give five rows. A null list still reports one row, which onBindViewHolder leaves
        // unbound.
        return teams != null ? teams.size() + 1 : 1;
    }

    public String getSelectedTeamId() {
        return selectedTeamId;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_item_combat_team, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (teams == null) {
            return;
        }
        // Row 0 hides the logo and shows the empty circle with the no-favorite text. Every other
        // position maps to teams.get(position - 1), so position 3 shows the third team.
        if (position == 0) {
            holder.emptyLayout.setVisibility(View.VISIBLE);
            holder.teamLogo.setVisibility(View.GONE);
            holder.teamName.setText(context.getString(R.string.library_no_favorate));
            // isEmpty is called directly, so selectedTeamId must be non-null by the time rows are
            // bound.
            if (selectedTeamId.isEmpty()) {
                holder.emptyLayout.setBackgroundResource(R.drawable.library_frame_7c8aff_e8eafa_circle);
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.emptyLayout.setBackgroundResource(R.drawable.library_shape_f7f7f7_circle);
                holder.selectIcon.setVisibility(View.GONE);
            }
        } else {
            holder.emptyLayout.setVisibility(View.GONE);
            holder.teamLogo.setVisibility(View.VISIBLE);
            // A team row is highlighted when its id equals the stored selection. Since ids are
            // compared with equals, every team sharing the selected id is highlighted.
            if (teams.get(position - 1).getTeam_id().equals(selectedTeamId)) {
                holder.teamLogo.setBackgroundResource(R.drawable.library_frame_7c8aff_e8eafa_circle);
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.teamLogo.setBackgroundResource(R.drawable.library_shape_f7f7f7_circle);
                holder.selectIcon.setVisibility(View.GONE);
            }
            holder.teamName.setText(teams.get(position - 1).getTeam_name());
            MyGlideUtils.loadNormalImage(context, teams.get(position - 1).getTeam_logo(), holder.teamLogo);
        }

        holder.itemView.setOnClickListener(view -> {
            // Tapping row 0 clears only the id and logo, and the name and tag keep their last
            // values. Callers should check the id to tell whether a favorite is set.
            if (position == 0) {
                selectedTeamId = "";
                selectedTeamLogo = "";
            } else {
                // Tapping the selected team again clears the selection, the same as tapping the
                // "no favorite" row. Clearing resets the id and logo but leaves selectedTeamName
                // and selectedTag as they were.
                if (teams.get(position - 1).getTeam_id().equals(selectedTeamId)) {
                    selectedTeamId = "";
                    selectedTeamLogo = "";
                } else {
                    // Choosing a different team replaces all four fields together, so they always
                    // describe the same team.
                    selectedTeamId = teams.get(position - 1).getTeam_id();
                    selectedTeamLogo = teams.get(position - 1).getTeam_logo();
                    selectedTeamName = teams.get(position - 1).getTeam_name();
                    selectedTag = teams.get(position - 1).getTeam_tag();
                }
            }
            // A full refresh is used because the previously highlighted row, wherever it is, must
            // be redrawn as well as the tapped one.
            notifyDataSetChanged();
        });
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout emptyLayout;
        public ImageView teamLogo, selectIcon;
        public TextView teamName;

        /**
         * Looks up the subviews that onBindViewHolder switches between the empty-row look and the
         * team-row look.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            RelativeLayout layout = itemView.findViewById(R.id.rl_layout);
            emptyLayout = itemView.findViewById(R.id.rl_null);
            teamLogo = itemView.findViewById(R.id.iv_team_logo);
            teamName = itemView.findViewById(R.id.tv_team_name);
            selectIcon = itemView.findViewById(R.id.iv_select);
        }


    }


}
