/*
 * Shows a match schedule as a RecyclerView with three row kinds: date headers, event title rows
 * and session rows. The row kind comes from each SessionListBean's item_type. setDatas only swaps
 * the list reference, so the caller has to trigger a refresh afterwards. When a session row binds,
 * it merges the live data from getMatches_constantly into the bean, writing the scores back, and
 * then fills a nested horizontal score list through SimpleScoreAdapter. Taps on title rows and
 * session rows route through Router to the event detail or session detail page.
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

import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.ratingbar.SimpleRatingBar;
import com.ixvolio.commonlibrary.view.recyclerview.MyLinearLayoutManager;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.ScoreListBean;
import com.ixvolio.match.bean.SessionListBean;
import com.ixvolio.match.utils.MatchStringUtils;

import java.util.ArrayList;
import java.util.List;

//赛程布局
public class NewTypeCourseAdapter extends RecyclerView.Adapter {

    /**
     * Used to inflate layouts, load images and resolve strings and colors in every bind method.
     */
    public Context context;
    /**
     * Holds the rows in display order; the position-based lookups and the neighbour check in
     * bindContentViewHolder index this list directly.
     */
    public List<SessionListBean> sessionList;
    /**
     * View type ids that getItemViewType returns and onCreateViewHolder compares against; they
     * only need to stay distinct from each other.
     */
    public int timeViewType = 1;
    public int titleViewType = 2;
    public int contentViewType = 3;

    /**
     * Returns the adapter's own list reference, so any change a caller makes to it changes what
     * the adapter binds.
     */
    public List<SessionListBean> getSessionList() {
        return sessionList;
    }

    public NewTypeCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing binds before setDatas is called.
        return sessionList == null ? 0 : sessionList.size();
    }

    @Override
    public int getItemViewType(int position) {
        SessionListBean bean = sessionList.get(position);
        // item_type "1" gives a date header and "2" gives an event title row; any other value,
        // including null, gives a session row. For example, item_type "7" becomes a content row.
        if (sessionList.get(position).getItem_type() != null && sessionList.get(position).getItem_type().equals("1")) {
            return timeViewType;
        } else if (sessionList.get(position).getItem_type() != null && sessionList.get(position).getItem_type().equals("2")) {
            return titleViewType;
        } else {
            return contentViewType;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Picks the layout and holder class from the id that getItemViewType produced, so the two
        // methods must map the same ids.
        if (viewType == timeViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.match_item_new_type_course_time, parent, false);
            return new TimeViewHolder(view);
        } else if (viewType == titleViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.match_item_new_type_course_title, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.match_item_new_type_course_content, parent, false);
            return new ContentViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // With a null list getItemCount already reports zero; this return only catches a bind that
        // still arrives after the list was cleared.
        if (sessionList == null) {
            return;
        }

        // Chooses the bind routine from the holder class, which matches the view type chosen in
        // onCreateViewHolder.
        if (holder instanceof TimeViewHolder) {
            bindTimeViewHolder((TimeViewHolder) holder, position);
        } else if (holder instanceof TitleViewHolder) {
            bindTitleViewHolder((TitleViewHolder) holder, position);
        } else {
            bindContentViewHolder((ContentViewHolder) holder, position);
        }
    }


    /**
     * Replaces the list without notifying RecyclerView; the caller decides which notify call to
     * make.
     */
    public void setDatas(List<SessionListBean> sessionList) {
        this.sessionList = sessionList;
    }

    /**
     * The date text and week text both come from the session start time through MatchStringUtils.
     */
    public final void bindTimeViewHolder(TimeViewHolder holder, int position) {
        holder.dateText.setText(MatchStringUtils.getDateOfTitleMatchB(sessionList.get(position).getSession_start_time()));
        holder.weekText.setText(MatchStringUtils.getWeekOfTitleMatch(sessionList.get(position).getSession_start_time()));
    }

    /**
     * Builds an event title row from the event name and logo; a tap opens the event detail page
     * keyed by event id.
     */
    public final void bindTitleViewHolder(TitleViewHolder holder, int position) {

        SessionListBean bean = sessionList.get(position);

        holder.titleText.setText(sessionList.get(position).getEvent_name());

        MyGlideUtils.loadNormalImage(context, bean.getEvent_logo_url(), holder.logoImage);

        // The listener captures the bind-time position and reads the event id from the list when
        // the tap happens.
        holder.itemView.setOnClickListener(v -> {
            Router
                    .build("/match/detail")
                    .withString("alias", sessionList.get(position).getEvent_id())
                    .navigation();
        });
    }

    /**
     * Binds a session row. It shows teams, live or stored scores, side flags, a status block and a
     * nested per-map score list, and it writes live scores back into the bean. The order of steps
     * matters: the live-data block fills the scores and the flags first, and the status block then
     * overrides colors, visibility and some texts.
     */
    public final void bindContentViewHolder(ContentViewHolder holder, int position) {
        SessionListBean bean = sessionList.get(position);

        holder.timeText.setText(bean.getTime());
        // Resets the time color on every bind because finished rows turn it grey and holders are
        // recycled.
        holder.timeText.setTextColor(context.getResources().getColor(R.color.library_black));

        // session_grade must parse as an integer. A grade of 3 shows three stars, all filled; 0 or
        // less hides the bar.
        if (Integer.valueOf(bean.getSession_grade()) > 0) {

            holder.ratingBar.setVisibility(View.VISIBLE);

            holder.ratingBar.setNumberOfStars(Integer.valueOf(bean.getSession_grade()));
            holder.ratingBar.setRating(Integer.valueOf(bean.getSession_grade()));
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }

        //判断背景
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.background.getLayoutParams();
        // A last row and a row followed by a date header get one background with no margin; a row
        // followed by another session gets the plain background. A row followed by a title row
        // gets 5dp of bottom space so the next event's block stands apart.
        if (position + 1 >= sessionList.size()) {
            holder.background.setBackgroundResource(R.drawable.library_select_white_f7f7f7_0_0_6_6);

            layoutParams.bottomMargin = SizeUtils.dp2px(0.0F);
        } else if (getItemViewType(position + 1) == contentViewType) {
            holder.background.setBackgroundResource(R.drawable.library_select_white_f7f7f7);

            layoutParams.bottomMargin = SizeUtils.dp2px(0.0F);
        } else if (getItemViewType(position + 1) == timeViewType) {
            holder.background.setBackgroundResource(R.drawable.library_select_white_f7f7f7_0_0_6_6);

            layoutParams.bottomMargin = SizeUtils.dp2px(0.0F);
        } else {
            holder.background.setBackgroundResource(R.drawable.library_select_white_f7f7f7_0_0_6_6);

            layoutParams.bottomMargin = SizeUtils.dp2px(5.0F);
        }
        holder.background.setLayoutParams(layoutParams);


        // A missing team clears the name and passes a null url to the image loader so a recycled
        // row doesn't keep the old logo.
        if (bean.getTeam1_info() != null) {
            MyGlideUtils.loadNormalImage(context, bean.getTeam1_info().getTeam_logo(), holder.firstTeamLogo);
            holder.firstTeamName.setText(bean.getTeam1_info().getTeam_name());
        } else {
            MyGlideUtils.loadNormalImage(context, (String) null, holder.firstTeamLogo);
            holder.firstTeamName.setText("");
        }

        if (bean.getTeam2_info() != null) {
            MyGlideUtils.loadNormalImage(context, bean.getTeam2_info().getTeam_logo(), holder.secondTeamLogo);
            holder.secondTeamName.setText(bean.getTeam2_info().getTeam_name());
        } else {
            MyGlideUtils.loadNormalImage(context, (String) null, holder.secondTeamLogo);
            holder.secondTeamName.setText("");
        }

        // The layout manager is attached only on the first bind of a holder; the adapter set at
        // the end of this method makes later binds skip this step.
        if (holder.scoreList.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new MyLinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.scoreList.setLayoutManager(linearLayoutManager);
        }

        // Live data is present, so the scores shown come from it instead of the stored team
        // scores.
        if (bean.getMatches_constantly() != null) {
            MqttSessionBean.DataBean dataBean = bean.getMatches_constantly();

            // Null when team1 is missing; left_team_id and the flag values are then compared
            // against null.
            String teamId1 = bean.getTeam1_info() != null ? bean.getTeam1_info().getTeam_id() : null;

            // With no per-map data yet, the row falls back to the stored team1 and team2 scores.
            if (dataBean.getMatch_data() == null || dataBean.getMatch_data().isEmpty()) {
                holder.firstScoreText.setText(bean.getTeam1_score());
                holder.secondScoreText.setText(bean.getTeam2_score());
            } else if (dataBean.getFormat().equals("0")) {

                // The live data is keyed by left and right, so the sides get swapped when team1
                // isn't the left team. For example, if left_team_id is "B" and team1's id is "A",
                // team1 is shown the right score.
                if (dataBean.getMatch_data().get(0).getLeft_team_id().equals(teamId1)) {
                    // The scores are written back into the bean so that rebinds and the status
                    // block below see the live values.
                    bean.setTeam1_score("" + dataBean.getMatch_data().get(0).getLeft_score());
                    bean.setTeam2_score("" + dataBean.getMatch_data().get(0).getRight_score());

                    holder.firstScoreText.setText("" + dataBean.getMatch_data().get(0).getLeft_score());
                    holder.secondScoreText.setText("" + dataBean.getMatch_data().get(0).getRight_score());

                    // Creates a single placeholder entry when the bean has no score list, so index
                    // 0 can be written below.
                    if (bean.getMatch_score_list() == null || bean.getMatch_score_list().isEmpty()) {

                        List<ScoreListBean> beans = new ArrayList<>();

                        ScoreListBean scoreListBean = new ScoreListBean();

                        beans.add(scoreListBean);

                        bean.setMatch_score_list(beans);
                    }

                    bean.getMatch_score_list().get(0).setTeam1_score("" + dataBean.getMatch_data().get(0).getLeft_score());
                    bean.getMatch_score_list().get(0).setTeam2_score("" + dataBean.getMatch_data().get(0).getRight_score());

                    // Match status "2" marks a finished map and "1" a map still in play;
                    // SimpleScoreAdapter receives these values through the score list.
                    if (dataBean.getMatch_data().get(0).isFinished()) {
                        bean.getMatch_score_list().get(0).setMatch_status("2");
                    } else {
                        bean.getMatch_score_list().get(0).setMatch_status("1");
                    }
                } else {
                    // This is the mirror of the branch above, for when team1 is on the right side
                    // of the live data.
                    bean.setTeam1_score("" + dataBean.getMatch_data().get(0).getRight_score());
                    bean.setTeam2_score("" + dataBean.getMatch_data().get(0).getLeft_score());

                    holder.firstScoreText.setText("" + dataBean.getMatch_data().get(0).getRight_score());
                    holder.secondScoreText.setText("" + dataBean.getMatch_data().get(0).getLeft_score());

                    if (bean.getMatch_score_list() == null || bean.getMatch_score_list().isEmpty()) {

                        List<ScoreListBean> beans = new ArrayList<>();

                        ScoreListBean scoreListBean = new ScoreListBean();

                        beans.add(scoreListBean);

                        bean.setMatch_score_list(beans);
                    }

                    bean.getMatch_score_list().get(0).setTeam1_score("" + dataBean.getMatch_data().get(0).getRight_score());
                    bean.getMatch_score_list().get(0).setTeam2_score("" + dataBean.getMatch_data().get(0).getLeft_score());

                    if (dataBean.getMatch_data().get(0).isFinished()) {
                        bean.getMatch_score_list().get(0).setMatch_status("2");
                    } else {
                        bean.getMatch_score_list().get(0).setMatch_status("1");
                    }
                }

            } else {
                //第一队为左边
                if (dataBean.getMatch_data().get(0).getLeft_team_id().equals(teamId1)) {
                    // In a series the headline score is the round total (maps won), not a single
                    // map's points.
                    bean.setTeam1_score("" + dataBean.getLeft_round_score());
                    bean.setTeam2_score("" + dataBean.getRight_round_score());

                    holder.firstScoreText.setText("" + dataBean.getLeft_round_score());
                    holder.secondScoreText.setText("" + dataBean.getRight_round_score());

                    // Builds a fresh list with one entry per map in match_data order, replacing
                    // whatever score list the bean had.
                    List<ScoreListBean> scoreListBeans = new ArrayList<>();

                    for (CourseDetailBean.MatchesHistoryBean mapBean : dataBean.getMatch_data()) {

                        ScoreListBean scoreListBean = new ScoreListBean();

                        scoreListBean.setTeam1_score("" + mapBean.getLeft_score());
                        scoreListBean.setTeam2_score("" + mapBean.getRight_score());

                        if (mapBean.isFinished()) {
                            scoreListBean.setMatch_status("2");
                        } else {
                            scoreListBean.setMatch_status("1");
                        }

                        scoreListBeans.add(scoreListBean);
                    }

                    bean.setMatch_score_list(scoreListBeans);

                } else {
                    // Same as the left-side loop, but team1 takes the right-side values of every
                    // map.
                    bean.setTeam1_score("" + dataBean.getRight_round_score());
                    bean.setTeam2_score("" + dataBean.getLeft_round_score());

                    holder.firstScoreText.setText("" + dataBean.getRight_round_score());
                    holder.secondScoreText.setText("" + dataBean.getLeft_round_score());

                    List<ScoreListBean> scoreListBeans = new ArrayList<>();

                    for (CourseDetailBean.MatchesHistoryBean mapBean : dataBean.getMatch_data()) {

                        ScoreListBean scoreListBean = new ScoreListBean();

                        scoreListBean.setTeam1_score("" + mapBean.getRight_score());
                        scoreListBean.setTeam2_score("" + mapBean.getLeft_score());

                        if (mapBean.isFinished()) {
                            scoreListBean.setMatch_status("2");
                        } else {
                            scoreListBean.setMatch_status("1");
                        }

                        scoreListBeans.add(scoreListBean);
                    }

                    bean.setMatch_score_list(scoreListBeans);
                }
            }

            // The flags are taken from the last map in match_data, which is the latest one in the
            // list.
            if (dataBean.getMatch_data() != null && !dataBean.getMatch_data().isEmpty()) {

                List<CourseDetailBean.MatchesHistoryBean> matchesHistoryBeans = dataBean.getMatch_data();

                // Each flag follows the same rule: "0" hides both icons, a value equal to team1's
                // id shows the first team's icon, and any other value shows the second team's
                // icon.
                if (matchesHistoryBeans.get(matchesHistoryBeans.size() - 1).getFlag_r1().equals("0")) {
                    holder.firstR1Flag.setVisibility(View.GONE);
                    holder.secondR1Flag.setVisibility(View.GONE);
                } else if (matchesHistoryBeans.get(matchesHistoryBeans.size() - 1).getFlag_r1().equals(teamId1)) {
                    holder.firstR1Flag.setVisibility(View.VISIBLE);
                    holder.secondR1Flag.setVisibility(View.GONE);
                } else {
                    holder.firstR1Flag.setVisibility(View.GONE);
                    holder.secondR1Flag.setVisibility(View.VISIBLE);
                }

                if (matchesHistoryBeans.get(matchesHistoryBeans.size() - 1).getFlag_r16().equals("0")) {
                    holder.firstR16Flag.setVisibility(View.GONE);
                    holder.secondR16Flag.setVisibility(View.GONE);
                } else if (matchesHistoryBeans.get(matchesHistoryBeans.size() - 1).getFlag_r16().equals(teamId1)) {
                    holder.firstR16Flag.setVisibility(View.VISIBLE);
                    holder.secondR16Flag.setVisibility(View.GONE);
                } else {
                    holder.firstR16Flag.setVisibility(View.GONE);
                    holder.secondR16Flag.setVisibility(View.VISIBLE);
                }

                if (matchesHistoryBeans.get(matchesHistoryBeans.size() - 1).getFlag_w5().equals("0")) {
                    holder.firstW5Flag.setVisibility(View.GONE);
                    holder.secondW5Flag.setVisibility(View.GONE);
                } else if (matchesHistoryBeans.get(matchesHistoryBeans.size() - 1).getFlag_w5().equals(teamId1)) {
                    holder.firstW5Flag.setVisibility(View.VISIBLE);
                    holder.secondW5Flag.setVisibility(View.GONE);
                } else {
                    holder.firstW5Flag.setVisibility(View.GONE);
                    holder.secondW5Flag.setVisibility(View.VISIBLE);
                }

            }

        } else {
            // Without live data all six flag icons are hidden so recycled rows don't show stale
            // flags.
            holder.firstR1Flag.setVisibility(View.GONE);
            holder.secondR1Flag.setVisibility(View.GONE);
            holder.firstW5Flag.setVisibility(View.GONE);
            holder.secondW5Flag.setVisibility(View.GONE);
            holder.firstR16Flag.setVisibility(View.GONE);
            holder.secondR16Flag.setVisibility(View.GONE);
        }

        // The session status has to be non-null. "0" is treated as not started, "1" as in
        // progress, and any other value as finished.
        String status = bean.getSession_status();

        if (status.equals("0")) {
            holder.statusText.setText(context.getString(R.string.match_match_status_sign_up));

            holder.firstScoreText.setTextColor(context.getResources().getColor(R.color.library_black));
            holder.secondScoreText.setTextColor(context.getResources().getColor(R.color.library_black));

            // Dashes replace the scores only when there is no live data; otherwise the live scores
            // set above stay.
            if (bean.getMatches_constantly() == null) {
                holder.firstScoreText.setText("-");
                holder.secondScoreText.setText("-");
            }

            holder.liveLayout.setVisibility(View.VISIBLE);

            // This uses the session's own format field, not the live data's format. "0", "1" and
            // "2" map to BO1, BO2 and BO3, and any other value shows BO5.
            if (bean.getFormat().equals("0")) {
                holder.formatText.setText("BO1");
            } else if (bean.getFormat().equals("1")) {
                holder.formatText.setText("BO2");
            } else if (bean.getFormat().equals("2")) {
                holder.formatText.setText("BO3");
            } else {
                holder.formatText.setText("BO5");
            }

            // The per-map list stays hidden before the session starts, though the adapter below is
            // still attached.
            holder.scoreList.setVisibility(View.GONE);

        } else if (status.equals("1")) {
            holder.statusText.setText(context.getString(R.string.match_match_status_matching));

            // When live maps exist, the status text shows the latest map's name in upper case
            // instead of the generic status string. The time text then shows "图" followed by the
            // map count converted by MyStringUtils.numToString; for example, 3 maps give
            // numToString(3).
            if (bean.getMatches_constantly() != null && bean.getMatches_constantly().getMatch_data() != null && !bean.getMatches_constantly().getMatch_data().isEmpty()) {

                List<CourseDetailBean.MatchesHistoryBean> matchesHistoryBeans = bean.getMatches_constantly().getMatch_data();

                CourseDetailBean.MatchesHistoryBean matchesHistoryBean = matchesHistoryBeans.get(matchesHistoryBeans.size() - 1);

                holder.statusText.setText(matchesHistoryBean.getMap().toUpperCase());
                holder.timeText.setText("图" + MyStringUtils.numToString(matchesHistoryBeans.size()));
            }

            holder.firstScoreText.setTextColor(context.getResources().getColor(R.color.library_f75949));
            holder.secondScoreText.setTextColor(context.getResources().getColor(R.color.library_f75949));

            // Without live data, the stored scores are shown in the in-progress color.
            if (bean.getMatches_constantly() == null) {
                holder.firstScoreText.setText(bean.getTeam1_score());
                holder.secondScoreText.setText(bean.getTeam2_score());
            }

            holder.liveLayout.setVisibility(View.GONE);

            holder.scoreList.setVisibility(View.VISIBLE);
        } else {
            holder.statusText.setText(context.getString(R.string.match_match_status_after));

            // The grey time color set here is why the time color is reset at the top of this
            // method.
            holder.timeText.setTextColor(context.getResources().getColor(R.color.library_a1a0b5));

            holder.firstScoreText.setTextColor(context.getResources().getColor(R.color.library_black));
            holder.secondScoreText.setTextColor(context.getResources().getColor(R.color.library_black));

            if (bean.getMatches_constantly() == null) {
                holder.firstScoreText.setText(bean.getTeam1_score());
                holder.secondScoreText.setText(bean.getTeam2_score());
            }

            holder.liveLayout.setVisibility(View.GONE);

            holder.scoreList.setVisibility(View.VISIBLE);

            // Finished sessions always hide the flags, overriding anything the live-data block
            // turned on.
            holder.firstR1Flag.setVisibility(View.GONE);
            holder.secondR1Flag.setVisibility(View.GONE);
            holder.firstW5Flag.setVisibility(View.GONE);
            holder.secondW5Flag.setVisibility(View.GONE);
            holder.firstR16Flag.setVisibility(View.GONE);
            holder.secondR16Flag.setVisibility(View.GONE);
        }

        // A new nested adapter is created on every bind, so the score list always reflects the
        // list just built or stored in the bean.
        SimpleScoreAdapter adapter = new SimpleScoreAdapter(context);

        adapter.setDatas(bean.getMatch_score_list());

        holder.scoreList.setAdapter(adapter);

        // A tap opens the session detail page keyed by session id, which is read from the list
        // when the tap happens.
        holder.itemView.setOnClickListener(v -> {
            Router
                    .build("/battle/detail")
                    .withString("alias", sessionList.get(position).getSession_id())
                    .navigation();
        });

        // Touches on the nested list are passed to the row view, so a tap on the scores still
        // reaches the row click. The return value tells the nested list whether the row consumed
        // the event.
        holder.scoreList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return holder.itemView.onTouchEvent(event);
            }
        });
    }

    /**
     * Holder for date header rows; it has one date text and one weekday text.
     */
    public class TimeViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView weekText;

        public TimeViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            weekText = itemView.findViewById(R.id.tv_week);
        }
    }

    /**
     * Holder for session rows. It keeps every view that bindContentViewHolder updates, including
     * the nested score list and the paired flag icons for each side.
     */
    public class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView timeText;
        public TextView statusText;
        public ImageView firstTeamLogo;
        public ImageView secondTeamLogo;
        public TextView firstTeamName;
        public TextView secondTeamName;
        public TextView firstScoreText;
        public TextView secondScoreText;
        public RecyclerView scoreList;
        public SimpleRatingBar ratingBar;
        public RelativeLayout liveLayout;
        public TextView formatText;
        public LinearLayout background;
        public ImageView firstR1Flag;
        public ImageView secondR1Flag;
        public ImageView firstR16Flag;
        public ImageView secondR16Flag;
        public ImageView firstW5Flag;
        public ImageView secondW5Flag;

        /**
         * Looks up each view once per holder so that binds can update them directly.
         */
        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);

            timeText = itemView.findViewById(R.id.tv_time);

            statusText = itemView.findViewById(R.id.tv_status);

            firstTeamLogo = itemView.findViewById(R.id.iv_team_logo_first);
            secondTeamLogo = itemView.findViewById(R.id.iv_team_logo_second);

            firstTeamName = itemView.findViewById(R.id.tv_team_name_first);
            secondTeamName = itemView.findViewById(R.id.tv_team_name_second);

            firstScoreText = itemView.findViewById(R.id.tv_score_first);
            secondScoreText = itemView.findViewById(R.id.tv_score_second);

            scoreList = itemView.findViewById(R.id.rv_score);

            ratingBar = itemView.findViewById(R.id.ratingBar);

            liveLayout = itemView.findViewById(R.id.rl_live);

            formatText = itemView.findViewById(R.id.tv_format);

            background = itemView.findViewById(R.id.ll_bg);

            firstR1Flag = itemView.findViewById(R.id.iv_r1_first);
            secondR1Flag = itemView.findViewById(R.id.iv_r1_second);
            secondR16Flag = itemView.findViewById(R.id.iv_r16_second);
            firstR16Flag = itemView.findViewById(R.id.iv_r16_first);

            firstW5Flag = itemView.findViewById(R.id.iv_w5_first);
            secondW5Flag = itemView.findViewById(R.id.iv_w5_second);
        }
    }

    /**
     * Holder for event title rows; it has the event logo and name.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoImage;
        public TextView titleText;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);

            logoImage = itemView.findViewById(R.id.iv_logo);
            titleText = itemView.findViewById(R.id.tv_title_name);
        }
    }
}
