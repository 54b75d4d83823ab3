/*
 * Fills each row of a match-session list from a SessionListBean: time, star rating, team logos and
 * names, a status badge and, depending on that status, either a best-of format with dash scores or
 * the live scores with a nested horizontal per-game score list. Data arrives through setDatas,
 * which only stores the list, and getItemCount treats a null list as empty. Each bound row opens
 * the battle detail route on tap. Touches on the nested score list are handed to the row so the
 * row still receives them.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.ratingbar.SimpleRatingBar;
import com.ixvolio.commonlibrary.view.recyclerview.MyLinearLayoutManager;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.SessionListBean;

import java.util.List;

/**
 * 赛程列表适配器
 *
 */
public class TitleCourseItemItemAdapter extends RecyclerView.Adapter<TitleCourseItemItemAdapter.ViewHolder> {


    /**
     * Used for inflating rows, loading logos, and resolving strings and colors during binding.
     */
    public Context context;
    /**
     * Set only by setDatas. While it is null the list shows no rows.
     */
    public List<SessionListBean> sessions;

    public TitleCourseItemItemAdapter(Context context){
        this.context = context;
    }
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // Binding runs only for positions below getItemCount, so sessions is non-null here.
        SessionListBean bean = sessions.get(position);

        holder.getTimeView().setText(bean.getTime());

        // Each of the three status branches below sets the badge, both score texts and colors, and
        // the visibility of the live layout and score list, so a recycled row keeps none of these
        // from the previous session.
        String session_status = bean.getSession_status();
        //如果评分>0
        if (Integer.valueOf(bean.getSession_grade()) > 0) {
            //显示包括几颗星
            holder.getRatingBar().setNumberOfStars(Integer.valueOf(bean.getSession_grade()));
            //显示几颗星
            holder.getRatingBar().setRating(Integer.valueOf(bean.getSession_grade()));
        } else {
            // A grade of zero or below clears the filled stars. session_grade must parse as a
            // decimal integer for Integer.valueOf; for example, "3" gives three stars, all filled,
            // in the branch above.
            holder.getRatingBar().setRating(0);
        }
        //最后一项使用底部圆角背景
        if (position == sessions.size() - 1) {
            // Only the final row takes this drawable; with 5 sessions, that is position 4. The
            // else branch resets every other row, which matters because rows are recycled between
            // positions.
            holder.getBackgroundLayout().setBackgroundResource(R.drawable.library_select_white_f7f7f7_0_0_6_6);

        } else {
            holder.getBackgroundLayout().setBackgroundResource(R.drawable.library_select_white_f7f7f7);
        }
/*
其中，session_status(赛程状态):
0: 报名
1: 比赛中
其他: 已结束
 */
        if (session_status.equals("0")) {
            // Status "0": no scores exist yet, so both sides show a dash, and the format badge is
            // shown instead of the per-game list.
            holder.getStatusView().setBackgroundResource(R.drawable.match_shape_blue_circel_12);
            holder.getStatusView().setTextColor(context.getResources().getColor(R.color.library_white));
            holder.getStatusView().setText(context.getString(R.string.match_match_status_sign_up));
            holder.getFirstScoreView().setText("-");
            holder.getSecondScoreView().setText("-");
            holder.getFirstScoreView().setTextColor(context.getResources().getColor(R.color.library_black));
            holder.getSecondScoreView().setTextColor(context.getResources().getColor(R.color.library_black));
            holder.getLiveLayout().setVisibility(View.VISIBLE);
            // Format codes map to best-of counts: "0" gives BO1, "1" gives BO2, "2" gives BO3, and
            // any other value gives BO5.
            if (bean.getFormat().equals("0")) {
                holder.getFormatView().setText("BO1");
            } else if (bean.getFormat().equals("1")) {
                holder.getFormatView().setText("BO2");
            } else if (bean.getFormat().equals("2")) {
                holder.getFormatView().setText("BO3");
            } else {
                holder.getFormatView().setText("BO5");
            }
            holder.getScoreList().setVisibility(View.GONE);

        } else if (session_status.equals("1")) {
            // Status "1": the current scores are shown in the red highlight color, along with the
            // per-game score list.
            holder.getStatusView().setBackgroundResource(R.drawable.match_shape_red_circel_12);
            holder.getStatusView().setTextColor(context.getResources().getColor(R.color.library_white));
            holder.getStatusView().setText(context.getString(R.string.match_match_status_matching));
            holder.getFirstScoreView().setText(bean.getTeam1_score());
            holder.getSecondScoreView().setText(bean.getTeam2_score());
            holder.getFirstScoreView().setTextColor(context.getResources().getColor(R.color.library_f75949));
            holder.getSecondScoreView().setTextColor(context.getResources().getColor(R.color.library_f75949));

            holder.getLiveLayout().setVisibility(View.GONE);
            holder.getScoreList().setVisibility(View.VISIBLE);

        } else {
            // Any other status is treated as finished: a gray badge, final scores in black, and
            // the per-game list visible.
            holder.getStatusView().setBackgroundResource(R.drawable.match_shape_eeeeee_circel_12);
            holder.getStatusView().setTextColor(context.getResources().getColor(R.color.library_999999));
            holder.getStatusView().setText(context.getString(R.string.match_match_status_after));

            holder.getFirstScoreView().setText(bean.getTeam1_score());
            holder.getSecondScoreView().setText(bean.getTeam2_score());
            holder.getFirstScoreView().setTextColor(context.getResources().getColor(R.color.library_black));
            holder.getSecondScoreView().setTextColor(context.getResources().getColor(R.color.library_black));
            holder.getLiveLayout().setVisibility(View.GONE);
            holder.getScoreList().setVisibility(View.VISIBLE);
        }

        // Logos and names are bound after the status branches and apply to every status.
        // team1_info and team2_info must be non-null here.
        MyGlideUtils.loadNormalImage(context, bean.getTeam1_info().getTeam_logo(), holder.getFirstLogoView());
        MyGlideUtils.loadNormalImage(context, bean.getTeam2_info().getTeam_logo(), holder.getSecondLogoView());

        holder.getFirstNameView().setText(bean.getTeam1_info().getTeam_name());
        holder.getSecondNameView().setText(bean.getTeam2_info().getTeam_name());

        // The layout manager is attached only on a holder's first bind, while its score list has
        // no adapter yet. Later binds keep it, because the adapter set below makes this check
        // false.
        if (holder.getScoreList().getAdapter() == null) {

            LinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
            holder.getScoreList().setLayoutManager(layoutManager);

        }

        // A new SimpleScoreAdapter is created on every bind and replaces the previous one, so the
        // nested list always shows this session's match_score_list.
        SimpleScoreAdapter adapter = new SimpleScoreAdapter(context);
        adapter.setDatas(bean.getMatch_score_list());
        holder.getScoreList().setAdapter(adapter);

        // position is captured at bind time, and the session is looked up from the current list
        // when the tap happens. The route's alias parameter carries the session id.
        holder.itemView.setOnClickListener(v -> Router.build("/battle/detail").withString("alias", sessions.get(position).getSession_id()).navigation());

        // Each event on the nested list is forwarded to the row's own onTouchEvent, so a tap on
        // the scores reaches the row's click listener. The row's return value decides whether the
        // event counts as handled.
        holder.getScoreList().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null-safe, so the adapter can be attached before setDatas is called.
        return sessions == null ? 0 : sessions.size();
    }

    /**
     * Replaces the list reference without notifying the adapter. Callers must call a notify method
     * afterwards for the change to show.
     */
    public void setDatas(List<SessionListBean> sessions) {
        this.sessions = sessions;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the view itself, but the parent is still
        // passed so the row XML's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_title_course_item_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up every row view once in its constructor, so binds don't repeat findViewById.
     */
    public  class ViewHolder extends RecyclerView.ViewHolder{

        private TextView timeView;

        private TextView statusView;

        private ImageView firstLogoView;

        private ImageView secondLogoView;

        private TextView firstNameView;

        private TextView secondNameView;

        private TextView firstScoreView;

        private TextView secondScoreView;

        private RecyclerView scoreList;
        private SimpleRatingBar ratingBar;

        private RelativeLayout liveLayout;

        private TextView formatView;

        private LinearLayout backgroundLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.statusView = itemView.findViewById(R.id.tv_status);
            this.firstLogoView = itemView.findViewById(R.id.iv_team_logo_first);
            this.secondLogoView = itemView.findViewById(R.id.iv_team_logo_second);
            this.firstNameView = itemView.findViewById(R.id.tv_team_name_first);
            this.secondNameView = itemView.findViewById(R.id.tv_team_name_second);
            this.firstScoreView = itemView.findViewById(R.id.tv_score_first);
            this.secondScoreView = itemView.findViewById(R.id.tv_score_second);
            this.scoreList = itemView.findViewById(R.id.rv_score);
            this.ratingBar = itemView.findViewById(R.id.ratingBar);
            this.liveLayout = itemView.findViewById(R.id.rl_live);
            this.formatView = itemView.findViewById(R.id.tv_format);
            this.backgroundLayout = itemView.findViewById(R.id.ll_bg);
        }

        public  TextView getTimeView() {
            return timeView;
        }

        public  TextView getStatusView() {
            return statusView;
        }

        public  ImageView getFirstLogoView() {
            return firstLogoView;
        }

        public ImageView getSecondLogoView() {
            return secondLogoView;
        }

        public  TextView getFirstNameView() {
            return firstNameView;
        }

        public TextView getSecondNameView() {
            return secondNameView;
        }

        public  TextView getFirstScoreView() {
            return firstScoreView;
        }

        public TextView getSecondScoreView() {
            return secondScoreView;
        }

        public  RecyclerView getScoreList() {
            return scoreList;
        }

        public SimpleRatingBar getRatingBar() {
            return ratingBar;
        }

        public  RelativeLayout getLiveLayout() {
            return liveLayout;
        }

        public  TextView getFormatView() {
            return formatView;
        }

        public  LinearLayout getBackgroundLayout() {
            return backgroundLayout;
        }
    }
}
