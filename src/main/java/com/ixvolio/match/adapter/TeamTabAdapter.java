/*
 * Binds a list of team ranking entries, supplied through setRanks, into rows showing rank, logo,
 * team tag and value. The row count follows the list size, and a null list means no rows. Each
 * bind reads one entry by position and fills the four views. The logo image is loaded through
 * MyGlideUtils with this adapter's context.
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

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;

import java.util.List;

public class TeamTabAdapter extends RecyclerView.Adapter<TeamTabAdapter.ViewHolder> {

    public Context context;

    /**
     * Assigned only through setRanks, which does not notify the adapter, so the caller must
     * refresh the list after changing it.
     */
    public List<MatchDetailBean.EventRankListBean.TeamBean.ListBean> ranks;

    public TeamTabAdapter(Context context) {
        this.context = context;
    }

    public void setRanks(List<MatchDetailBean.EventRankListBean.TeamBean.ListBean> ranks) {
        this.ranks = ranks;
    }

    @Override
    public int getItemCount() {
        return ranks == null ? 0 : ranks.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The rows inflate match_item_player_tab, and the ViewHolder relies on that layout having
        // the tv_ranking, iv_logo, tv_name and tv_rating views.
        View itemView = LayoutInflater.from(context).inflate(R.layout.match_item_player_tab, parent, false);
        return new ViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (ranks == null) {
            return;
        }
        MatchDetailBean.EventRankListBean.TeamBean.ListBean rank = ranks.get(position);
        // Rank and value go through String.valueOf so the CharSequence overload of setText is
        // used. If either getter returns an int, passing it directly would be treated as a string
        // resource id.
        holder.rankText.setText(String.valueOf(rank.getRank()));
        // The holder's ImageView is handed to MyGlideUtils each bind, so a recycled row gets a new
        // load for its current entry's logo.
        MyGlideUtils.loadNormalImage(context, rank.getTeam_logo(), holder.logoImage);
        holder.nameText.setText(rank.getTeam_tag());
        holder.ratingText.setText(String.valueOf(rank.getValue()));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView rankText;
        public ImageView logoImage;
        public TextView nameText;
        public TextView ratingText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_ranking);
            logoImage = itemView.findViewById(R.id.iv_logo);
            nameText = itemView.findViewById(R.id.tv_name);
            ratingText = itemView.findViewById(R.id.tv_rating);
        }
    }
}
