/*
 * Lists a player's match records, one row per record, in a RecyclerView. Each row shows the score,
 * rating, map, kills/deaths/assists, the finish time and a match-mode label. Depending on the
 * match type it also shows either a level grade or an elo value with its change. A win, draw or
 * loss color and icon, up to two achievement icons, and a divider hidden on the last row complete
 * the row. The constructor runs Router.inject so that presenterService is filled in before any
 * click. A click checks the login status through that service and opens "/me/record/detail" with
 * the domain and match code only when the status allows it. setRecords and setDomain only store
 * their values, so the caller must notify the adapter afterwards.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.meBean.MatchRecordListBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.me.R;

import java.util.List;

public class MatchRecordAdapter extends RecyclerView.Adapter<MatchRecordAdapter.ViewHolder> {

    /**
     * Kept as the caller's list, not a copy. Null means no rows.
     */
    public List<MatchRecordListBean> records;
    public Context context;

    /**
     * Filled in by the generated injector when the constructor calls Router.inject. The click
     * handler dereferences it without a null check.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Stays null until setDomain is called, and is passed through as a route extra.
     */
    public String domain;

    public MatchRecordAdapter(Context context) {
        // Injection must come before any click can reach presenterService, which is why it is the
        // first step in the constructor.
        Router.inject(this);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return records == null ? 0 : records.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_match_record, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (records == null) {
            return;
        }
        MatchRecordListBean bean = records.get(position);

        String scoreLeft = bean.getGroup1_all_score();
        String scoreRight = bean.getGroup2_all_score();

        ViewHolder.getScoreText(holder).setText(scoreLeft + ":" + scoreRight);
        ViewHolder.getRatingText(holder).setText(bean.getRating());

        // The rating is held as a string and parsed here, so a non-numeric value throws
        // NumberFormatException. A rating of "0.85" gets library_a4a4a4, while "1.00" and above
        // get library_3a3a3a.
        if (Double.valueOf(bean.getRating()) < 1) {
            ViewHolder.getRatingText(holder).setTextColor(context.getResources().getColor(R.color.library_a4a4a4));
        } else {
            ViewHolder.getRatingText(holder).setTextColor(context.getResources().getColor(R.color.library_3a3a3a));
        }

        ViewHolder.getMapText(holder).setText(MyMapNameUtils.getName(bean.getMap()));
        // Kills, deaths and assists are joined with slashes, for example 20/15/4.
        ViewHolder.getKillText(holder).setText(bean.getKill() + "/" + bean.getDeath() + "/" + bean.getAssist());
        // The raw match_type code is kept here for choosing the mode label further down.
        String matchModel = bean.getMatch_type();

        // Types "8" and "9" show a grade instead of elo. They hide the elo and change views, then
        // show the level name in the level color. Color.parseColor throws IllegalArgumentException
        // if level_color is not a form it accepts, such as "#RRGGBB".
        if (bean.getMatch_type().equals("8") || bean.getMatch_type().equals("9")) {
            ViewHolder.getEloText(holder).setVisibility(View.GONE);
            ViewHolder.getChangeText(holder).setVisibility(View.GONE);
            ViewHolder.getGradeText(holder).setVisibility(View.VISIBLE);

            ViewHolder.getGradeText(holder).setText(bean.getLevel_name());
            ViewHolder.getGradeText(holder).setTextColor(Color.parseColor(bean.getLevel_color()));
        } else {
            ViewHolder.getGradeText(holder).setVisibility(View.GONE);
            ViewHolder.getEloText(holder).setVisibility(View.VISIBLE);

            // When placement is "0", a fixed label replaces the elo number and the change view is
            // hidden. Otherwise origin_elo is parsed and truncated, so "1523.7" shows as 1523.
            if (bean.getPlacement().equals("0")) {
                ViewHolder.getEloText(holder).setText("定级赛");
                ViewHolder.getChangeText(holder).setVisibility(View.GONE);
            } else {
                ViewHolder.getChangeText(holder).setVisibility(View.VISIBLE);
                ViewHolder.getEloText(holder).setText(String.valueOf(Double.valueOf(bean.getOrigin_elo()).intValue()));
            }

            // The change text and color are set even when the placement case has hidden the view.
            // getChange_elo must not be null here.
            String change = bean.getChange_elo();
            // A value containing "-" is shown as it is, in red. Anything else gets a "+" prefix
            // and green, so "12" shows as "+12".
            if (change.contains("-")) {
                ViewHolder.getChangeText(holder).setText(change);
                ViewHolder.getChangeText(holder).setTextColor(context.getResources().getColor(R.color.library_red));
            } else {
                ViewHolder.getChangeText(holder).setText("+" + change);
                ViewHolder.getChangeText(holder).setTextColor(context.getResources().getColor(R.color.library_green));
            }
        }

        ViewHolder.getTimeText(holder).setText(MyTimeUtils.getTime(bean.getEnd_time()));

        // This default label is what remains when the code matches none of the cases below.
        String matchDes = "普通匹配";
        String game_type = bean.getGame_type();
        // Codes "9" and "8" are checked before game_type. The game_type "pug_c" case is reached
        // only for other codes, and it reuses the same highlighted label as "9". All three
        // highlighted cases set the same color and make the mode icon visible.
        if (matchModel.equals("9")) {
            matchDes = "优先匹配";
            ViewHolder.getMatchModelText(holder).setText(matchDes);
            ViewHolder.getMatchModelText(holder).setTextColor(context.getResources().getColor(R.color.library_13a92d));
            ViewHolder.getMatchModelImage(holder).setVisibility(View.VISIBLE);
        } else if (matchModel.equals("8")) {
            matchDes = "优先单排";
            ViewHolder.getMatchModelText(holder).setText(matchDes);
            ViewHolder.getMatchModelText(holder).setTextColor(context.getResources().getColor(R.color.library_13a92d));
            ViewHolder.getMatchModelImage(holder).setVisibility(View.VISIBLE);
        } else if (game_type != null && game_type.equals("pug_c")) {
            ViewHolder.getMatchModelText(holder).setText("优先匹配");
            ViewHolder.getMatchModelText(holder).setTextColor(context.getResources().getColor(R.color.library_13a92d));
            ViewHolder.getMatchModelImage(holder).setVisibility(View.VISIBLE);
        } else {
            ViewHolder.getMatchModelImage(holder).setVisibility(View.GONE);
            ViewHolder.getMatchModelText(holder).setTextColor(context.getResources().getColor(R.color.library_black));

            // Codes "5", "1", "2", "3", "4" and "6" each have their own label. Any other code
            // falls back to the default label.
            if (matchModel.equals("5")) {
                matchDes = "十人约战";
                ViewHolder.getMatchModelText(holder).setText(matchDes);
            } else if (matchModel.equals("1")) {
                matchDes = "天梯匹配";
                ViewHolder.getMatchModelText(holder).setText(matchDes);
            } else if (matchModel.equals("2")) {
                matchDes = "自助比赛";
                ViewHolder.getMatchModelText(holder).setText(matchDes);
            } else if (matchModel.equals("3")) {
                matchDes = "锦标赛";
                ViewHolder.getMatchModelText(holder).setText(matchDes);
            } else if (matchModel.equals("4")) {
                matchDes = "5EPL";
                ViewHolder.getMatchModelText(holder).setText(matchDes);
            } else if (matchModel.equals("6")) {
                matchDes = "5EPL-C";
                ViewHolder.getMatchModelText(holder).setText(matchDes);
            } else {
                ViewHolder.getMatchModelText(holder).setText(matchDes);
            }
        }

        // is_win "1" means a win. Otherwise, equal score strings mean a draw and anything else is
        // a loss. For example, "16" and "16" is a draw, while "13" and "16" is a loss.
        if (bean.getIs_win().equals("1")) {
            ViewHolder.getColorView(holder).setBackgroundResource(R.color.library_96d3a0);
            ViewHolder.getResultImage(holder).setImageResource(R.drawable.library_icon_win);
        } else {
            if (scoreLeft.equals(scoreRight)) {
                ViewHolder.getColorView(holder).setBackgroundResource(R.color.library_c4ccce);
                ViewHolder.getResultImage(holder).setImageResource(R.drawable.library_icon_ping);
            } else {
                ViewHolder.getColorView(holder).setBackgroundResource(R.color.library_f39a94);
                ViewHolder.getResultImage(holder).setImageResource(R.drawable.library_icon_lose);
            }
        }

        // These four counts must be non-null strings. Empty or "0" means the achievement did not
        // happen.
        String v5 = bean.getEnd_1v5();
        String v4 = bean.getEnd_1v4();
        String k5 = bean.getKill_5();
        String k4 = bean.getKill_4();

        // The four achievements rank 1v5, then five kills, then 1v4, then four kills. The first
        // slot gets the highest one present and the second slot the next one present, so at most
        // two icons show. For example, v5 "0", k5 "1", v4 "2" and k4 "3" give kill_five first and
        // one_v_four second, and four kills is not shown.
        if (!v5.isEmpty() && !v5.equals("0")) {
            ViewHolder.getFirstAchievementImage(holder).setVisibility(View.VISIBLE);
            ViewHolder.getFirstAchievementImage(holder).setImageResource(R.drawable.library_icon_one_v_five);

            if (!k5.isEmpty() && !k5.equals("0")) {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.VISIBLE);
                ViewHolder.getSecondAchievementImage(holder).setImageResource(R.drawable.library_icon_kill_five);
            } else if (!v4.isEmpty() && !v4.equals("0")) {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.VISIBLE);
                ViewHolder.getSecondAchievementImage(holder).setImageResource(R.drawable.library_icon_one_v_four);
            } else if (!k4.isEmpty() && !k4.equals("0")) {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.VISIBLE);
                ViewHolder.getSecondAchievementImage(holder).setImageResource(R.drawable.library_icon_kill_four);
            } else {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.GONE);
            }
        } else if (!k5.isEmpty() && !k5.equals("0")) {
            ViewHolder.getFirstAchievementImage(holder).setVisibility(View.VISIBLE);
            ViewHolder.getFirstAchievementImage(holder).setImageResource(R.drawable.library_icon_kill_five);

            if (!v4.isEmpty() && !v4.equals("0")) {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.VISIBLE);
                ViewHolder.getSecondAchievementImage(holder).setImageResource(R.drawable.library_icon_one_v_four);
            } else if (!k4.isEmpty() && !k4.equals("0")) {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.VISIBLE);
                ViewHolder.getSecondAchievementImage(holder).setImageResource(R.drawable.library_icon_kill_four);
            } else {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.GONE);
            }
        } else if (!v4.isEmpty() && !v4.equals("0")) {
            ViewHolder.getFirstAchievementImage(holder).setVisibility(View.VISIBLE);
            ViewHolder.getFirstAchievementImage(holder).setImageResource(R.drawable.library_icon_one_v_four);

            if (!k4.isEmpty() && !k4.equals("0")) {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.VISIBLE);
                ViewHolder.getSecondAchievementImage(holder).setImageResource(R.drawable.library_icon_kill_four);
            } else {
                ViewHolder.getSecondAchievementImage(holder).setVisibility(View.GONE);
            }
        } else if (!k4.isEmpty() && !k4.equals("0")) {
            ViewHolder.getFirstAchievementImage(holder).setVisibility(View.VISIBLE);
            ViewHolder.getSecondAchievementImage(holder).setVisibility(View.GONE);
            ViewHolder.getFirstAchievementImage(holder).setImageResource(R.drawable.library_icon_kill_four);
        } else {
            ViewHolder.getFirstAchievementImage(holder).setVisibility(View.GONE);
            ViewHolder.getSecondAchievementImage(holder).setVisibility(View.GONE);
        }

        // The divider is hidden only on the row bound at the last index of the list at bind time.
        if (position == records.size() - 1) {
            ViewHolder.getLineView(holder).setVisibility(View.GONE);
        } else {
            ViewHolder.getLineView(holder).setVisibility(View.VISIBLE);
        }

        // Each click first asks presenterService for the login status. Codes -1 and 30001 show the
        // login dialog, and 30002 shows the result's message as an error toast. Any other code
        // opens the record detail route with the domain and the match code of the item at the
        // bound position.
        holder.itemView.setOnClickListener(view -> {
            presenterService.getLoginStatus((ResultCallback<ResultBean>) result -> {
                int code = result.getResultCode();
                switch (code) {
                    case -1:
                    case 30001:
                        NoLoginDialog.show(context);
                        break;
                    case 30002:
                        MyToastUtils.showError(result.getMsg());
                        break;
                    default:
                        Router.build("/me/record/detail")
                                .withString("domain", domain)
                                .withString("matchCode", records.get(position).getMatch_code())
                                .navigation();
                        break;
                }
            });
        });
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setRecords(List<MatchRecordListBean> records) {
        this.records = records;
    }

    /**
     * Caches every view of the me_item_match_record layout at creation time. The static getters
     * return those fields so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public View colorView;
        public TextView scoreText;
        public TextView mapText;
        public TextView ratingText;
        public TextView eloText;
        public TextView changeText;
        public ImageView firstAchievementImage;
        public ImageView secondAchievementImage;
        public ImageView matchModelImage;
        public TextView matchModelText;
        public TextView timeText;
        public ImageView resultImage;
        public TextView killText;
        public TextView gradeText;
        public View lineView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            colorView = itemView.findViewById(R.id.v_color);
            scoreText = itemView.findViewById(R.id.tv_score);
            mapText = itemView.findViewById(R.id.tv_map);
            ratingText = itemView.findViewById(R.id.tv_rating);
            eloText = itemView.findViewById(R.id.tv_elo);
            changeText = itemView.findViewById(R.id.tv_change);
            firstAchievementImage = itemView.findViewById(R.id.iv_achievement_first);
            secondAchievementImage = itemView.findViewById(R.id.iv_achievement_second);
            matchModelImage = itemView.findViewById(R.id.iv_match_model);
            matchModelText = itemView.findViewById(R.id.tv_match_model);
            timeText = itemView.findViewById(R.id.tv_time);
            resultImage = itemView.findViewById(R.id.iv_result);
            killText = itemView.findViewById(R.id.tv_kill);
            gradeText = itemView.findViewById(R.id.tv_grade);
            lineView = itemView.findViewById(R.id.v_line);
        }

        public static TextView getScoreText(ViewHolder holder) {
            return holder.scoreText;
        }

        public static TextView getRatingText(ViewHolder holder) {
            return holder.ratingText;
        }

        public static View getColorView(ViewHolder holder) {
            return holder.colorView;
        }

        public static ImageView getResultImage(ViewHolder holder) {
            return holder.resultImage;
        }

        public static ImageView getFirstAchievementImage(ViewHolder holder) {
            return holder.firstAchievementImage;
        }

        public static ImageView getSecondAchievementImage(ViewHolder holder) {
            return holder.secondAchievementImage;
        }

        public static View getLineView(ViewHolder holder) {
            return holder.lineView;
        }

        public static TextView getMapText(ViewHolder holder) {
            return holder.mapText;
        }

        public static TextView getKillText(ViewHolder holder) {
            return holder.killText;
        }

        public static TextView getEloText(ViewHolder holder) {
            return holder.eloText;
        }

        public static TextView getChangeText(ViewHolder holder) {
            return holder.changeText;
        }

        public static TextView getGradeText(ViewHolder holder) {
            return holder.gradeText;
        }

        public static TextView getTimeText(ViewHolder holder) {
            return holder.timeText;
        }

        public static TextView getMatchModelText(ViewHolder holder) {
            return holder.matchModelText;
        }

        public static ImageView getMatchModelImage(ViewHolder holder) {
            return holder.matchModelImage;
        }

    }
}
