/*
 * Binds the sessions of one date: start time, a star grade, a coloured status badge, both teams'
 * logos, names and scores, and a horizontal per-map score list built with SimpleScoreAdapter.
 * Tapping a row routes to "/battle/detail" with the session id. setDatas does not notify, so data
 * set before the adapter is attached is what the first layout uses. A null list gives zero rows,
 * so onBindViewHolder is never called with no data.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.ratingbar.SimpleRatingBar;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;

import java.util.List;

public class MatchDetailCourseItemAdapter extends RecyclerView.Adapter<MatchDetailCourseItemAdapter.ViewHolder> {

    public List<MatchDetailBean.SessionListBean.ListBeanXX> sessionList;
    public Context context;

    public MatchDetailCourseItemAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MatchDetailBean.SessionListBean.ListBeanXX sessionListBean = sessionList.get(position);

        holder.getTimeText().setText(sessionListBean.getTime());
        String status = sessionListBean.getSession_status();

        // The grade string is parsed twice and used as both star count and rating, so every shown
        // star is filled. A non-numeric grade throws NumberFormatException.
        holder.getRatingBar().setNumberOfStars(Integer.valueOf(sessionListBean.getSession_grade()));
        holder.getRatingBar().setRating(Integer.valueOf(sessionListBean.getSession_grade()));


        // "0" shows the blue sign-up badge and "1" shows the red in-progress badge. Any other
        // value, including an unknown code, falls to the grey finished badge. A null status
        // throws.
        if (status.equals("0")) {
            //报名中
            holder.getStatusText().setBackgroundResource(R.drawable.match_shape_blue_circel_12);
            holder.getStatusText().setTextColor(context.getResources().getColor(R.color.library_white));
            holder.getStatusText().setText(context.getString(R.string.match_match_status_sign_up));
        } else if (status.equals("1")) {
            //比赛中
            holder.getStatusText().setBackgroundResource(R.drawable.match_shape_red_circel_12);
            holder.getStatusText().setTextColor(context.getResources().getColor(R.color.library_white));
            holder.getStatusText().setText(context.getString(R.string.match_match_status_matching));
        } else {
            holder.getStatusText().setBackgroundResource(R.drawable.match_shape_f7f7f7_circel_12);
            holder.getStatusText().setTextColor(context.getResources().getColor(R.color.library_999999));
            holder.getStatusText().setText(context.getString(R.string.match_match_status_after));
        }

        // Both team info objects must be non-null, since their logo and name are read without
        // checks.
        MyGlideUtils.loadNormalImage(context, sessionListBean.getTeam1_info().getTeam_logo(), holder.getFirstLogo());
        MyGlideUtils.loadNormalImage(context, sessionListBean.getTeam2_info().getTeam_logo(), holder.getSecondLogo());

        holder.getFirstTeamName().setText(sessionListBean.getTeam1_info().getTeam_name());
        holder.getSecondTeamName().setText(sessionListBean.getTeam2_info().getTeam_name());

        holder.getFirstScore().setText(sessionListBean.getTeam1_score());
        holder.getSecondScore().setText(sessionListBean.getTeam2_score());


        // A new horizontal layout manager and score adapter are set on every bind. Setting the
        // layout manager again replaces the previous one, so recycled holders don't keep stale
        // scores.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        holder.getScoreList().setLayoutManager(layoutManager);

        SimpleScoreAdapter adapter = new SimpleScoreAdapter(context);
        adapter.setDatas(sessionListBean.getMatch_score_list());
        holder.getScoreList().setAdapter(adapter);

        // The route carries the session id under the key "alias", and it is read from sessionList
        // when the click happens, using the position captured at bind time.
        holder.itemView.setOnClickListener(view -> Router.build("/battle/detail")
                .withString("alias", sessionList.get(position).getSession_id())
                .navigation());
    }

    @Override
    public int getItemCount() {
        return sessionList == null ? 0 : sessionList.size();
    }

    public void setDatas(List<MatchDetailBean.SessionListBean.ListBeanXX> sessionList) {
        this.sessionList = sessionList;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_title_course_item_item, parent, false);

        return new ViewHolder(view);
    }

    /**
     * Caches the row's child views, including the nested score list and the rating bar, so binds
     * only set content.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView timeText;
        public TextView statusText;

        public ImageView firstLogo, secondLogo;

        public TextView firstTeamName, secondTeamName;

        public TextView firstScore, secondScore;

        public RecyclerView scoreList;

        public SimpleRatingBar ratingBar;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.tv_time);
            statusText = itemView.findViewById(R.id.tv_status);

            firstLogo = itemView.findViewById(R.id.iv_team_logo_first);
            secondLogo = itemView.findViewById(R.id.iv_team_logo_second);

            firstTeamName = itemView.findViewById(R.id.tv_team_name_first);
            secondTeamName = itemView.findViewById(R.id.tv_team_name_second);

            firstScore = itemView.findViewById(R.id.tv_score_first);
            secondScore = itemView.findViewById(R.id.tv_score_second);

            scoreList = itemView.findViewById(R.id.rv_score);

            ratingBar = itemView.findViewById(R.id.ratingBar);
        }

        public TextView getTimeText() {
            return timeText;
        }

        public SimpleRatingBar getRatingBar() {
            return ratingBar;
        }

        public TextView getStatusText() {
            return statusText;
        }

        public ImageView getFirstLogo() {
            return firstLogo;
        }

        public ImageView getSecondLogo() {
            return secondLogo;
        }

        public TextView getFirstTeamName() {
            return firstTeamName;
        }

        public TextView getSecondTeamName() {
            return secondTeamName;
        }

        public TextView getFirstScore() {
            return firstScore;
        }

        public TextView getSecondScore() {
            return secondScore;
        }

        public RecyclerView getScoreList() {
            return scoreList;
        }
    }
}
