/*
 * Drives a popup list of match types. The selected type is shown in blue and the others in black.
 * A tap stores the new selection, passes the item's match id to the listener with an empty second
 * argument, and redraws every row. resetSelected restores the default selection "全部" and redraws.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.base.listener.DateSelectListener;

import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchPopBean;

import java.util.List;

public class MatchPopAdapter extends RecyclerView.Adapter<MatchPopAdapter.ViewHolder> {

    public List<MatchPopBean> popItems;
    /**
     * The selection is matched by type name, not by position or id, so any item whose type equals
     * this string is highlighted, "全部" included.
     */
    public String selectedType = "全部";

    public DateSelectListener clickListener;
    public Context context;

    public MatchPopAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (popItems == null) {
            return;
        }

        holder.getNameText().setText(popItems.get(position).getMatchType());

        if (selectedType.equals(popItems.get(position).getMatchType())) {
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.library_blue));
        } else {
            holder.getNameText().setTextColor(context.getResources().getColor(R.color.library_black));
        }

        // With no listener set, a tap changes nothing: neither the selection nor the colours.
        holder.getNameText().setOnClickListener(view -> {
            if (clickListener != null) {
                selectedType = popItems.get(position).getMatchType();
                clickListener.onSelect(popItems.get(position).getMatchId(), "");
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return popItems == null ? 0 : popItems.size();
    }

    /**
     * This does not call notifyDataSetChanged, so the caller must set data before display or
     * notify afterwards.
     */
    public void setDatas(List<MatchPopBean> popItems) {
        this.popItems = popItems;
    }

    public void setOnclick(DateSelectListener listener) {
        this.clickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_pop_match, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            nameText = itemView.findViewById(R.id.tv_name);
        }

        public TextView getNameText() {
            return nameText;
        }
    }

    /**
     * Resets the highlight to the default type and rebinds all rows, without calling the listener.
     */
    public void resetSelected() {
        selectedType = "全部";
        notifyDataSetChanged();
    }
}
