/*
 * Shows a match's pre-game analysis: BP or map picks, both line-ups, a star player, head-to-head
 * record and each team's recent matches. initView binds every view, builds the adapters in
 * setUpRecyclerViews, wires the expand toggles and asks AnalysisPresenter to load data for the
 * "sessionId" argument. The presenter calls showDetail on the main thread, which fills views and
 * adapters from one CourseDetailBean. The adapters are created only in setUpRecyclerViews, so
 * showDetail must not run before initView has finished. View and adapter fields are public and
 * shared with the presenter through the fragment reference it holds.
 */
package com.ixvolio.match.module.courseDetailTab.analysis;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyExpandLayout;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.commonlibrary.view.RingProgressView;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.BPDetailAdapter;
import com.ixvolio.match.adapter.MapLeftAdapter;
import com.ixvolio.match.adapter.MapRightAdapter;
import com.ixvolio.match.adapter.MemberHeaderAdapter;
import com.ixvolio.match.adapter.RecordOhHandOverAdapter;
import com.ixvolio.match.utils.MatchStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements BaseView with empty error and loading callbacks, because the presenter reports load
 * failures itself with a toast.
 */
public class AnalysisFragment extends BaseMvpFragment<AnalysisPresenter> implements BaseView {

    //主客队阵容
    public RecyclerView teamFirstList,teamSecondList;

    //图池分析
    public RecyclerView mapLeftList,mapRightList;

    //交手记录
    public RecyclerView handOverList;

    //最近比赛数据
    public RecyclerView recentFirstList,recentSecondList;

    //交手记录布局
    public RelativeLayout handOverHeaderLayout;
    /**
     * These two are swapped by showDetail: the empty layout shows when there is no head-to-head
     * list, the data layout otherwise.
     */
    public RelativeLayout emptyRecordLayout;
    public LinearLayout recordDataLayout;

    /**
     * Whole-page switch: the empty layout replaces the data layout when either team's name is
     * "TBD".
     */
    public LinearLayout emptyLayout,dataLayout;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_analysis;
    }

    /**
     * Opened and closed by their header clicks; setViewDimensions is called on them only after
     * their lists receive new data.
     */
    public MyExpandLayout handOverExpandLayout,recentExpandLayout;

    //最近比赛布局
    public RelativeLayout recentHeaderLayout;

    //展开箭头
    public ImageView handOverArrow,recentArrow;

    //头像与队标
    public ImageView starHeaderImage,recordLogoLeft,recordLogoRight,teamLogoFirst,teamLogoSecond;

    public TextView superStarName,starTeamName,headRate,headRating,recordWin,recordDraw,recordLose,teamScore1First,teamScore2First,teamScore3First,teamScore1Second,teamScore2Second,teamScore3Second,latelyMatchText;

    /**
     * Progress is the star player's headshot percentage as an int, the same value shown in
     * headRate.
     */
    public RingProgressView headRateRing;

    /**
     * Segmented bar of the head-to-head counts, filled in showDetail with only the non-zero counts
     * and their matching colours.
     */
    public MyPercentageView recordView;

    public RelativeLayout starLayout;

    public RelativeLayout bpHeaderLayout;

    public ImageView bpArrow;

    public MyExpandLayout bpExpandLayout;

    public RecyclerView bpRecyclerView;

    public ImageView leftLogoBp,rightLogoBp;

    public TextView leftNameBp,rightNameBp,bpTitle;

    /**
     * One adapter serves two kinds of content: the BP list when present, otherwise the list of
     * maps played.
     */
    public BPDetailAdapter bpDetailAdapter;


    /**
     * Needs every RecyclerView field already bound by initView. Each list gets its own new
     * LayoutManager, because a LayoutManager can be attached to only one RecyclerView at a time.
     */
    public final void setUpRecyclerViews(){
        LinearLayoutManager bpManager = new LinearLayoutManager(getContext());
        bpManager.setOrientation(LinearLayoutManager.VERTICAL);
        bpRecyclerView.setLayoutManager(bpManager);
        bpDetailAdapter = new BPDetailAdapter(getContext());
        bpRecyclerView.setAdapter(bpDetailAdapter);



        /**
         * 选手阵容RecyclerView
         */
        LinearLayoutManager manager = new GridLayoutManager(getContext(),5);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        teamFirstList.setLayoutManager(manager);
        teamFirstAdapter = new MemberHeaderAdapter(getContext());
        teamFirstList.setAdapter(teamFirstAdapter);



        // A fresh instance for the second team; reusing the first one would attach one manager to
        // two lists.
        manager = new GridLayoutManager(getContext(),5);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        teamSecondList.setLayoutManager(manager);
        teamSecondAdapter = new MemberHeaderAdapter(getContext());
        teamSecondList.setAdapter(teamSecondAdapter);


        /**
         * 图池分析RecyclerView设置
         */
        LinearLayoutManager mapManager = new LinearLayoutManager(getContext());
        mapManager.setOrientation(LinearLayoutManager.VERTICAL);
        mapLeftList.setLayoutManager(mapManager);
        mapLeftAdapter = new MapLeftAdapter(getContext());
        mapLeftList.setAdapter(mapLeftAdapter);

        mapManager = new LinearLayoutManager(getContext());
        mapManager.setOrientation(LinearLayoutManager.VERTICAL);
        mapRightList.setLayoutManager(mapManager);
        mapRightAdapter = new MapRightAdapter(getContext());
        mapRightList.setAdapter(mapRightAdapter);

        /**
         * 交手记录和最近比赛RecyclerView设置
         */
         LinearLayoutManager recordManager = new LinearLayoutManager(getContext());
        recordManager.setOrientation(LinearLayoutManager.VERTICAL);
        handOverList.setLayoutManager(recordManager);
        handOverAdapter = new RecordOhHandOverAdapter(getContext());
        handOverList.setAdapter(handOverAdapter);

        recordManager = new LinearLayoutManager(getContext());
        recordManager.setOrientation(LinearLayoutManager.VERTICAL);
        recentFirstList.setLayoutManager(recordManager);
        recentFirstAdapter = new RecordOhHandOverAdapter(getContext());
        recentFirstList.setAdapter(recentFirstAdapter);

        recordManager = new LinearLayoutManager(getContext());
        recordManager.setOrientation(LinearLayoutManager.VERTICAL);
        recentSecondList.setLayoutManager(recordManager);
        recentSecondAdapter = new RecordOhHandOverAdapter(getContext());
        recentSecondList.setAdapter(recentSecondAdapter);
    }

    /**
     * Header clicks toggle the recent-match and BP sections. The arrow is rotated from isExpand()
     * read after the collapse or expand call. The hand-over header gets the same logic in
     * initView.
     */
    public final void initListener(){
        recentHeaderLayout.setOnClickListener(v->{
            if (recentExpandLayout.isExpand())
                recentExpandLayout.collapse();
            else
                recentExpandLayout.toggleExpand();
            RotateUtils.rotateArrow(recentArrow,recentExpandLayout.isExpand());
        });

        bpHeaderLayout.setOnClickListener(v->{
            if (bpExpandLayout.isExpand())
                bpExpandLayout.collapse();
            else
                bpExpandLayout.toggleExpand();
            RotateUtils.rotateArrow(bpArrow,bpExpandLayout.isExpand());
        });
    }

    /**
     * Binds the views, then sets up lists and listeners, then starts loading. Loading has to come
     * last, because showDetail writes to adapters that setUpRecyclerViews creates.
     */
    @Override
    public void initView(View view) {
        // The presenter must exist before loadAnalysis is called at the end of this method.
        mPersenter = new AnalysisPresenter(this);




        teamFirstList = view.findViewById(R.id.rv_team_first);
        teamSecondList = view.findViewById(R.id.rv_team_second);

        mapLeftList = view.findViewById(R.id.rv_map_first);
        mapRightList = view.findViewById(R.id.rv_map_second);

        handOverList = view.findViewById(R.id.rv_record_of_hand_over);
        recentFirstList = view.findViewById(R.id.rv_recent_match_first);
        recentSecondList = view.findViewById(R.id.rv_recent_match_second);

        handOverHeaderLayout = view.findViewById(R.id.rl_record_of_hand_over);
        handOverExpandLayout = view.findViewById(R.id.ml_record_of_hand_over);
        handOverArrow = view.findViewById(R.id.iv_record_of_hand_over);

        starHeaderImage = view.findViewById(R.id.iv_star_header);
        superStarName = view.findViewById(R.id.tv_super_star_name);
        starLayout = view.findViewById(R.id.rl_star);

        starTeamName = view.findViewById(R.id.tv_star_team_name);
        headRate = view.findViewById(R.id.tv_head_rate);
        headRating = view.findViewById(R.id.tv_head_rating);

        headRateRing = view.findViewById(R.id.rpv_head_rate);
        TextView recordLeftName = view.findViewById(R.id.tv_team_name_left);
        TextView recordRightName = view.findViewById(R.id.tv_team_name_right);
        recordLogoLeft = view.findViewById(R.id.iv_record_team_logo_left);
        recordLogoRight = view.findViewById(R.id.iv_record_team_logo_right);

        recordView = view.findViewById(R.id.mpv_record);
        recordWin = view.findViewById(R.id.tv_record_win);
        recordDraw = view.findViewById(R.id.tv_record_draw);
        recordLose = view.findViewById(R.id.tv_record_lose);

        teamLogoFirst = view.findViewById(R.id.iv_team_logo_first);
        teamLogoSecond = view.findViewById(R.id.iv_team_logo_second);

        teamScore1First = view.findViewById(R.id.tv_team_score1_first);
        teamScore2First = view.findViewById(R.id.tv_team_score2_first);
        teamScore3First = view.findViewById(R.id.tv_team_score3_first);

        teamScore1Second = view.findViewById(R.id.tv_team_score1_second);
        teamScore2Second = view.findViewById(R.id.tv_team_score2_second);
        teamScore3Second = view.findViewById(R.id.tv_team_score3_second);
         recentExpandLayout = view.findViewById(R.id.ml_record_of_recent);
        recentHeaderLayout = view.findViewById(R.id.rl_record_of_recent);
        recentArrow = view.findViewById(R.id.iv_recent_match);
        emptyRecordLayout = view.findViewById(R.id.rl_record_empty);
        recordDataLayout = view.findViewById(R.id.ll_record_data);

        dataLayout = view.findViewById(R.id.ll_data);
        emptyLayout = view.findViewById(R.id.ll_empty);
        latelyMatchText = view.findViewById(R.id.tv_lately_match);

        bpHeaderLayout = view.findViewById(R.id.rl_bp);
        bpArrow = view.findViewById(R.id.iv_triangle_bp);
        bpExpandLayout = view.findViewById(R.id.el_bp);
        bpRecyclerView = view.findViewById(R.id.rv_bp);
        leftLogoBp = view.findViewById(R.id.iv_left_logo_bp);
        leftNameBp = view.findViewById(R.id.tv_left_name_bp);
        rightNameBp = view.findViewById(R.id.tv_right_logo_bp);
        rightLogoBp = view.findViewById(R.id.iv_right_logo_bp);
        bpTitle = view.findViewById(R.id.tv_bp_title);
        // Same toggle-then-rotate pattern as in initListener, applied to the head-to-head section.
        handOverHeaderLayout.setOnClickListener(v->{
            if (handOverExpandLayout.isExpand())
                handOverExpandLayout.collapse();
            else
                handOverExpandLayout.toggleExpand();
            RotateUtils.rotateArrow(handOverArrow,handOverExpandLayout.isExpand());

        });


        // setUpRecyclerViews depends on the findViewById calls above, so it cannot move earlier.
        setUpRecyclerViews();
        initListener();


        //加载对应的数据
        String sessionId = getArguments().getString("sessionId");
        mPersenter.loadAnalysis(sessionId);
    }

    //主客队出场人员
    public MemberHeaderAdapter teamFirstAdapter,teamSecondAdapter;

    //地图选择Adapter
    public MapLeftAdapter mapLeftAdapter;
    public MapRightAdapter mapRightAdapter;

    //交手记录Adapter
    public RecordOhHandOverAdapter handOverAdapter;

    //最近比赛记录Adapter
    public RecordOhHandOverAdapter recentFirstAdapter,recentSecondAdapter;


    /**
     * Intentionally empty; AnalysisPresenter shows errors itself.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Fills the whole page from one response. The "TBD" check only switches layouts, and every
     * section below is still populated either way. Team info, analysis, player lists and both team
     * records are read without null checks, so the response must carry them.
     */
    public void showDetail(CourseDetailBean bean) {

        CourseDetailBean.ListBean.AnalysisBean analysisBean = bean.getList().getAnalysis();
        if (bean.getTeam1_info().getTeam_name().equals("TBD") || bean.getTeam2_info().getTeam_name().equals("TBD")){
            dataLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else {
            dataLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        MyGlideUtils.loadNormalImage(getContext(),bean.getTeam1_info().getTeam_logo(),leftLogoBp);
        leftNameBp.setText(bean.getTeam1_info().getTeam_name());
        MyGlideUtils.loadNormalImage(getContext(),bean.getTeam2_info().getTeam_logo(),rightLogoBp);
        rightNameBp.setText(bean.getTeam2_info().getTeam_name());

        // The adapter is given team1's id as the current team and team2's id through
        // notifyTeamChanged.
        bpDetailAdapter.setCurrentTeamId(bean.getTeam1_info().getTeam_id());
        bpDetailAdapter.notifyTeamChanged(bean.getTeam2_info().getTeam_id());

        // BP entries take priority over played maps. For example, an empty BP list with two played
        // maps sets the title to 图池分析 and shows the maps. With neither list, the header and expand
        // layout are both hidden.
        if (bean.getBp_special_list() != null && !bean.getBp_special_list().isEmpty()){
            bpTitle.setText("BP详情");
            bpDetailAdapter.setBpList(bean.getBp_special_list());
            bpDetailAdapter.notifyDataSetChanged();
            bpExpandLayout.setViewDimensions();
        }else if (bean.getMap_played() != null && !bean.getMap_played().isEmpty()){
            bpTitle.setText("图池分析");
            bpDetailAdapter.setBpList(bean.getMap_played());
            bpDetailAdapter.notifyDataSetChanged();
            bpExpandLayout.setViewDimensions();
        }else {
            bpHeaderLayout.setVisibility(View.GONE);
            bpExpandLayout.setVisibility(View.GONE);
        }

        // Only the first element of each player-info list is used. It is cast to a raw List for
        // the adapter, so that element must itself be a list of players.
        teamFirstAdapter.setPlayers((List) analysisBean.getTeam1_player_info().get(0));
        teamSecondAdapter.setPlayers((List) analysisBean.getTeam2_player_info().get(0));
        teamFirstAdapter.notifyDataSetChanged();
        teamSecondAdapter.notifyDataSetChanged();

        // 明星选手
        CourseDetailBean.ListBean.AnalysisBean.StarPlayerBean playerBean = analysisBean.getStar_player();
        // A null star player hides the whole star card instead of showing empty fields.
        if (playerBean == null){
            starLayout.setVisibility(View.GONE);
        }else {
            starLayout.setVisibility(View.VISIBLE);
            MyGlideUtils.loadCircleImage(getContext(),playerBean.getPlayer_avatar_url(),starHeaderImage);
            superStarName.setText(playerBean.getPlayer_tag());
            starTeamName.setText("战队："+playerBean.getTeam_name());
            // The headshot value is converted to an int once for the text, with "%" appended, and
            // again for the ring progress.
            headRate.setText(MatchStringUtils.getIntFromDouble(playerBean.getPer_headshot())+"%");
            headRating.setText(playerBean.getRating());
            headRateRing.setProgress(MatchStringUtils.getIntFromDouble(playerBean.getPer_headshot()));
        }



        //两队交锋记录
        if (analysisBean.getPk_record() == null || analysisBean.getPk_record().getList() == null || analysisBean.getPk_record().getList().isEmpty()){
            recordDataLayout.setVisibility(View.GONE);
            emptyRecordLayout.setVisibility(View.VISIBLE);
        }else {
            recordDataLayout.setVisibility(View.VISIBLE);
            emptyRecordLayout.setVisibility(View.GONE);

            MyGlideUtils.loadNormalImage(getContext(),bean.getTeam1_info().getTeam_logo(),recordLogoLeft);
            MyGlideUtils.loadNormalImage(getContext(),bean.getTeam2_info().getTeam_logo(),recordLogoRight);



            CourseDetailBean.ListBean.AnalysisBean.PkRecordBean.RecordBeanXXXXX recordBeanXXXXX = analysisBean.getPk_record().getRecord();

            // Only non-zero counts become bar segments, and each colour is added next to its value
            // so indexes stay aligned. For example, 3 team1 wins, 0 draws and 2 team2 wins give
            // values [3, 2] and colours [red, blue].
            List<Integer> values = new ArrayList<>();
            List<Integer> colors = new ArrayList<>();
            int team1Win = recordBeanXXXXX.getTeam1_win_num();
            int teamDraw = recordBeanXXXXX.getTeam_draw_num();
            int team2Win = recordBeanXXXXX.getTeam2_win_num();
            if (team1Win != 0){
                values.add(team1Win);
                // Colour resource ids are stored here, not resolved colour ints.
                colors.add(R.color.library_red);
            }
            if (teamDraw != 0){
                values.add(teamDraw);
                colors.add(R.color.library_ececec);
            }
            if (team2Win != 0){
                values.add(team2Win);
                colors.add(R.color.library_blue);
            }
            // The total counts every match, zeros included. With 3, 0 and 2 the text reads 最近5场交锋.
            latelyMatchText.setText("最近" + (team1Win + teamDraw + team2Win) + "场交锋");
            // MyPercentageView takes primitive arrays, so the lists are copied element by element.
            // Both arrays have the same length because values and colours were added in pairs.
            float[] floats = new float[values.size()];
            int[] intColors = new int[colors.size()];
            for (int i = 0 ; i < values.size() ; i++){
                floats[i] = values.get(i);
                intColors[i] = colors.get(i);
            }
            recordView.setMoreNum(floats);
            recordView.setMoreColor(intColors);
            recordView.setIsCorner(true);
            recordView.setmSpace(5);


            // Width 0 with a weight lets the three labels share the row in proportion to their
            // counts. With 3, 0 and 2 the labels get 3/5, none and 2/5 of the row. A count of 0
            // gives its label no width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    team1Win
            );
            recordWin.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    teamDraw
            );
            recordDraw.setLayoutParams(params);

            params = new LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    team2Win
            );
            recordLose.setLayoutParams(params);

            // recordLose holds team2's wins, so it is labelled 胜, not 负.
            recordWin.setText(team1Win + "胜");
            recordDraw.setText(teamDraw + "平");
            recordLose.setText(team2Win + "胜");

            handOverAdapter.setRecords(analysisBean.getPk_record().getList());
            handOverAdapter.notifyDataSetChanged();

            handOverExpandLayout.setViewDimensions();
        }

        // Each team's own recent results, used for the logos, the win/draw/loss texts and the two
        // recent lists. Neither record is null-checked.
        CourseDetailBean.ListBean.AnalysisBean.PkTeamRecordBean record1 = analysisBean.getTeam1_pk_record();
        CourseDetailBean.ListBean.AnalysisBean.PkTeamRecordBean record2 = analysisBean.getTeam2_pk_record();

        MyGlideUtils.loadNormalImage(getContext(),record1.getTeam().getTeam_logo(),teamLogoFirst);
        MyGlideUtils.loadNormalImage(getContext(),record2.getTeam().getTeam_logo(),teamLogoSecond);

        // Texts are the win, draw and loss counts with 胜, 平 and 负 appended, one text view per
        // count.
        teamScore1First.setText(record1.getRecord().getWin_num() + "胜");
        teamScore2First.setText(record1.getRecord().getDraw_num() + "平");
        teamScore3First.setText(record1.getRecord().getLose_num() + "负");

        teamScore1Second.setText(record2.getRecord().getWin_num() + "胜");
        teamScore2Second.setText(record2.getRecord().getDraw_num() + "平");
        teamScore3Second.setText(record2.getRecord().getLose_num() + "负");

        recentFirstAdapter.setRecords(record1.getList());
        recentSecondAdapter.setRecords(record2.getList());


        recentFirstAdapter.notifyDataSetChanged();
        recentSecondAdapter.notifyDataSetChanged();

        // Called after both recent adapters are notified, so it comes after their new rows.
        recentExpandLayout.setViewDimensions();

    }



}
