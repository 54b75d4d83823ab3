/*
 * Shows a list of two-sided scores taken from ScoreListBean entries supplied through setDatas.
 * Each row blanks both scores when both sides are the string "0", and otherwise shows them as they
 * are. The row is then coloured by match_status. The ViewHolder records the layout's original text
 * colours when it is created, so status "0" can put them back on a row that an earlier binding
 * recoloured.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.match.R;
import com.ixvolio.match.bean.ScoreListBean;

import java.util.List;

public class SimpleScoreAdapter extends RecyclerView.Adapter<SimpleScoreAdapter.ViewHolder> {
    public Context context;
    /**
     * A null list gives zero rows, and onBindViewHolder returns early for it.
     */
    public List<ScoreListBean> scores;

    public SimpleScoreAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.match_item_simple_score, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return scores == null ? 0 : scores.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (scores == null) {
            return;
        }
        ScoreListBean scoreListBean = scores.get(position);
        String matchStatus = scoreListBean.getMatch_status();
        // The comparison is on exact strings, so "0"/"0" blanks both sides while "0"/"3" shows
        // both numbers. Either score being null would throw here.
        if (scoreListBean.getTeam1_score().equals("0")
                && scoreListBean.getTeam2_score().equals("0")) {
            holder.firstScore.setText("");
            holder.secondScore.setText("");
        } else {
            holder.firstScore.setText(scoreListBean.getTeam1_score());
            holder.secondScore.setText(scoreListBean.getTeam2_score());
        }
        // Status "0" uses the layout's default text colour. Status "1" uses the f75949 colour, and any
        // other status uses 999999. matchStatus must be non-null.
        if (matchStatus.equals("0")) {
            // Restoring the saved ColorStateList, not a fixed colour, undoes the f75949 or 999999
            // colour a recycled holder may still carry.
            holder.firstScore.setTextColor(holder.defaultFirstColors);
            holder.secondScore.setTextColor(holder.defaultSecondColors);
        } else if (matchStatus.equals("1")) {
            holder.firstScore.setTextColor(context.getResources().getColor(R.color.library_f75949));
            holder.secondScore.setTextColor(context.getResources().getColor(R.color.library_f75949));
        } else {
            holder.firstScore.setTextColor(context.getResources().getColor(R.color.library_999999));
            holder.secondScore.setTextColor(context.getResources().getColor(R.color.library_999999));
        }
    }

    /**
     * Only replaces the reference. The caller must notify the adapter for the new scores to
     * appear.
     */
    public void setDatas(List<ScoreListBean> scores) {
        this.scores = scores;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView firstScore;
        public TextView secondScore;
        /**
         * Read in the constructor before any bind changes the text colour, so it always holds the
         * colours from the inflated layout.
         */
        private final ColorStateList defaultFirstColors;
        private final ColorStateList defaultSecondColors;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            firstScore = itemView.findViewById(R.id.tv_score_first);
            secondScore = itemView.findViewById(R.id.tv_score_second);
            defaultFirstColors = firstScore.getTextColors();
            defaultSecondColors = secondScore.getTextColors();
        }
    }
}
