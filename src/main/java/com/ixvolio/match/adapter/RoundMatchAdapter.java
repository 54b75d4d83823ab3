/*
 * Renders a fixed strip of 15 round cells for one half of a match, each showing a round number and
 * at most one result icon in one of two slots. The caller sets results, fallbackResults,
 * swapSides, firstHalf and validCount through the setters before binding. onBindViewHolder turns
 * the cell position into a round index, shifting by 15 for the second half, and reads that round's
 * result string. A "lost" entry is replaced by fallbackResults at the same index, and swapSides
 * decides which slot gets the icon. Cells past validCount or past the end of results show no icon.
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

import com.ixvolio.match.R;

import java.util.List;

public class RoundMatchAdapter extends RecyclerView.Adapter<RoundMatchAdapter.ViewHolder> {


    /**
     * Used both to inflate rows and to resolve colour resources while binding, so it must be
     * non-null before the list is laid out.
     */
    public Context context;

    // 是否调换比分位置
    public boolean swapSides;

    // 是第一局还是第二局
    public boolean firstHalf;

    // 有效回合数
    public int validCount;

    /**
     * Looks up the round label and the two icon slots once per inflated row, so rebinding a
     * recycled row does no further view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView roundNum;
        public ImageView firstResultIcon;
        public ImageView secondResultIcon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            roundNum = itemView.findViewById(R.id.tv_round_num);
            firstResultIcon = itemView.findViewById(R.id.iv_result_first);
            secondResultIcon = itemView.findViewById(R.id.iv_result_second);
        }
    }

    public RoundMatchAdapter(Context context) {
        this.context = context;
    }

    //设置数据源
    public List<String> results;
    /**
     * Read only when the matching entry in results is "lost". It must then be non-null and hold an
     * entry at that same index, or the bind throws.
     */
    public List<String> fallbackResults;

    public void setFallbackResults(List<String> fallbackResults) {
        this.fallbackResults = fallbackResults;
    }

    public void setResults(List<String> results) {
        this.results = results;
    }

    //每局15回合
    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on the size of results. Rounds without data still
        // get a cell, drawn with blank icons.
        return 15;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.match_item_round_match, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The last cell (position 14) gets the library_shape_white drawables, and every other cell
        // gets the plain library_white colour. Both branches reset visibility and background
        // because holders are recycled: a holder that last showed cell 14 must lose its drawable
        // when it is reused for another cell. The check runs before the second-half shift, so each
        // half styles its own last cell.
        if (position == 14) {
            holder.roundNum.setVisibility(View.VISIBLE);
            holder.firstResultIcon.setVisibility(View.VISIBLE);
            holder.secondResultIcon.setVisibility(View.VISIBLE);
            holder.roundNum.setBackgroundResource(R.drawable.library_shape_white_0_3_0_0);
            holder.secondResultIcon.setBackgroundResource(R.drawable.library_shape_white_0_0_0_4);
        } else {
            holder.roundNum.setVisibility(View.VISIBLE);
            holder.firstResultIcon.setVisibility(View.VISIBLE);
            holder.secondResultIcon.setVisibility(View.VISIBLE);
            holder.roundNum.setBackgroundColor(context.getResources().getColor(R.color.library_white));
            holder.secondResultIcon.setBackgroundColor(context.getResources().getColor(R.color.library_white));
        }

        // In the second half, cells 0–14 map to rounds 15–29. For example, cell 3 becomes index 18
        // and is labelled "19".
        if (!firstHalf) {
            position += 15;
        }

        holder.roundNum.setText((position + 1) + "");
        // All three guards must pass before an icon is drawn. For example, with validCount 20 in
        // the second half, cell 6 maps to index 21, which is at least 20, so the cell falls
        // through to the blank branch.
        if (results != null && position < results.size() && position < validCount) {
            String result = results.get(position);
            // The fallback entry is used as it is, with no second "lost" check. A null entry in
            // results would throw on equals.
            if (result.equals("lost")) {
                result = fallbackResults.get(position);
            }
            // swapSides mirrors the layout. With swapping, Terrorists_Win and Target_Bombed draw
            // in the second slot and the other three results draw in the first; without swapping,
            // the sides are reversed. Each branch clears the opposite slot, so a recycled row
            // cannot show two icons.
            if (swapSides) {
                if (result.equals("Terrorists_Win")) {
                    holder.firstResultIcon.setImageDrawable(null);
                    holder.secondResultIcon.setImageResource(R.drawable.library_icon_t_death);
                } else if (result.equals("CTs_Win")) {
                    holder.firstResultIcon.setImageResource(R.drawable.library_icon_ct_death);
                    holder.secondResultIcon.setImageDrawable(null);
                } else if (result.equals("Target_Bombed")) {
                    holder.secondResultIcon.setImageResource(R.drawable.library_icon_t_bomb);
                    holder.firstResultIcon.setImageDrawable(null);
                } else if (result.equals("Bomb_Defused")) {
                    holder.firstResultIcon.setImageResource(R.drawable.library_icon_ct_remove);
                    holder.secondResultIcon.setImageDrawable(null);
                } else if (result.equals("Target_Saved")) {
                    holder.firstResultIcon.setImageResource(R.drawable.library_icon_ct_win_time);
                    holder.secondResultIcon.setImageDrawable(null);
                }
            } else {
                if (result.equals("Terrorists_Win")) {
                    holder.firstResultIcon.setImageResource(R.drawable.library_icon_t_death);
                    holder.secondResultIcon.setImageDrawable(null);
                } else if (result.equals("CTs_Win")) {
                    holder.firstResultIcon.setImageDrawable(null);
                    holder.secondResultIcon.setImageResource(R.drawable.library_icon_ct_death);
                } else if (result.equals("Target_Bombed")) {
                    holder.firstResultIcon.setImageResource(R.drawable.library_icon_t_bomb);
                    holder.secondResultIcon.setImageDrawable(null);
                } else if (result.equals("Bomb_Defused")) {
                    holder.secondResultIcon.setImageResource(R.drawable.library_icon_ct_remove);
                    holder.firstResultIcon.setImageDrawable(null);
                } else if (result.equals("Target_Saved")) {
                    holder.secondResultIcon.setImageResource(R.drawable.library_icon_ct_win_time);
                    holder.firstResultIcon.setImageDrawable(null);
                }
            }
        } else {
            // No usable result for this round, so both slots are cleared to wipe icons left from
            // the holder's previous binding.
            holder.firstResultIcon.setImageDrawable(null);
            holder.secondResultIcon.setImageDrawable(null);
        }
    }

    /**
     * The setters only assign fields. Rows already on screen keep their old state until the
     * adapter is notified or the rows are rebound.
     */
    public void setSwapSides(boolean swapSides) {
        this.swapSides = swapSides;
    }

    public void setFirstHalf(boolean firstHalf) {
        this.firstHalf = firstHalf;
    }

    public void setValidCount(int validCount) {
        this.validCount = validCount;
    }
}
