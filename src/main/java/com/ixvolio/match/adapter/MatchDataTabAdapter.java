/*
 * Draws a row of selectable tabs, one per MatchPlayerDataBean, each labelled with its name mapped
 * through MyMapNameUtils. The tab at selectedPosition gets the blue frame and the others get the
 * gray one. A click moves selectedPosition, tells the ItemClickListener, and redraws all tabs. No
 * constructor sets context, so callers assign the public fields before the list creates holders.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.match.R;

import java.util.List;

public class MatchDataTabAdapter extends RecyclerView.Adapter<MatchDataTabAdapter.ViewHolder> {

    public Context context;
    public List<CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean> matchPlayers;
    /**
     * Starts at 0, so the first tab is highlighted until a click or a caller changes it.
     */
    public int selectedPosition;

    /**
     * Optional and set through setOnClick; a null listener just skips the callback.
     */
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(matchPlayers == null){
            return;
        }
        CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean matchPlayer = matchPlayers.get(position);

        holder.getName().setText(MyMapNameUtils.getName(matchPlayer.getName()));

        // Both backgrounds are set explicitly because recycled holders keep their last background.
        if (position == selectedPosition) {
            holder.getName().setBackgroundResource(R.drawable.match_shape_frame_blue_white_15);
        } else {
            holder.getName().setBackgroundResource(R.drawable.match_shape_frame_gray_white_15);
        }

        holder.getName().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time; for example, tapping the third tab sets
                // 2.
                selectedPosition = position;

                if (listener != null) {
                    // Only the position is reported; the second argument is always null here.
                    listener.onItemClick(position, null);
                }

                // Rebinding every item clears the old highlight and draws the new one. Notifying
                // only the clicked item would leave the previous tab blue.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return matchPlayers == null ? 0 : matchPlayers.size();
    }

    public void setOnClick(ItemClickListener itemClick) {
        this.listener = itemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // context must be non-null here, since LayoutInflater.from needs it.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_match_data_tab, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_name);
        }

        public TextView getName() {
            return name;
        }
    }
}
