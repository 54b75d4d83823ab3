/*
 * Shows per-map statistics for one course session. initView binds the views, builds the lists and
 * asks the presenter to load the session named by the "sessionId" argument. showCourseDetail then
 * stores the result, chooses which panels show and builds one navigator tab per map. Tab clicks,
 * the initial live selection and live updates all go through updateMatchView with selectedIndex,
 * which fills logos, flags, half scores and round history and ends in updateTeamPlayers for the
 * player grade lists. Live data arrives on RxBus tag "1025" and replaces the stored live match
 * list before the current map is redrawn.
 */
package com.ixvolio.match.module.courseDetailTab.data;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyExpandLayout;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.MatchDetailAdapter;
import com.ixvolio.match.adapter.MemberGradeAdapter;
import com.ixvolio.match.adapter.RoundMatchAdapter;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

/**
 * Registers itself as the click listener, so the debounced report header tap set up in
 * initListener lands in onClick.
 */
public class DataFragment extends BaseMvpFragment<DataPresenter> implements BaseView, View.OnClickListener {
    public ImageView leftLogo;
    public ImageView rightLogo;
    public RelativeLayout dataContainer;
    public RelativeLayout emptyMatchLayout;
    public TextView mapName;
    public ImageView background;
    /**
     * The first*Flag views are shown for team1 and the second*Flag views for team2;
     * updateMatchView shows at most one flag of each pair, chosen by comparing team ids.
     */
    public ImageView firstR1Flag;
    public ImageView firstR16Flag;
    public ImageView firstW5Flag;
    public ImageView secondR1Flag;
    public ImageView secondR16Flag;
    public ImageView secondW5Flag;
    public LinearLayout playerLayout;
    public TextView emptyText;
    /**
     * Both the first and the second pair receive the team1 and team2 logos in that order, one pair
     * for each half's round row.
     */
    public ImageView firstTeamLogo;
    public ImageView firstOpponentLogo;
    public ImageView secondTeamLogo;
    public ImageView secondOpponentLogo;
    public MatchDetailAdapter matchDetailAdapter;
    public MemberGradeAdapter firstGradeAdapter;
    public MemberGradeAdapter secondGradeAdapter;
    public RoundMatchAdapter firstRoundAdapter;
    public RoundMatchAdapter secondRoundAdapter;
    /**
     * Per-map player stats taken from showCourseDetail; updateTeamPlayers picks the entry whose
     * map name matches the selected match. While it is null, updateTeamPlayers does nothing.
     */
    public List<CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean> playerDataList;
    public RelativeLayout matchDetailLayout;
    /**
     * Session set by showCourseDetail; updateMatchData replaces its live match data in place, so
     * every redraw reads the latest scores from here.
     */
    public CourseDetailBean courseDetail;
    public RelativeLayout matchDataLayout;
    public MyExpandLayout matchDetailExpand;
    public MyExpandLayout matchDataExpand;
    public ImageView matchDetailArrow;
    public ImageView matchDataArrow;
    public RecyclerView matchDetailList;
    public RecyclerView firstGradeList;
    public RecyclerView secondGradeList;
    public TextView firstTeamName;
    public TextView secondTeamName;
    public LinearLayout emptyLayout;
    public LinearLayout dataLayout;
    public TextView reportContent;
    public RelativeLayout reportLayout;
    public MagicIndicator magicIndicator;


    /**
     * Both round grids are given the same history and differ only in the half flag and the
     * side-swap flag set in updateMatchView.
     */
    public RecyclerView firstHalfList;
    public RecyclerView secondHalfList;
    /**
     * The first, second and third rows hold first half, second half and overtime; the Left column
     * always shows team1 and the Right column team2, whichever side the live data reports them on.
     */
    public TextView firstLeftScore;
    public TextView secondLeftScore;
    public TextView thirdLeftScore;
    public TextView firstRightScore;
    public TextView secondRightScore;
    public TextView thirdRightScore;
    public TextView allRightScore;
    public TextView allLeftScore;
    /**
     * Moves the tab highlight directly through handlePageSelected, because the tabs switch content
     * in place rather than through a pager.
     */
    public FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    /**
     * Index into match_list of the map on screen; set by tab taps and by the live default in
     * showCourseDetail, and reused when live data refreshes.
     */
    public int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_data;
    }

    @Override
    public void initView(View view) {
        // The presenter and the RxBus registration must exist before the load request at the end
        // of this method; the registration is undone in onDestroyView.
        mPersenter = new DataPresenter(this);
        /*注册eventbus*/
        RxBus.get().register(this);
        matchDetailLayout = view.findViewById(R.id.rl_match_detail);
        matchDataLayout = view.findViewById(R.id.rl_match_data);
        matchDetailExpand = view.findViewById(R.id.el_match_detail);
        matchDataExpand = view.findViewById(R.id.el_match_data);
        matchDetailArrow = view.findViewById(R.id.iv_triangle_match_detail);
        matchDataArrow = view.findViewById(R.id.iv_triangle_match_data);
        matchDetailList = view.findViewById(R.id.rv_match_detail);
        RecyclerView matchDataList = view.findViewById(R.id.rv_match_data_tab);
        this.firstGradeList = view.findViewById(R.id.rv_member_grade_first);
        this.secondGradeList = view.findViewById(R.id.rv_member_grade_second);
        MyPercentageView mpv1 = view.findViewById(R.id.mpv_first_rating);
        MyPercentageView mpv2 = view.findViewById(R.id.mpv_first_kd);
        MyPercentageView mpv3 = view.findViewById(R.id.mpv_first_adr);
        MyPercentageView mpv4 = view.findViewById(R.id.mpv_second_rating);
        MyPercentageView mpv5 = view.findViewById(R.id.mpv_second_kd);
        MyPercentageView mpv6 = view.findViewById(R.id.mpv_second_adr);
        ImageView mvpHead = view.findViewById(R.id.iv_header_mvp);
        TextView mvpName = view.findViewById(R.id.tv_name_mvp);
        ImageView potHead = view.findViewById(R.id.iv_header_pot);
        TextView potName = view.findViewById(R.id.tv_name_pot);
        TextView mvpRating = view.findViewById(R.id.tv_rating_mvp);
        TextView mvpKd = view.findViewById(R.id.tv_kd_mvp);
        TextView mvpAdr = view.findViewById(R.id.tv_adr_mvp);
        TextView potRating = view.findViewById(R.id.tv_rating_pot);
        TextView potKd = view.findViewById(R.id.tv_kd_pot);
        TextView potAdr = view.findViewById(R.id.tv_adr_pot);
        this.firstTeamName = view.findViewById(R.id.tv_team_name_first);
        this.secondTeamName = view.findViewById(R.id.tv_team_name_second);
        emptyLayout = view.findViewById(R.id.ll_empty);
        dataLayout = view.findViewById(R.id.ll_data);
        reportContent = view.findViewById(R.id.tv_report_content);
        reportLayout = view.findViewById(R.id.rl_report);
        LinearLayout llDetail = view.findViewById(R.id.ll_match_data);
        LinearLayout llData = view.findViewById(R.id.ll_match_detail);

        magicIndicator = view.findViewById(R.id.magic_indicator);

        firstHalfList = view.findViewById(R.id.rv_first_half);
        secondHalfList = view.findViewById(R.id.rv_second_half);

        // mapImage and roundLayout are declared further down but are bound here together with the
        // other views.
        mapImage = view.findViewById(R.id.iv_map);

        firstLeftScore = view.findViewById(R.id.tv_score_first_left);
        secondLeftScore = view.findViewById(R.id.tv_score_second_left);
        thirdLeftScore = view.findViewById(R.id.tv_score_third_left);

        firstRightScore = view.findViewById(R.id.tv_score_first_right);
        secondRightScore = view.findViewById(R.id.tv_score_second_right);
        thirdRightScore = view.findViewById(R.id.tv_score_third_right);

        allLeftScore = view.findViewById(R.id.tv_score_all_left);
        allRightScore = view.findViewById(R.id.tv_score_all_right);

        leftLogo = view.findViewById(R.id.iv_left_logo);
        rightLogo = view.findViewById(R.id.iv_right_logo);


        dataContainer = view.findViewById(R.id.rl_data);
        emptyMatchLayout = view.findViewById(R.id.rl_empty_match);
        mapName = view.findViewById(R.id.tv_map_name);
        background = view.findViewById(R.id.iv_bg);

        firstR1Flag = view.findViewById(R.id.iv_r1_first);
        firstR16Flag = view.findViewById(R.id.iv_r16_first);
        firstW5Flag = view.findViewById(R.id.iv_w5_first);
        secondR1Flag = view.findViewById(R.id.iv_r1_second);
        secondR16Flag = view.findViewById(R.id.iv_r16_second);
        secondW5Flag = view.findViewById(R.id.iv_w5_second);


        playerLayout = view.findViewById(R.id.ll_player);
        emptyText = view.findViewById(R.id.tv_empty);

        firstTeamLogo = view.findViewById(R.id.iv_team1_logo_first);
        firstOpponentLogo = view.findViewById(R.id.iv_team2_logo_first);
        secondTeamLogo = view.findViewById(R.id.iv_team1_logo_second);
        secondOpponentLogo = view.findViewById(R.id.iv_team2_logo_second);

        roundLayout = view.findViewById(R.id.ll_round);

        // Adapters must exist before the load starts, because showCourseDetail and updateMatchView
        // write into them.
        initRecyclerViews();
        initListener();

        // The fragment has to be created with an arguments bundle that holds "sessionId"; without
        // a bundle getArguments() returns null and this line throws.
        String sessionId = getArguments().getString("sessionId");
        mPersenter.loadCourseDetail(sessionId);
    }

    /**
     * Detail and grade lists scroll vertically; each half's round grid uses 15 columns, so round
     * cells wrap after every 15th.
     */
    public final void initRecyclerViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        matchDetailList.setLayoutManager(layoutManager);
        matchDetailAdapter = new MatchDetailAdapter(getContext());
        matchDetailList.setAdapter(matchDetailAdapter);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        firstGradeList.setLayoutManager(layoutManager2);
        firstGradeAdapter = new MemberGradeAdapter(getContext());
        firstGradeList.setAdapter(firstGradeAdapter);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getContext());
        layoutManager3.setOrientation(LinearLayoutManager.VERTICAL);
        secondGradeList.setLayoutManager(layoutManager3);
        secondGradeAdapter = new MemberGradeAdapter(getContext());
        secondGradeList.setAdapter(secondGradeAdapter);

        GridLayoutManager layoutManager4 = new GridLayoutManager(getContext(), 15);
        firstHalfList.setLayoutManager(layoutManager4);
        firstRoundAdapter = new RoundMatchAdapter(getContext());
        // One adapter class serves both halves; setFirstHalf tells each instance which half it
        // draws.
        firstRoundAdapter.setFirstHalf(true);
        firstHalfList.setAdapter(firstRoundAdapter);

        GridLayoutManager layoutManager5 = new GridLayoutManager(getContext(), 15);
        secondHalfList.setLayoutManager(layoutManager5);
        secondRoundAdapter = new RoundMatchAdapter(getContext());
        secondRoundAdapter.setFirstHalf(false);
        secondHalfList.setAdapter(secondRoundAdapter);
    }

    /**
     * Fills the two grade lists from the player-data entry whose map name equals that of
     * match_list[index]. Every entry is scanned and each match overwrites the adapters, so with
     * duplicates the last one wins; with no match the player panel is hidden. Returning early on
     * null leaves the panel as showCourseDetail set it.
     */
    public final void updateTeamPlayers(int index) {
        if (playerDataList == null) return;
        // Both sides of the comparison go through MyMapNameUtils.getName, so they are compared in
        // the same form.
        String mapNameStr = MyMapNameUtils.getName(courseDetail.getMatch_list().get(index).getMap());
        boolean changed = false;
        for (int i = 0; i < playerDataList.size(); i++) {
            if (MyMapNameUtils.getName(playerDataList.get(i).getName()).equals(mapNameStr)) {
                changed = true;
                CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean data = playerDataList.get(i);
                firstTeamName.setText(data.getTeam1_info().getName());
                secondTeamName.setText(data.getTeam2_info().getName());
                List<CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean.PlayerInfoBean> firstPlayers = data.getTeam1_info().getPlayer_info();
                List<CourseDetailBean.ListBean.LiveBean.MatchPlayerDataBean.PlayerInfoBean> secondPlayers = data.getTeam2_info().getPlayer_info();
                firstGradeAdapter.setPlayers(firstPlayers);
                secondGradeAdapter.setPlayers(secondPlayers);
                firstGradeAdapter.notifyDataSetChanged();
                secondGradeAdapter.notifyDataSetChanged();
            }
        }
        // Visibility is decided after the loop, so it reflects whether any entry matched.
        if (changed) {
            playerLayout.setVisibility(View.VISIBLE);
        } else {
            playerLayout.setVisibility(View.GONE);
        }
    }

    public ImageView mapImage;
    public LinearLayout roundLayout;

    /**
     * Draws the map at index in match_list and requires courseDetail to be set and index to be
     * within match_list. The scores come from one of four cases, tried in order: live data, not
     * started, ended at 0:0, or the stored per-half scores in match_list. After that it fills
     * round history and player grades.
     */
    public final void updateMatchView(int index) {
        CourseDetailBean.MatchListBean match = courseDetail.getMatch_list().get(index);
        MyGlideUtils.loadCornerImage(getContext(), match.getMap_images(), 8, mapImage);

        // These half-row logos always follow team1/team2 order, whatever side the live data puts
        // each team on.
        MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam1_info().getTeam_logo(), firstTeamLogo);
        MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam2_info().getTeam_logo(), firstOpponentLogo);
        MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam1_info().getTeam_logo(), secondTeamLogo);
        MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam2_info().getTeam_logo(), secondOpponentLogo);

        // Colours are reset and every flag hidden first, so nothing from the previously selected
        // map stays when no branch below shows a flag. W5 flags use INVISIBLE rather than GONE, so
        // they keep their space.
        allLeftScore.setTextColor(getResources().getColor(R.color.library_51baff));
        allRightScore.setTextColor(getResources().getColor(R.color.library_e4b936));
        firstR1Flag.setVisibility(View.GONE);
        secondR1Flag.setVisibility(View.GONE);
        firstR16Flag.setVisibility(View.GONE);
        secondR16Flag.setVisibility(View.GONE);
        firstW5Flag.setVisibility(View.INVISIBLE);
        secondW5Flag.setVisibility(View.INVISIBLE);
        // The live case is taken whenever live match_data has an entry for this index, whatever
        // the session status.
        if (courseDetail.getMatches_constantly() != null && courseDetail.getMatches_constantly().getMatch_data() != null && courseDetail.getMatches_constantly().getMatch_data().size() > index) {
            String r1String = courseDetail.getMatches_constantly().getMatch_data().get(index).getFlag_r1();
            String r16String = courseDetail.getMatches_constantly().getMatch_data().get(index).getFlag_r16();
            String w5String = courseDetail.getMatches_constantly().getMatch_data().get(index).getFlag_w5();
            // Each flag value is compared with both team ids; a value matching neither leaves both
            // flags of that pair hidden.
            if (r1String.equals(courseDetail.getTeam1_info().getTeam_id())) {
                firstR1Flag.setVisibility(View.VISIBLE);
                secondR1Flag.setVisibility(View.GONE);
            } else if (r1String.equals(courseDetail.getTeam2_info().getTeam_id())) {
                firstR1Flag.setVisibility(View.GONE);
                secondR1Flag.setVisibility(View.VISIBLE);
            } else {
                firstR1Flag.setVisibility(View.GONE);
                secondR1Flag.setVisibility(View.GONE);
            }

            if (r16String.equals(courseDetail.getTeam1_info().getTeam_id())) {
                firstR16Flag.setVisibility(View.VISIBLE);
                secondR16Flag.setVisibility(View.GONE);
            } else if (r16String.equals(courseDetail.getTeam2_info().getTeam_id())) {
                firstR16Flag.setVisibility(View.GONE);
                secondR16Flag.setVisibility(View.VISIBLE);
            } else {
                firstR16Flag.setVisibility(View.GONE);
                secondR16Flag.setVisibility(View.GONE);
            }

            if (w5String.equals(courseDetail.getTeam1_info().getTeam_id())) {
                firstW5Flag.setVisibility(View.VISIBLE);
                secondW5Flag.setVisibility(View.INVISIBLE);
            } else if (w5String.equals(courseDetail.getTeam2_info().getTeam_id())) {
                firstW5Flag.setVisibility(View.INVISIBLE);
                secondW5Flag.setVisibility(View.VISIBLE);
            } else {
                firstW5Flag.setVisibility(View.INVISIBLE);
                secondW5Flag.setVisibility(View.INVISIBLE);
            }

            emptyMatchLayout.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            background.setAlpha(0.8f);
            background.setImageResource(R.drawable.match_shape_black_circle_4);
            mapName.setText(MyMapNameUtils.getName(match.getMap()));


            MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam1_info().getTeam_logo(), leftLogo);
            MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam2_info().getTeam_logo(), rightLogo);

            // Live data reports scores by screen side. When team1 is the left team the values copy
            // straight across; otherwise each pair is swapped so team1 stays in the Left column.
            // Example: left_team_id is team2 and the first half is 9 left, 6 right, so
            // firstLeftScore shows 6 and firstRightScore shows 9.
            if (courseDetail.getTeam1_info().getTeam_id().equals(courseDetail.getMatches_constantly().getMatch_data().get(index).getLeft_team_id())) { //t1-left--t2right
                firstLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getFirst_half().getLeft_score());
                secondLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getSecond_half().getLeft_score());
                thirdLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getOvertime().getLeft_score());

                firstRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getFirst_half().getRight_score());
                secondRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getSecond_half().getRight_score());
                thirdRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getOvertime().getRight_score());

                allLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getLeft_score() + "");
                allRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getRight_score() + "");
            } else { //t1-right--t2left
                firstLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getFirst_half().getRight_score());
                secondLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getSecond_half().getRight_score());
                thirdLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getOvertime().getRight_score());

                firstRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getFirst_half().getLeft_score());
                secondRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getSecond_half().getLeft_score());
                thirdRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getOvertime().getLeft_score());

                allLeftScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getRight_score() + "");
                allRightScore.setText(courseDetail.getMatches_constantly().getMatch_data().get(index).getLeft_score() + "");
            }
        } else if (courseDetail.getSession_status() == 1 && courseDetail.getMatch_list().get(index).getMatch_status() == 0) { //比赛未开始
            firstRoundAdapter.setValidCount(0);
            secondRoundAdapter.setValidCount(0);
            emptyMatchLayout.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
            emptyText.setText("比赛暂未开始");

            if (match.getTeam1_win_rate() < 0) {
                match.setTeam1_win_rate(0.0);
            }
            if (match.getTeam2_win_rate() < 0) {
                match.setTeam2_win_rate(0.0);
            }
            background.setAlpha(0.5f);
            background.setImageResource(R.drawable.match_shape_800_circle_4);

            allLeftScore.setText("- -");
            allRightScore.setText("- -");
        } else if (courseDetail.getSession_status() == 2 && courseDetail.getMatch_list().get(index).getTeam1_all_score().equals("0") && courseDetail.getMatch_list().get(index).getTeam2_all_score().equals("0")) {//比分全部为0
            firstRoundAdapter.setValidCount(0);
            secondRoundAdapter.setValidCount(0);
            emptyMatchLayout.setVisibility(View.VISIBLE);
            dataContainer.setVisibility(View.GONE);
            emptyText.setText("比赛已结束");

            if (match.getTeam1_win_rate() < 0) {
                match.setTeam1_win_rate(0.0);
            }
            if (match.getTeam2_win_rate() < 0) {
                match.setTeam2_win_rate(0.0);
            }
            background.setAlpha(0.5f);
            background.setImageResource(R.drawable.match_shape_800_circle_4);

            allLeftScore.setText("- -");
            allRightScore.setText("- -");
        } else {
            emptyMatchLayout.setVisibility(View.GONE);
            dataContainer.setVisibility(View.VISIBLE);
            background.setAlpha(0.8f);
            background.setImageResource(R.drawable.match_shape_black_circle_4);
            mapName.setText(MyMapNameUtils.getName(match.getMap()));

            MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam1_info().getTeam_logo(), leftLogo);
            MyGlideUtils.loadNormalImage(getContext(), courseDetail.getTeam2_info().getTeam_logo(), rightLogo);

            firstLeftScore.setText(courseDetail.getMatch_list().get(index).getTeam1_fh_score());
            secondLeftScore.setText(courseDetail.getMatch_list().get(index).getTeam1_sh_score());
            thirdLeftScore.setText(courseDetail.getMatch_list().get(index).getTeam1_extra_score());

            firstRightScore.setText(courseDetail.getMatch_list().get(index).getTeam2_fh_score());
            secondRightScore.setText(courseDetail.getMatch_list().get(index).getTeam2_sh_score());
            thirdRightScore.setText(courseDetail.getMatch_list().get(index).getTeam2_extra_score());

            allLeftScore.setText(courseDetail.getMatch_list().get(index).getTeam1_all_score());
            allRightScore.setText(courseDetail.getMatch_list().get(index).getTeam2_all_score());
        }

        // Round history is filled only when there is a history entry at index with a non-empty
        // left history; otherwise the round row is hidden and both valid counts are set to 0.
        if (courseDetail.getMatches_history() != null && courseDetail.getMatches_history().size() > index) {
            if (courseDetail.getMatches_history().get(index).getLeft_round_history() != null && !courseDetail.getMatches_history().get(index).getLeft_round_history().isEmpty()) {
                roundLayout.setVisibility(View.VISIBLE);
                // Each adapter gets the left results, with the right results as fallback; which
                // side each half shows is set by the swap flags below.
                firstRoundAdapter.setResults(courseDetail.getMatches_history().get(index).getLeft_round_history());
                firstRoundAdapter.setFallbackResults(courseDetail.getMatches_history().get(index).getRight_round_history());
                secondRoundAdapter.setResults(courseDetail.getMatches_history().get(index).getLeft_round_history());
                secondRoundAdapter.setFallbackResults(courseDetail.getMatches_history().get(index).getRight_round_history());
                // The two grids always get opposite swap flags: the first half swaps when the left
                // team started on "ct", and the second half swaps otherwise.
                if (courseDetail.getMatches_history().get(index).getFirst_half().getLeft_side().equals("ct")) {
                    firstRoundAdapter.setSwapSides(true);
                    secondRoundAdapter.setSwapSides(false);
                } else {
                    firstRoundAdapter.setSwapSides(false);
                    secondRoundAdapter.setSwapSides(true);
                }
                // The valid count is left plus right score, for example 13 and 9 give 22, and both
                // adapters get the same total.
                firstRoundAdapter.setValidCount(courseDetail.getMatches_history().get(index).getLeft_score() + courseDetail.getMatches_history().get(index).getRight_score());
                secondRoundAdapter.setValidCount(courseDetail.getMatches_history().get(index).getLeft_score() + courseDetail.getMatches_history().get(index).getRight_score());
            } else {
                roundLayout.setVisibility(View.GONE);
                firstRoundAdapter.setValidCount(0);
                secondRoundAdapter.setValidCount(0);
            }
        } else {
            roundLayout.setVisibility(View.GONE);
            firstRoundAdapter.setValidCount(0);
            secondRoundAdapter.setValidCount(0);
        }
        // Both grids are redrawn once after all branches, because any branch may have changed the
        // valid count, the results or the swap flags.
        firstRoundAdapter.notifyDataSetChanged();
        secondRoundAdapter.notifyDataSetChanged();
        updateTeamPlayers(index);
    }

    /**
     * Taps on the detail and data headers expand or collapse their sections and turn the arrow to
     * match.
     */
    public final void initListener() {
        // Report header taps that come within 500 ms of the previous one are dropped; the rest go
        // to onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{reportLayout}, 500, this);
        matchDetailLayout.setOnClickListener(v -> {
            if (matchDetailExpand.isExpand()) {
                matchDetailExpand.collapse();
            } else {
                matchDetailExpand.toggleExpand();
            }
            // The expand state is read after the toggle, so the arrow follows the resulting state.
            RotateUtils.rotateArrow(matchDetailArrow, matchDetailExpand.isExpand());
        });
        matchDataLayout.setOnClickListener(v -> {
            if (matchDataExpand.isExpand()) {
                matchDataExpand.collapse();
                RotateUtils.rotateArrow(matchDataArrow, matchDataExpand.isExpand());
            } else {
                matchDataExpand.toggleExpand();
                RotateUtils.rotateArrow(matchDataArrow, matchDataExpand.isExpand());
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * A report tap posts this fragment under RxBus tag "1005" for whichever subscriber handles it.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.rl_report) {
            RxBus.get().post("1005", this);
        }
    }

    /**
     * Unregisters before calling super, so no RxBus event reaches views that are being torn down.
     */
    @Override
    public void onDestroyView() {
        /*解除eventbus的注册*/
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * Live session updates are delivered on the main thread because the handler changes views.
     * They are ignored until courseDetail is loaded, and only the first data entry is used.
     */
    @Subscribe(tags = {@Tag("1025")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1025(MqttSessionBean mqttBean) {
        if (courseDetail == null || mqttBean == null || mqttBean.getData() == null || mqttBean.getData().isEmpty()) {
            return;
        }
        updateMatchData(mqttBean.getData().get(0));
    }

    /**
     * Status 0 shows only the empty layout and builds no tabs. Otherwise this sets the report and
     * player panels and builds one tab per match_list entry; for status 1 it also selects the last
     * map that has live data.
     */
    public void showCourseDetail(CourseDetailBean bean) {
        courseDetail = bean;
        if (bean.getSession_status() == 0) {
            dataLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            if (bean.getList() != null && bean.getList().getReport_title() != null && !bean.getList().getReport_title().isEmpty()) {
                reportLayout.setVisibility(View.VISIBLE);
                reportContent.setText(bean.getList().getReport_title());
            } else {
                reportLayout.setVisibility(View.GONE);
            }
            // playerDataList is assigned only when player data exists.
            if (bean.getList() != null &&
                    bean.getList().getLive() != null &&
                    bean.getList().getLive().getMatch_player_data() != null &&
                    !bean.getList().getLive().getMatch_player_data().isEmpty()) {
                playerLayout.setVisibility(View.VISIBLE);
                playerDataList = bean.getList().getLive().getMatch_player_data();
            } else {
                playerLayout.setVisibility(View.GONE);
            }
            if (bean.getMatch_list() != null && !bean.getMatch_list().isEmpty()) {
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setAdjustMode(true);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    // The count is read from match_list each time the navigator asks.
                    @Override
                    public int getCount() {
                        return bean.getMatch_list().size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                        // Labels are set only for indices 0 to 4; a tab at index 5 or later gets
                        // no text.
                        if (index == 0) {
                            clipPagerTitleView.setText("图一");
                        } else if (index == 1) {
                            clipPagerTitleView.setText("图二");
                        } else if (index == 2) {
                            clipPagerTitleView.setText("图三");
                        } else if (index == 3) {
                            clipPagerTitleView.setText("图四");
                        } else if (index == 4) {
                            clipPagerTitleView.setText("图五");
                        }
                        // Building each title redraws the current selection, so map 0 is shown
                        // once the tabs are laid out, without a tap.
                        updateMatchView(selectedIndex);
                        clipPagerTitleView.setTextColor(Color.parseColor("#A1A0B5"));
                        clipPagerTitleView.setClipColor(Color.WHITE);
                        // Tapping a tab moves the indicator, records the index and redraws that
                        // map.
                        clipPagerTitleView.setOnClickListener(view -> {
                            navigatorHelper.handlePageSelected(index);
                            selectedIndex = index;
                            updateMatchView(selectedIndex);
                        });
                        return clipPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setLineHeight(SizeUtils.dp2px(30));
                        indicator.setRoundRadius(SizeUtils.dp2px(3));
                        indicator.setColors(Color.parseColor("#7c8aff"));
                        return indicator;
                    }
                });
                magicIndicator.setNavigator(commonNavigator);
                // The helper is attached after setNavigator, so the handlePageSelected call below
                // reaches this navigator.
                navigatorHelper.attachMagicIndicator(magicIndicator);
            }

            // Called after the visibility changes above, once the data layout is shown.
            matchDataExpand.setViewDimensions();
            // For a live session, opens the newest map with live data: 3 match_data entries give
            // index 2, the third tab. An empty list gives -1 and no tab is selected here.
            if (bean.getSession_status() == 1 && bean.getMatches_constantly() != null && bean.getMatches_constantly().getMatch_data() != null) {
                int index = bean.getMatches_constantly().getMatch_data().size() - 1;
                if (index >= 0) {
                    navigatorHelper.handlePageSelected(index);
                    selectedIndex = index;
                    updateMatchView(index);
                }
            }
        }
    }

    /**
     * Applies a live update only when it belongs to the loaded session and carries match data. The
     * whole live list is replaced rather than merged, and the current map is redrawn.
     */
    public final void updateMatchData(MqttSessionBean.DataBean dataBean) {
        if (courseDetail == null || dataBean == null || !courseDetail.getSession_id().equals(dataBean.getSession_id())) {
            return;
        }
        if (dataBean.getMatch_data() == null || dataBean.getMatch_data().isEmpty()) {
            return;
        }
        //更新 matches_constantly
        List<CourseDetailBean.MatchesHistoryBean> matchConstantly = dataBean.getMatch_data();
        // A missing container is created so that the first live update has somewhere to be stored.
        if (courseDetail.getMatches_constantly() == null) {
            courseDetail.setMatches_constantly(new MqttSessionBean.DataBean());
        }
        courseDetail.getMatches_constantly().setMatch_data(matchConstantly);
        updateMatchView(selectedIndex);
    }
}
