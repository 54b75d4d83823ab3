/*
 * Shows seasons as single-text rows labelled by year and season number, and reports a tap to an
 * ItemClickListener with the position and its SeasonBean. The row whose year and season both match
 * the pair given to setSelectedSeason is drawn blue; all others are black. setSeasons and
 * setSelectedSeason only store values, so the caller must notify the adapter for a redraw.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;

import java.util.List;

public class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {

    public Context context;
    public ItemClickListener listener;
    /**
     * The empty defaults match no real season, so nothing is highlighted until setSelectedSeason
     * is called; passing null there would make equals throw during bind.
     */
    public String selectedYear = "", selectedSeason = "";
    public List<SeasonBean> seasons;

    public ListAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_item_list_string, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Unreachable in practice, since getItemCount already returns 0 when seasons is null.
        if (seasons == null) return;

        // Builds the label as <year>年S<season>赛季; for example, year "X" and season "2" give
        // "X年S2赛季".
        getTextView(holder).setText(seasons.get(position).getYear() + "年S" + seasons.get(position).getSeason() + "赛季");
        // Both fields must match; equals is called on the selected values, so a null year or
        // season in a bean simply counts as no match.
        if (selectedYear.equals(seasons.get(position).getYear()) && selectedSeason.equals(seasons.get(position).getSeason())) {
            getTextView(holder).setTextColor(context.getResources().getColor(R.color.library_blue));
        } else {
            getTextView(holder).setTextColor(context.getResources().getColor(R.color.library_black));
        }
        // The tap hands the listener the bean at the bind-time position, read from the list again
        // at click time.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(position, seasons.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        if (seasons == null) return 0;
        return seasons.size();
    }

    public void setOnRVItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    private TextView getTextView(ViewHolder holder) {
        return holder.textView;
    }

    public void setSeasons(List<SeasonBean> seasons) {
        this.seasons = seasons;
    }

    public void setSelectedSeason(String selectedYear, String selectedSeason) {
        this.selectedYear = selectedYear;
        this.selectedSeason = selectedSeason;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
        }
    }
}
