/*
 * Renders one row per player of a match: kill/assist/death, rating, elo and extra stats in an
 * expandable panel. setMatches stores the list and counts players per match team, so
 * onBindViewHolder can show a team-side icon. setCurrentUid picks the row that is highlighted and
 * expanded shortly after binding. Match types "8" and "9" switch a row to a grade layout whose
 * nested horizontal list holds exactly four KillCountBean entries built from the clutch and
 * multi-kill counts. Header clicks go to the injected presenterService, and panel clicks resize
 * and toggle the row's MyExpandLayout.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyExpandLayout;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.KillCountBean;
import com.ixvolio.me.bean.UserMatchDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlayerOfMatchDetailAdapter extends RecyclerView.Adapter<PlayerOfMatchDetailAdapter.ViewHolder> {
    
    /**
     * Assigned by the generated ARouter syringe, which looks up the "/presenter/service" route.
     * Header clicks use it to open a player's profile.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    
    /**
     * Rows in display order, read by bind position and again inside click handlers. Set it through
     * setMatches so that teamCounts and teamSides cover every team id, because bind unboxes their
     * lookups.
     */
    public List<UserMatchDetailBean.UserMatchDataBean> matches;
    
    /**
     * Used to inflate rows, read colors and load images, and handed to each nested
     * KillCountAdapter.
     */
    public Context context;
    
    // number of players per match team
    public HashMap<String, Integer> teamCounts = new HashMap<>();
    
    // side index (0 or 1) of each team that has more than one player
    public HashMap<String, Integer> teamSides = new HashMap<>();
    
    /**
     * Uid of the row to highlight and expand. It is compared with String.equals against each row's
     * uid, so a null value matches no row.
     */
    public String currentUid;
    
    public PlayerOfMatchDetailAdapter(Context context) {
        Router.inject(this);
        this.context = context;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row itself; the parent is
        // still passed so its layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_player_match_detail, parent, false);
        return new ViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        
        // There is nothing to bind while no list is set; getItemCount also reports 0 in that case.
        if (matches == null) {
            return;
        }
        
        final UserMatchDetailBean.UserMatchDataBean match = matches.get(position);
        
        MyGlideUtils.loadCircleImage(context, match.getUser_info().getAvatar_url(), holder.headerImage);
        holder.nameText.setText(match.getUsername());
        
        // Shown as kill/assist/death, e.g. kill 21, assist 4, death 15 gives "21/4/15".
        holder.kadText.setText(match.getKill() + "/" + match.getAssist() + "/" + match.getDeath());
        
        holder.rwsText.setText(match.getRws());
        
        // A rating of 1 or more is green and anything below is red, e.g. 0.98 is red and 1.00 is
        // green.
        if (match.getRating() >= 1) {
            holder.ratingText.setTextColor(context.getResources().getColor(R.color.library_green));
        } else {
            holder.ratingText.setTextColor(context.getResources().getColor(R.color.library_red));
        }
        holder.ratingText.setText(MyStringUtils.getDouble(match.getRating()));
        
        // Placement "0" shows the placement label instead of elo and hides the change text.
        // Otherwise the origin elo is parsed as a double and truncated, e.g. "1523.8" becomes
        // "1523".
        if (match.getPlacement().equals("0")) {
            holder.changeText.setVisibility(View.GONE);
            holder.eloText.setText("定级赛");
        } else {
            holder.changeText.setVisibility(View.VISIBLE);
            holder.eloText.setText(String.valueOf(Double.valueOf(match.getOrigin_elo()).intValue()));
            // A change containing "-" counts as a loss and is shown red as received. Any other
            // value is shown green with a "+" prefix, e.g. "12" becomes "+12".
            if (match.getChange_elo().contains("-")) {
                holder.changeText.setTextColor(context.getResources().getColor(R.color.library_red));
                holder.changeText.setText(match.getChange_elo());
            } else {
                holder.changeText.setTextColor(context.getResources().getColor(R.color.library_green));
                holder.changeText.setText("+" + match.getChange_elo());
            }
            
        }
        
        holder.adrText.setText(match.getAdr());
        
        holder.firstKillText.setText(match.getFirst_kill());
        
        // Sums the 2- to 5-kill round counts. Each string is parsed with Integer.valueOf, so a
        // non-integer value throws NumberFormatException. E.g. "3", "1", "0", "0" gives "4".
        holder.moreKillText.setText(String.valueOf(Integer.valueOf(match.getKill_2()) + Integer.valueOf(match.getKill_3()) +
                Integer.valueOf(match.getKill_4()) + Integer.valueOf(match.getKill_5())));
        
        // Clutch wins from 1v1 to 1v5 are parsed the same way and summed into one count, e.g. "2",
        // "1", "0", "0", "0" gives "3".
        holder.endKillText.setText(String.valueOf(Integer.valueOf(match.getEnd_1v1()) + Integer.valueOf(match.getEnd_1v2()) +
                Integer.valueOf(match.getEnd_1v3()) + Integer.valueOf(match.getEnd_1v4()) + Integer.valueOf(match.getEnd_1v5())));
        
        // The normal layout shows the headshot value as received; the grade layout below converts
        // it to a percentage.
        holder.headerRateText.setText(match.getPer_headshot());
        
        // Maps account status to a badge: 0 hides it, and -1, -2 and -4 each pick a different
        // icon. Any other value leaves the badge as the recycled holder last had it.
        int banStatus = match.getUser_info().getAccount_status();
        if (banStatus == 0) {
            holder.headerBanImage.setVisibility(View.GONE);
        } else if (banStatus == -1) {
            holder.headerBanImage.setVisibility(View.VISIBLE);
            holder.headerBanImage.setImageResource(R.drawable.me_icon_header_ban_break_rule);
        } else if (banStatus == -2) {
            holder.headerBanImage.setVisibility(View.VISIBLE);
            holder.headerBanImage.setImageResource(R.drawable.me_icon_header_ban_malice);
        } else if (banStatus == -4) {
            holder.headerBanImage.setVisibility(View.VISIBLE);
            holder.headerBanImage.setImageResource(R.drawable.me_icon_header_ban_cheat);
        }
        
        // Types "8" and "9" use the grade layout, which hides the normal stats block, elo text and
        // change text and shows the level image and kill-count strip. The else branch restores all
        // of these because holders are reused across row types.
        if (match.getMatch_type().equals("9") || match.getMatch_type().equals("8")) {
            holder.normalLayout.setVisibility(View.GONE);
            holder.dataGradeLayout.setVisibility(View.VISIBLE);
            holder.eloText.setVisibility(View.GONE);
            holder.changeText.setVisibility(View.GONE);
            holder.gradeImage.setVisibility(View.VISIBLE);
            
            MyGlideUtils.loadNormalImageNullPlace(context, match.getLevel_url(), holder.gradeImage);
            
            holder.adrGradeText.setText(match.getAdr());
            holder.firstKillGradeText.setText(match.getFirst_kill());
            // The headshot ratio is scaled and truncated, e.g. "0.456" gives 45.6, shown as "45%".
            Double headerGradeRate = Double.valueOf(match.getPer_headshot()) * 100;
            holder.headerRateGradeText.setText(headerGradeRate.intValue() + "%");
            
            // Placement rows hide the elo-change label and its two side texts and show the
            // placement label. Other rows show the origin elo, truncated as in the normal layout.
            if (match.getPlacement().equals("0")) {
                holder.eloChangeLeftText.setVisibility(View.GONE);
                holder.eloChangeRightText.setVisibility(View.GONE);
                holder.eloChangeGradeText.setVisibility(View.GONE);
                holder.eloGradeText.setText("定级赛");
            } else {
                holder.eloChangeLeftText.setVisibility(View.VISIBLE);
                holder.eloChangeRightText.setVisibility(View.VISIBLE);
                holder.eloChangeGradeText.setVisibility(View.VISIBLE);
                Double grade = Double.valueOf(match.getOrigin_elo());
                holder.eloGradeText.setText(grade.intValue() + "");
                
            }
            
            // This runs whatever the placement is; the text is only seen when the branch above
            // made it visible.
            if (match.getChange_elo().contains("-")) {
                holder.eloChangeGradeText.setTextColor(context.getResources().getColor(R.color.library_red));
                holder.eloChangeGradeText.setText(match.getChange_elo());
            } else {
                holder.eloChangeGradeText.setTextColor(context.getResources().getColor(R.color.library_green));
                holder.eloChangeGradeText.setText("+" + match.getChange_elo());
            }
            
            // two clutch entries followed by two multi-kill entries
            List<KillCountBean> killCountBeans = new ArrayList<>();
            // Collects clutch counts that are neither empty nor "0", from 1v5 down to 1v1, so the
            // list starts with the hardest clutches won.
            if (!match.getEnd_1v5().isEmpty() && !match.getEnd_1v5().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("1v5");
                bean.setKillCount(match.getEnd_1v5());
                killCountBeans.add(bean);
            }
            if (!match.getEnd_1v4().isEmpty() && !match.getEnd_1v4().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("1v4");
                bean.setKillCount(match.getEnd_1v4());
                killCountBeans.add(bean);
            }
            if (!match.getEnd_1v3().isEmpty() && !match.getEnd_1v3().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("1v3");
                bean.setKillCount(match.getEnd_1v3());
                killCountBeans.add(bean);
            }
            if (!match.getEnd_1v2().isEmpty() && !match.getEnd_1v2().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("1v2");
                bean.setKillCount(match.getEnd_1v2());
                killCountBeans.add(bean);
            }
            if (!match.getEnd_1v1().isEmpty() && !match.getEnd_1v1().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("1v1");
                bean.setKillCount(match.getEnd_1v1());
                killCountBeans.add(bean);
            }
            
            // Keeps only the two hardest clutches, e.g. if 1v4, 1v3 and 1v1 are present, 1v4 and
            // 1v3 remain.
            while (killCountBeans.size() > 2) {
                killCountBeans.remove(killCountBeans.size() - 1);
            }
            
            // When no clutch was won, 1v5 and 1v4 are added with their raw values so the clutch
            // slots still hold two entries.
            if (killCountBeans.size() == 0) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("1v5");
                bean.setKillCount(match.getEnd_1v5());
                killCountBeans.add(bean);
                
                KillCountBean bean2 = new KillCountBean();
                bean2.setKillType("1v4");
                bean2.setKillCount(match.getEnd_1v4());
                killCountBeans.add(bean2);
            }
            // With one clutch found: if it is 1v5, 1v4 is added after it; otherwise 1v5 goes in
            // front. E.g. with only 1v2 = "3" the list becomes [1v5 "0", 1v2 "3"]. After this step
            // the list always has exactly two entries.
            if (killCountBeans.size() == 1) {
                if (!match.getEnd_1v5().isEmpty() && !match.getEnd_1v5().equals("0")) {
                    KillCountBean bean = new KillCountBean();
                    bean.setKillType("1v4");
                    bean.setKillCount(match.getEnd_1v4());
                    killCountBeans.add(bean);
                } else {
                    KillCountBean bean = new KillCountBean();
                    bean.setKillType("1v5");
                    bean.setKillCount(match.getEnd_1v5());
                    killCountBeans.add(0, bean);
                }
            }
            
            // Appends multi-kill counts that are neither empty nor "0", from 5 kills down to 1,
            // after the two clutch entries.
            if (!match.getKill_5().isEmpty() && !match.getKill_5().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("kill5");
                bean.setKillCount(match.getKill_5());
                killCountBeans.add(bean);
            }
            if (!match.getKill_4().isEmpty() && !match.getKill_4().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("kill4");
                bean.setKillCount(match.getKill_4());
                killCountBeans.add(bean);
            }
            if (!match.getKill_3().isEmpty() && !match.getKill_3().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("kill3");
                bean.setKillCount(match.getKill_3());
                killCountBeans.add(bean);
            }
            if (!match.getKill_2().isEmpty() && !match.getKill_2().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("kill2");
                bean.setKillCount(match.getKill_2());
                killCountBeans.add(bean);
            }
            if (!match.getKill_1().isEmpty() && !match.getKill_1().equals("0")) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("kill1");
                bean.setKillCount(match.getKill_1());
                killCountBeans.add(bean);
            }
            
            // Caps the list at two clutch entries plus two multi-kill entries, e.g. if kill4,
            // kill3 and kill1 are present, kill4 and kill3 remain.
            while (killCountBeans.size() > 4) {
                killCountBeans.remove(killCountBeans.size() - 1);
            }
            
            // When there is no multi-kill, kill5 and kill4 are added with their raw values,
            // mirroring the clutch fallback.
            if (killCountBeans.size() == 2) {
                KillCountBean bean = new KillCountBean();
                bean.setKillType("kill5");
                bean.setKillCount(match.getKill_5());
                killCountBeans.add(bean);
                
                KillCountBean bean2 = new KillCountBean();
                bean2.setKillType("kill4");
                bean2.setKillCount(match.getKill_4());
                killCountBeans.add(bean2);
            }
            // With one multi-kill: if it is kill5, kill4 is added after it; otherwise kill5 is
            // inserted at index 2 before the found entry. E.g. with only kill2 = "1" the list
            // becomes [clutch, clutch, kill5, kill2], so the strip always holds four entries.
            if (killCountBeans.size() == 3) {
                if (!match.getKill_5().isEmpty() && !match.getKill_5().equals("0")) {
                    KillCountBean bean = new KillCountBean();
                    bean.setKillType("kill4");
                    bean.setKillCount(match.getKill_4());
                    killCountBeans.add(bean);
                } else {
                    KillCountBean bean = new KillCountBean();
                    bean.setKillType("kill5");
                    bean.setKillCount(match.getKill_5());
                    killCountBeans.add(2, bean);
                }
            }
            
            // A new horizontal layout manager and KillCountAdapter are built on every bind,
            // replacing whatever the recycled holder showed.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            KillCountAdapter killCountAdapter = new KillCountAdapter(context);
            killCountAdapter.setKillCounts(killCountBeans);
            holder.recyclerView.setAdapter(killCountAdapter);
        } else {
            // Restores the normal-layout state that an earlier grade-type bind of this holder may
            // have hidden.
            holder.normalLayout.setVisibility(View.VISIBLE);
            holder.dataGradeLayout.setVisibility(View.GONE);
            holder.eloText.setVisibility(View.VISIBLE);
            holder.changeText.setVisibility(match.getPlacement().equals("0") ? View.GONE : View.VISIBLE);
            holder.gradeImage.setVisibility(View.GONE);
            
        }
        
        // The listener captures the bind position and reads the list again at click time. Grade
        // rows get a 55dp panel height and others 30dp; the height is set before any toggle so it
        // matches this row's type.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matches.get(position).getMatch_type().equals("8") || matches.get(position).getMatch_type().equals("9")) {
                    holder.expandLayout.setViewHeight(SizeUtils.dp2px(55.0F));
                } else {
                    holder.expandLayout.setViewHeight(SizeUtils.dp2px(30.0F));
                }
                
                // An expanded panel collapses and a collapsed one toggles open. The arrow then
                // rotates according to the new state.
                if (holder.expandLayout.isExpand()) {
                    holder.expandLayout.collapse();
                } else {
                    holder.expandLayout.toggleExpand();
                }
                
                RotateUtils.rotateArrow(holder.arrowImage, !holder.expandLayout.isExpand());
            }
        });
        
        // Opens the tapped player's profile using the domain from its user info.
        holder.headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterService.startToUserInfoUI(matches.get(position).getUser_info().getDomain());
            }
        });
        
        // Resets state a recycled holder may carry: a collapsed panel, the default background and
        // no pending expand task. Clearing expandTask also disarms any task an earlier bind
        // posted, because that task checks that it is still the current one.
        holder.expandLayout.initExpand(false);
        holder.expandTask = null;
        holder.backgroundLayout.setBackgroundResource(R.color.me_222c3a);
        
        // highlight and expand the current user's row
        if (match.getUser_info() != null && match.getUser_info().getUid() != null) {
            // Only the row whose uid equals currentUid gets a delayed task, which highlights its
            // background, expands the panel and rotates the arrow.
            if (match.getUser_info().getUid().equals(currentUid)) {
                holder.expandTask = new Runnable() {
                    @Override
                    public void run() {
                        // The task acts only while it is still the holder's expandTask. If the
                        // holder was rebound within the delay, expandTask was cleared or replaced,
                        // and this stale task does nothing.
                        if (holder.expandTask != this) {
                            return;
                        }
                        holder.backgroundLayout.setBackgroundResource(R.color.me_303e51);
                        holder.expandLayout.toggleExpand();
                        RotateUtils.rotateArrow(holder.arrowImage, !holder.expandLayout.isExpand());
                    }
                };
                // Posted 200 ms later; new Handler() binds to the looper of the thread doing the
                // bind.
                new Handler().postDelayed(holder.expandTask, 200);
            }
        }
        
        // The team icon shows only for teams with more than one player in this list: side 0 gets
        // icon one and any other side gets icon two. Both lookups unbox, so the row's team id must
        // have been counted by setMatches.
        if (teamCounts.get(match.getMatch_team_id()) > 1) {
            holder.teamImage.setVisibility(View.VISIBLE);
            if (teamSides.get(match.getMatch_team_id()) == 0) {
                holder.teamImage.setImageResource(R.drawable.library_icon_match_team_one);
            } else {
                holder.teamImage.setImageResource(R.drawable.library_icon_match_team_two);
            }
        } else {
            holder.teamImage.setVisibility(View.GONE);
        }
    }
    
    @Override
    public int getItemCount() {
        // Reports zero rows until a list is supplied.
        if (matches == null) {
            return 0;
        } else {
            return matches.size();
        }
    }
    
    
    /**
     * Rebuilds both team maps from scratch for the new list. Example: team ids A, A, B, B, C give
     * counts A=2, B=2, C=1. A and B then get sides 0 and 1 in HashMap iteration order, which is
     * not defined, and C gets no side. No notify call is made here.
     */
    public void setMatches(List<UserMatchDetailBean.UserMatchDataBean> matches) {
        this.matches = matches;
        teamCounts.clear();
        teamSides.clear();
        for (int i = 0; i < matches.size(); i++) {
            String teamId = matches.get(i).getMatch_team_id();
            if (teamCounts.get(teamId) == null) {
                teamCounts.put(teamId, 1);
            } else {
                teamCounts.put(teamId, teamCounts.get(teamId) + 1);
            }
        }
        for (String teamId : teamCounts.keySet()) {
            if (teamCounts.get(teamId) > 1) {
                teamSides.put(teamId, teamSides.size());
            }
        }
    }
    
    /**
     * The value is only stored: rows bound after this call compare against it, and no refresh is
     * triggered.
     */
    public void setCurrentUid(String currentUid) {
        this.currentUid = currentUid;
    }
    
    /**
     * Looks up every row view once per holder. expandTask holds the pending auto-expand for the
     * current bind and is the token its Runnable checks.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView headerImage;
        public TextView nameText;
        public TextView kadText;
        public TextView rwsText;
        public TextView ratingText;
        public TextView eloText;
        public TextView changeText;
        public TextView adrText;
        public TextView firstKillText;
        public TextView moreKillText;
        public TextView endKillText;
        public TextView headerRateText;
        public MyExpandLayout expandLayout;
        public LinearLayout clickLayout;
        public ImageView arrowImage;
        public LinearLayout backgroundLayout;
        public LinearLayout headerLayout;
        public ImageView headerBanImage;
        public LinearLayout dataGradeLayout;
        public LinearLayout normalLayout;
        public RecyclerView recyclerView;
        public TextView adrGradeText;
        public TextView headerRateGradeText;
        public TextView firstKillGradeText;
        public TextView eloGradeText;
        public TextView eloChangeGradeText;
        public ImageView gradeImage;
        public TextView eloChangeLeftText;
        public TextView eloChangeRightText;
        public ImageView teamImage;
        public Runnable expandTask;
        
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_header);
            nameText = itemView.findViewById(R.id.tv_name);
            kadText = itemView.findViewById(R.id.tv_kad);
            rwsText = itemView.findViewById(R.id.tv_rws);
            ratingText = itemView.findViewById(R.id.tv_rating);
            eloText = itemView.findViewById(R.id.tv_elo);
            changeText = itemView.findViewById(R.id.tv_change);
            adrText = itemView.findViewById(R.id.tv_adr);
            firstKillText = itemView.findViewById(R.id.tv_first_kill);
            moreKillText = itemView.findViewById(R.id.tv_more_kill);
            endKillText = itemView.findViewById(R.id.tv_end_kill);
            headerRateText = itemView.findViewById(R.id.tv_header_rate);
            expandLayout = itemView.findViewById(R.id.ml);
            clickLayout = itemView.findViewById(R.id.ll);
            arrowImage = itemView.findViewById(R.id.iv_arrow);
            backgroundLayout = itemView.findViewById(R.id.ll_bg);
            headerLayout = itemView.findViewById(R.id.ll_header);
            headerBanImage = itemView.findViewById(R.id.iv_header_ban);
            dataGradeLayout = itemView.findViewById(R.id.ll_data_grade);
            normalLayout = itemView.findViewById(R.id.ll_normal);
            recyclerView = itemView.findViewById(R.id.rv);
            adrGradeText = itemView.findViewById(R.id.tv_adr_grade);
            headerRateGradeText = itemView.findViewById(R.id.tv_header_rate_grade);
            firstKillGradeText = itemView.findViewById(R.id.tv_first_kill_grade);
            eloGradeText = itemView.findViewById(R.id.tv_elo_grade);
            eloChangeGradeText = itemView.findViewById(R.id.tv_elo_change_grade);
            gradeImage = itemView.findViewById(R.id.iv_grade);
            eloChangeLeftText = itemView.findViewById(R.id.tv_elo_change_grade_left);
            eloChangeRightText = itemView.findViewById(R.id.tv_elo_change_grade_right);
            teamImage = itemView.findViewById(R.id.iv_team);
        }
    }
}
