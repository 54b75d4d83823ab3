/*
 * Shows one row per map of a match: the map image, plus either pre-game win rates or a scoreboard.
 * The win-rate view is used when both total scores are "0", and the scoreboard view is used
 * otherwise. Callers assign matchList, team1Info and team2Info directly, because no setter exists
 * here. The team objects are read only when a row has scores. Rows are recycled, so each branch
 * sets the visibility, alpha and background itself, and nothing carries over from an earlier row.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.match.R;

import java.util.List;

public class MatchDetailAdapter extends RecyclerView.Adapter<MatchDetailAdapter.ViewHolder> {

    /**
     * Both teams share one bean type. Their logos fill the left and right logo views of scored
     * rows, so both must be set before any row with a non-zero total is bound.
     */
    public CourseDetailBean.Team1InfoBean team1Info;
    public CourseDetailBean.Team1InfoBean team2Info;
    /**
     * A null list makes getItemCount return 0, so the list simply shows nothing.
     */
    public List<CourseDetailBean.ListBean.LiveBean.MatchListBean> matchList;
    public Context context;

    public MatchDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (matchList == null) {
            return;
        }

        CourseDetailBean.ListBean.LiveBean.MatchListBean matchListBean = matchList.get(position);

        // The map image is loaded with corner radius 8 in both branches, so it is always refreshed
        // on rebind.
        MyGlideUtils.loadCornerImage(context,matchListBean.getMap_images(),8,holder.getMapImage());

        // Total scores are compared as strings, so the win-rate view is chosen only when both are
        // exactly "0". A null total here throws before any view changes.
        if (matchListBean.getTeam1_all_score().equals("0") && matchListBean.getTeam2_all_score().equals("0")) {
            //无比分，展示地图胜率

            holder.getEmptyLayout().setVisibility(View.VISIBLE);
            holder.getDataLayout().setVisibility(View.GONE);

            // Negative rates are clamped to 0 and written back into the bean, so the clamped value
            // stays in matchList after this bind.
            if (matchListBean.getTeam1_win_rate() < 0) {
                matchListBean.setTeam1_win_rate(0);
            }
            if (matchListBean.getTeam2_win_rate() < 0) {
                matchListBean.setTeam2_win_rate(0);
            }
            double d1 = matchListBean.getTeam1_win_rate();
            // The rate is a fraction that is scaled to a percent and truncated, not rounded. For
            // example, 0.678 becomes 67.8, intValue gives 67, and the text is "67%".
            holder.getLeftWin().setText(String.valueOf(((Double) (d1 * 100)).intValue()) + "%");
            double d2 = matchListBean.getTeam2_win_rate();
            holder.getRightWin().setText(String.valueOf(((Double) (d2 * 100)).intValue()) + "%");

            // Position is zero-based, so the first row reads "MAP1 · " followed by the map name
            // from MyMapNameUtils.
            holder.getEmptyName().setText("MAP" + (position+1) + " · " + MyMapNameUtils.getName(matchListBean.getMap()));

            // The half-transparent background is set here and replaced in the other branch,
            // because a recycled holder may still carry the other state.
            holder.getBgImage().setAlpha(0.5F);
            holder.getBgImage().setImageResource(R.drawable.match_shape_800_circle_4);

        } else {
            //有比分，展示对战信息
            holder.getEmptyLayout().setVisibility(View.GONE);
            holder.getDataLayout().setVisibility(View.VISIBLE);

            holder.getBgImage().setAlpha(0.8F);
            holder.getBgImage().setImageResource(R.drawable.match_shape_black_circle_4);

            // Status 1 shows a red "LIVE". Any other value shows a grey "MAPn" label, using the
            // same one-based numbering as the empty view.
            if (matchListBean.getMatch_status() == 1) {
                holder.getMatchStatus().setText("LIVE");
                holder.getMatchStatus().setTextColor(context.getResources().getColor(R.color.library_ff3b30));
            } else {
                holder.getMatchStatus().setText("MAP" + (position+1));
                holder.getMatchStatus().setTextColor(context.getResources().getColor(R.color.match_D9D9D9));
            }

            holder.getMapName().setText(" · " + MyMapNameUtils.getName(matchListBean.getMap()));

            MyGlideUtils.loadNormalImage(context, team1Info.getTeam_logo(), holder.getLeftLogo());
            MyGlideUtils.loadNormalImage(context, team2Info.getTeam_logo(), holder.getRightLogo());

            holder.getFirstLeftScore().setText(matchListBean.getTeam1_fh_score());
            holder.getSecondLeftScore().setText(matchListBean.getTeam1_sh_score());
            holder.getFirstRightScore().setText(matchListBean.getTeam2_fh_score());
            holder.getSecondRightScore().setText(matchListBean.getTeam2_sh_score());
            holder.getAllLeftScore().setText(matchListBean.getTeam1_all_score());
            holder.getAllRightScore().setText(matchListBean.getTeam2_all_score());

            // The totals are parsed to ints only for colour comparison. A non-numeric total throws
            // NumberFormatException.
            int left = Integer.valueOf(matchListBean.getTeam1_all_score());
            int right = Integer.valueOf(matchListBean.getTeam2_all_score());

            // The higher total stays white and the lower turns grey, and a tie keeps both white.
            // For example, 13 to 10 gives a white left score and a grey right score.
            if (left == right) {
                holder.getAllLeftScore().setTextColor(context.getResources().getColor(R.color.library_white));
                holder.getAllRightScore().setTextColor(context.getResources().getColor(R.color.library_white));
            } else if (left > right) {
                holder.getAllLeftScore().setTextColor(context.getResources().getColor(R.color.library_white));
                holder.getAllRightScore().setTextColor(context.getResources().getColor(R.color.library_747474));
            } else {
                holder.getAllLeftScore().setTextColor(context.getResources().getColor(R.color.library_747474));
                holder.getAllRightScore().setTextColor(context.getResources().getColor(R.color.library_white));
            }

            // Extra scores of "0" on both sides mean no extra period was played, so dashes are
            // shown instead of numbers.
            if (matchListBean.getTeam1_extra_score().equals("0") && matchListBean.getTeam2_extra_score().equals("0")) {
                holder.getThirdLeftScore().setText("- ");
                holder.getThirdRightScore().setText(" -");
            } else {
                holder.getThirdLeftScore().setText(matchListBean.getTeam1_extra_score());
                holder.getThirdRightScore().setText(matchListBean.getTeam2_extra_score());
            }
        }
    }

    @Override
    public int getItemCount() {
        return matchList == null ? 0 : matchList.size();
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_match_detail, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Looks up every child view once per inflated row, so binds only set content on the cached
     * references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView allLeftScore;//总比分左
        public TextView allRightScore;//总比分右
        public TextView firstLeftScore;//上半场比分左
        public TextView firstRightScore;//上半场比分右
        public TextView secondLeftScore;//下半场比分左
        public TextView secondRightScore;//下半场比分右
        public TextView thirdLeftScore;//加时比分左
        public TextView thirdRightScore;//加时比分右
        public ImageView mapImage, leftLogo, rightLogo;//地图图片，战队logo
        public ImageView bgImage;

        /**
         * After a bind, exactly one of these layouts is visible: emptyLayout for win rates, or
         * dataLayout for scores.
         */
        public RelativeLayout emptyLayout, dataLayout;//空比分，有比分
        public TextView leftWin, rightWin, emptyName; //胜利率，地图名
        public TextView matchStatus, mapName; //比赛状态，地图名

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            mapImage = itemView.findViewById(R.id.iv_map);

            firstLeftScore = itemView.findViewById(R.id.tv_score_first_left);
            secondLeftScore = itemView.findViewById(R.id.tv_score_second_left);
            thirdLeftScore = itemView.findViewById(R.id.tv_score_third_left);

            firstRightScore = itemView.findViewById(R.id.tv_score_first_right);
            secondRightScore = itemView.findViewById(R.id.tv_score_second_right);
            thirdRightScore = itemView.findViewById(R.id.tv_score_third_right);

            allLeftScore = itemView.findViewById(R.id.tv_score_all_left);
            allRightScore = itemView.findViewById(R.id.tv_score_all_right);

            leftLogo = itemView.findViewById(R.id.iv_left_logo);
            rightLogo = itemView.findViewById(R.id.iv_right_logo);

            dataLayout = itemView.findViewById(R.id.rl_data);
            emptyLayout = itemView.findViewById(R.id.rl_empty_match);

            leftWin = itemView.findViewById(R.id.tv_left_win);
            rightWin = itemView.findViewById(R.id.tv_right_win);
            emptyName = itemView.findViewById(R.id.tv_name_empty);

            matchStatus = itemView.findViewById(R.id.tv_match_status);
            mapName = itemView.findViewById(R.id.tv_map_name);

            bgImage = itemView.findViewById(R.id.iv_bg);
        }

        public ImageView getMapImage() {
            return mapImage;
        }

        public RelativeLayout getEmptyLayout() {
            return emptyLayout;
        }

        public ImageView getRightLogo() {
            return rightLogo;
        }

        public TextView getFirstLeftScore() {
            return firstLeftScore;
        }

        public TextView getSecondLeftScore() {
            return secondLeftScore;
        }

        public TextView getFirstRightScore() {
            return firstRightScore;
        }

        public TextView getSecondRightScore() {
            return secondRightScore;
        }

        public TextView getAllLeftScore() {
            return allLeftScore;
        }

        public TextView getAllRightScore() {
            return allRightScore;
        }

        public TextView getThirdLeftScore() {
            return thirdLeftScore;
        }

        public TextView getThirdRightScore() {
            return thirdRightScore;
        }

        public RelativeLayout getDataLayout() {
            return dataLayout;
        }

        public TextView getLeftWin() {
            return leftWin;
        }

        public TextView getRightWin() {
            return rightWin;
        }

        public TextView getEmptyName() {
            return emptyName;
        }

        public ImageView getBgImage() {
            return bgImage;
        }

        public TextView getMatchStatus() {
            return matchStatus;
        }

        public TextView getMapName() {
            return mapName;
        }

        public ImageView getLeftLogo() {
            return leftLogo;
        }
    }
}
