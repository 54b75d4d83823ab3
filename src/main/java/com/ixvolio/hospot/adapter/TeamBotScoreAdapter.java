/*
 * Draws a row of score icons. getItemCount picks how many slots to show from the level string.
 * onBindViewHolder gives slots at positions below score the "true" icon and the rest the "false"
 * icon. setLevel and setScore only store values, so the caller has to refresh the adapter
 * afterward.
 */
package com.ixvolio.hospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.hospot.R;

public class TeamBotScoreAdapter extends RecyclerView.Adapter<TeamBotScoreAdapter.ViewHolder> {


    /**
     * The number of leading slots drawn as filled; 0 leaves every slot empty.
     */
    public int score;
    /**
     * Starts as "", which getItemCount maps to zero slots until setLevel is called.
     */
    public String level="";


    public Context context;

    public TeamBotScoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (score==0){
            holder.icon.setImageResource(R.drawable.library_icon_bot_score_false);
        }else {
            // For example, level "3" with score 2 gives three slots: positions 0 and 1 filled,
            // position 2 empty.
            if (position<score){
                holder.icon.setImageResource(R.drawable.library_icon_bot_score_true);
            }else {
                holder.icon.setImageResource(R.drawable.library_icon_bot_score_false);
            }
        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    @Override
    public int getItemCount() {
        // Level to slot count: "0"→0, "1"→2, "2"→2, "3"→3, and any other string→0. A null level
        // throws here, because equals is called on it.
        if(level.equals("0")){
            return 0;
        }else if(level.equals("1")){
            return 2;
        }else if(level.equals("2")){
            return 2;
        }else if(level.equals("3")){
            return 3;
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_team_bot_score, parent, false);
        return new ViewHolder(view);
    }


    /**
     * 设置分数
     */
    public void setScore(String score) {
        if(score instanceof String){
            // Non-numeric text, including an empty string or null, makes Integer.valueOf throw
            // NumberFormatException. "5" stores 5.
            this.score=Integer.valueOf(score);
        }else {
            this.score=0;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView icon;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv);
        }
    }
}
