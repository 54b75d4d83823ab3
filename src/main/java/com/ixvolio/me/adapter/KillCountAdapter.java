/*
 * Binds a list of kill-count records into RecyclerView rows. Each row shows the record's count
 * text and an icon chosen from its kill-type string. setKillCounts only stores the list reference
 * and does not refresh the view, and getItemCount and onBindViewHolder read that same reference.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.me.R;
import com.ixvolio.me.bean.KillCountBean;

import java.util.List;

/**
 * 击杀
 */
public class KillCountAdapter extends RecyclerView.Adapter<KillCountAdapter.ViewHolder> {

    private Context context;
    private List<KillCountBean> killCounts;

    public KillCountAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // position is always below getItemCount, so it is a valid index into the list that
        // getItemCount sized.
        KillCountBean killCount = killCounts.get(position);

        holder.count.setText(killCount.getKillCount());
        // Matching is exact and case-sensitive, so "1V5" does not match "1v5". The kill type must
        // be non-null, because a switch on a null String throws. A type not listed sets no image,
        // so a recycled row keeps the icon it showed before.
        switch (killCount.getKillType()) {
            case "1v5":
                holder.icon.setImageResource(R.drawable.library_icon_one_v_five);
                break;
            case "1v4":
                holder.icon.setImageResource(R.drawable.library_icon_one_v_four);
                break;
            case "1v3":
                holder.icon.setImageResource(R.drawable.library_icon_one_to_three);
                break;
            case "1v2":
                holder.icon.setImageResource(R.drawable.library_icon_one_to_two);
                break;
            case "1v1":
                holder.icon.setImageResource(R.drawable.library_icon_one_to_one);
                break;
            case "kill5":
                holder.icon.setImageResource(R.drawable.library_icon_kill_five);
                break;
            case "kill4":
                holder.icon.setImageResource(R.drawable.library_icon_kill_four);
                break;
            case "kill3":
                holder.icon.setImageResource(R.drawable.library_icon_kill_three);
                break;
            case "kill2":
                holder.icon.setImageResource(R.drawable.library_icon_kill_two);
                break;
            case "kill1":
                holder.icon.setImageResource(R.drawable.library_icon_kill_one);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty rather than failing, so the adapter can be
        // attached before data arrives.
        return killCounts == null ? 0 : killCounts.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the layout's own layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_kill_count, parent, false);

        return new KillCountAdapter.ViewHolder(view);
    }

    public void setKillCounts(List<KillCountBean> killCounts) {
        this.killCounts = killCounts;
    }

    /**
     * Looks up both child views once per inflated row, so rebinding does not search the view tree
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;
        private TextView count;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.iv);
            count = itemView.findViewById(R.id.tv_count);
        }
    }
}
