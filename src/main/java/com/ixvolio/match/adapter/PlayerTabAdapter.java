/*
 * Fills a RecyclerView ranking list with one row per entry, showing its rank, avatar, player tag
 * and value. The caller passes the list to setItems and refreshes the adapter, and each bind reads
 * the entry at its position. The inner ViewHolder caches the row's four views.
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

public class PlayerTabAdapter extends RecyclerView.Adapter<PlayerTabAdapter.ViewHolder> {
    public Context context;
    public List<MatchDetailBean.EventRankListBean.PlayerBean.ListBean> items;

    public PlayerTabAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // getItemCount returns 0 for a null list, so this guard is only reached if the list was
        // cleared without a notify.
        if (null == items) {
            return;
        }
        MatchDetailBean.EventRankListBean.PlayerBean.ListBean list = items.get(i);
        // String.valueOf is needed because setText with a plain int would be read as a string
        // resource id.
        viewHolder.rankText.setText(String.valueOf(list.getRank()));
        MyGlideUtils.loadNormalImage(context, list.getPlayer_avatar_url(), viewHolder.logoIcon);
        viewHolder.nameText.setText(list.getPlayer_tag());
        // The value is shown as it converts to text, with no rounding or formatting, so 1.05 shows
        // as "1.05".
        viewHolder.ratingText.setText(String.valueOf(list.getValue()));

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_player_tab, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public void setItems(List<MatchDetailBean.EventRankListBean.PlayerBean.ListBean> items) {
        // Stores the reference without notifying; the caller must refresh the adapter.
        this.items = items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText;
        public ImageView logoIcon;
        public TextView nameText;
        public TextView ratingText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.tv_ranking);
            logoIcon = itemView.findViewById(R.id.iv_logo);
            nameText = itemView.findViewById(R.id.tv_name);
            ratingText = itemView.findViewById(R.id.tv_rating);

        }
    }
}
