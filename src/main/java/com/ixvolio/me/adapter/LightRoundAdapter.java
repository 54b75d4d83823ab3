/*
 * Shows a match's rounds as a horizontal strip of at most four cells. When there are five or more
 * rounds, the fourth cell becomes a "+N" counter instead of a round. Every other cell shows the
 * round label, a type icon, and a status marker that also dims the icon.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.me.R;
import com.ixvolio.me.bean.LightMatchBean;

import java.util.List;

/**
 * 轻竞比赛回合列表
 */
public class LightRoundAdapter extends RecyclerView.Adapter<LightRoundAdapter.ViewHolder> {

    private Context context;
    private List<LightMatchBean> rounds;

    public LightRoundAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (rounds == null) {
            return;
        }
        // size > 4 matches getItemCount's cap. For example, with 7 rounds, cells 0 to 2 show list
        // items 0 to 2 and cell 3 shows "+4".
        if (rounds.size() > 4 && position == 3) {
            holder.contentLayout.setVisibility(View.GONE);
            holder.statusIcon.setVisibility(View.GONE);
            holder.numText.setVisibility(View.VISIBLE);
            holder.numText.setText("+" + (rounds.size() - 3));
        } else {
            // Visibility is reset on each bind because a recycled cell may last have been the
            // counter cell.
            holder.contentLayout.setVisibility(View.VISIBLE);
            holder.statusIcon.setVisibility(View.VISIBLE);
            holder.numText.setVisibility(View.GONE);

            LightMatchBean bean = rounds.get(position);
            holder.roundText.setText("第" + bean.getRound() + "局");
            String type = bean.getType();
            // Matching is exact and case-sensitive. Any type other than "1V4", "1V5" or "4K" shows
            // the five-kill icon, and type must be non-null.
            if (type.equals("1V4")) {
                holder.typeIcon.setImageResource(R.drawable.library_icon_one_v_four);
            } else if (type.equals("1V5")) {
                holder.typeIcon.setImageResource(R.drawable.library_icon_one_v_five);
            } else if (type.equals("4K")) {
                holder.typeIcon.setImageResource(R.drawable.library_icon_kill_four);
            } else {
                holder.typeIcon.setImageResource(R.drawable.library_icon_kill_five);
            }
            String status = bean.getStatus();
            // A null status is treated like any value other than "2": the marker is hidden and the
            // icon is fully opaque.
            if (status != null && status.equals("2")) {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.typeIcon.setAlpha(0.5f);
            } else {
                holder.statusIcon.setVisibility(View.GONE);
                holder.typeIcon.setAlpha(1f);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (rounds == null) {
            return 0;
        }
        // Up to four rounds are listed one per cell. Five or more always give exactly four cells,
        // the last one being the counter.
        if (rounds.size() < 5) {
            return rounds.size();
        }
        return 4;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_item_light_round, parent, false);

        return new ViewHolder(view);
    }

    public void setRounds(List<LightMatchBean> rounds) {
        this.rounds = rounds;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView statusIcon, typeIcon;
        private TextView roundText, numText;
        private LinearLayout contentLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            statusIcon = itemView.findViewById(R.id.iv_status);
            typeIcon = itemView.findViewById(R.id.iv_type);
            roundText = itemView.findViewById(R.id.tv_round);
            contentLayout = itemView.findViewById(R.id.ll_content);
            numText = itemView.findViewById(R.id.tv_num);
        }
    }
}
