/*
 * Shows a scrollable, date-grouped list of match sessions with a date picker, a team filter,
 * pull-to-refresh for earlier pages, load-more for later pages and a sticky date bar. Every load
 * goes through requestCourses, which passes the shared fields teamFilter, loadDirection, sepTime
 * and pageIndex to TitleCoursePresenter. The presenter answers through showCourses, onError,
 * finishRefreshAndLoad and hideLoading. showCourses flattens each response into header, event and
 * session rows, prepends or appends them to sessionList and hands a copy to the adapter. The date
 * picker, team picker, floating button and error retry each reset the paging fields and clear the
 * list before requesting again, while live session updates from RxBus patch matching rows in
 * place.
 */
package com.ixvolio.match.module.titleTab.titleCourse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import core.frame.common.listener.SelectListener;
import app.common.base.listener.DateSelectListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.popupwindow.CombatTeamPopupWindow;
import com.ixvolio.commonlibrary.view.recyclerview.MyLinearLayoutManager;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.NewTypeCourseAdapter;
import com.ixvolio.match.bean.CourseBean;
import com.ixvolio.match.bean.CourseLiseBean;
import com.ixvolio.match.bean.SessionListBean;
import com.ixvolio.match.utils.MatchStringUtils;
import com.ixvolio.match.utils.MatchTimeUtils;
import com.ixvolio.match.view.DatePopupWindow;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own view for the presenter and its own click handler; the presenter is created in
 * initView, so no request can be made before that runs.
 */
public class TitleCourseFragment extends BaseMvpFragment<TitleCoursePresenter> implements BaseView, View.OnClickListener {

    private RelativeLayout dateLayout;
    private DatePopupWindow datePopupWindow;
    private ImageView dateArrow;
    private TextView timeText;


    private RelativeLayout combatLayout;
    private RelativeLayout popupBgLayout;
    private CombatTeamPopupWindow combatTeamPopupWindow;
    private ImageView combatArrow;
    private TextView teamText;


    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private NewTypeCourseAdapter adapter;

    private FloatingActionButton fab;

    private RelativeLayout dataLayout;
    private MyErrorUI errorUI;

    private LinearLayout suspensionBar;
    private TextView dateText;
    private TextView weekText;

    /**
     * Height of the sticky date bar, refreshed on every scroll state change; it stays 0 until the
     * list's first scroll state change.
     */
    private int suspensionBarHeight;

    private ImageView firstTeamImage;
    private ImageView secondTeamImage;
    private ImageView thirdTeamImage;

    /**
     * Flattened rows in display order (date headers, event rows, session rows); the adapter is
     * given a copy after each showCourses, so positions in both lists match.
     */
    private List<SessionListBean> sessionList=new ArrayList<>();
    /**
     * Team id chosen in the team picker; empty means no team filter.
     */
    private String teamFilter="";
    /**
     * Empty for a fresh load, directionBefore for earlier pages (pull down) and directionAfter for
     * later pages (load more); showCourses uses it to choose prepend or append.
     */
    private String loadDirection="";
    /**
     * Reference time that paging counts from; set to the picked date or reset to
     * MatchTimeUtils.getCourseSepTime().
     */
    private String sepTime="";

    private String directionAfter="after";
    private String directionBefore="before";

    /**
     * Page number sent to the presenter; copied from emptyRetryCount for earlier pages or from
     * refreshCount for later pages.
     */
    private int pageIndex=1;
    /**
     * Number of earlier pages requested since the last reset; at 0 the first pull down asks for
     * page 1.
     */
    private int emptyRetryCount=0;

    /**
     * Last later page requested; it starts at 1 because the fresh load counts as page 1, so the
     * first load more asks for page 2.
     */
    private int refreshCount=1;


    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_title_course;
    }


    /**
     * Position of the first visible row; the sticky bar shows this row's date, and the scroll
     * logic watches the row after it.
     */
    private int selectedIndex;



    @Override
    public void initView(View view) {
        // The presenter must exist before requestCourses runs at the end of this method; the RxBus
        // registration here is undone in onDestroy.
        mPersenter=new TitleCoursePresenter(this);
        RxBus.get().register(this);
        dateLayout=view.findViewById(R.id.rl_date);
        popupBgLayout=view.findViewById(R.id.rl_pop_bg);
        combatLayout=view.findViewById(R.id.rl_combat);
        refreshLayout=view.findViewById(R.id.refresh);
        recyclerView=view.findViewById(R.id.rv);
        dateArrow=view.findViewById(R.id.iv_date);
        combatArrow=view.findViewById(R.id.iv_combat);
        fab=view.findViewById(R.id.fb);
        teamText=view.findViewById(R.id.tv_match_team);
        timeText=view.findViewById(R.id.tv_match_time);

        suspensionBar=view.findViewById(R.id.ll_suspensionBar);
        dateText=view.findViewById(R.id.tv_date);
        weekText=view.findViewById(R.id.tv_week);

        dataLayout=view.findViewById(R.id.rl_data);
        errorUI=view.findViewById(R.id.error_ui);


        firstTeamImage=view.findViewById(R.id.iv_team_first);
        secondTeamImage=view.findViewById(R.id.iv_team_second);
        thirdTeamImage=view.findViewById(R.id.iv_team_third);

        datePopupWindow=new DatePopupWindow(getContext());
        combatTeamPopupWindow=new CombatTeamPopupWindow(getContext());

        ClickUtils.applyGlobalDebouncing(new View[0], 500L, this);


        initRecyclerView();
        initListener();
        //刷新数据

        showLoading();
        // A fresh load uses an empty direction and page 1, counted from the current reference
        // time.
        sepTime=MatchTimeUtils.getCourseSepTime();
        requestCourses();

    }

    private void initListener() {
        //浮动按钮
        ClickUtils.applyGlobalDebouncing(new View[]{fab}, 500L, this);
        //日期选择popupwindow关闭监听
        datePopupWindow.setOnDismissListener(() -> {
            RotateUtils.rotateArrow(dateArrow, true);
            hideMaskLayer();
            timeText.setTextColor(getResources().getColor(R.color.library_black));

        });
        //日期选择监听
        datePopupWindow.setOnSelect(new DateSelectListener() {
            @Override
            public void onSelect(String date, String weekDay) {
                // A new date restarts paging from scratch; clearing sessionList and selectedIndex
                // keeps rows from the old range out of the new one.
                sepTime=date;
                pageIndex=1;
                emptyRetryCount=0;
                refreshCount=1;
                loadDirection="";
                sessionList.clear();
                selectedIndex=0;
                requestCourses();
                datePopupWindow.dismiss();
            }
        });

        //战队筛选关闭监听
        combatTeamPopupWindow.setOnDismissListener(() -> {
            RotateUtils.rotateArrow(combatArrow, true);
            hideMaskLayer();
            teamText.setTextColor(getResources().getColor(R.color.library_black));
        });

        //战队筛选选择监听
        combatTeamPopupWindow.setOnSelect(new SelectListener() {
            @Override
            public void onSelect(String teamId, String teamName, List<String> imgUrl) {
                LogUtils.d(teamName);
                //更改筛选排序
                teamFilter=teamId;
                pageIndex=1;
                emptyRetryCount=0;
                refreshCount=1;
                // Shows one logo for each URL, up to three; extra URLs are ignored and unused
                // slots are hidden. For example, two URLs fill the first and second images and
                // hide the third.
                if (null==imgUrl||imgUrl.isEmpty()){
                    firstTeamImage.setVisibility(View.GONE);
                    secondTeamImage.setVisibility(View.GONE);
                    thirdTeamImage.setVisibility(View.GONE);
                }else {
                    if (imgUrl.size()>0){
                        firstTeamImage.setVisibility(View.VISIBLE);
                        MyGlideUtils.loadNormalImage(getContext(),imgUrl.get(0),firstTeamImage);
                        if (imgUrl.size()>1){
                            secondTeamImage.setVisibility(View.VISIBLE);
                            MyGlideUtils.loadNormalImage(getContext(),imgUrl.get(1),secondTeamImage);
                            if (imgUrl.size()>2){
                                thirdTeamImage.setVisibility(View.VISIBLE);
                                MyGlideUtils.loadNormalImage(getContext(),imgUrl.get(2),thirdTeamImage);
                            }else {
                                thirdTeamImage.setVisibility(View.GONE);
                            }
                        }else {
                            secondTeamImage.setVisibility(View.GONE);
                            thirdTeamImage.setVisibility(View.GONE);
                        }
                    }else {
                        firstTeamImage.setVisibility(View.GONE);
                        secondTeamImage.setVisibility(View.GONE);
                        thirdTeamImage.setVisibility(View.GONE);
                    }
                }
                // Same reset as a date change, except that the current sepTime is kept.
                loadDirection="";
                sessionList.clear();
                selectedIndex=0;
                requestCourses();
                combatTeamPopupWindow.dismiss();
            }
        });

        //展开日期选择popupwindow监听
        dateLayout.setOnClickListener(v -> {
            datePopupWindow.showAsDropDown(dateLayout);
            RotateUtils.rotateArrow(dateArrow, false);
            showMaskLayer();
            timeText.setTextColor(getResources().getColor(R.color.library_blue));
        });

        //展开战队筛选监听
        combatLayout.setOnClickListener(v -> {
            combatTeamPopupWindow.showAsDropDown(combatLayout);
            RotateUtils.rotateArrow(combatArrow, false);
            showMaskLayer();
            teamText.setTextColor(getResources().getColor(R.color.library_blue));
        });

        //刷新加载监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pulling down fetches the next earlier page: after a fresh load the first pull
                // sends before/1 and the second sends before/2.
                loadDirection=directionBefore;
                emptyRetryCount++;
                pageIndex=emptyRetryCount;
                requestCourses();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load more fetches the next later page: after a fresh load refreshCount goes from
                // 1 to 2, so the request is after/2.
                loadDirection=directionAfter;
                refreshCount++;
                pageIndex=refreshCount;
                requestCourses();

            }
        });

        // Retrying from the error or empty state returns everything to its defaults: no team, the
        // current reference time and the first page.
        errorUI.setOnRefreshClick(v -> {
            showLoading();
            combatTeamPopupWindow.clearSelect();
            teamFilter="";
            firstTeamImage.setVisibility(View.GONE);
            secondTeamImage.setVisibility(View.GONE);
            thirdTeamImage.setVisibility(View.GONE);
            sepTime=MatchTimeUtils.getCourseSepTime();
            pageIndex=1;
            emptyRetryCount=0;
            refreshCount=1;
            loadDirection="";
            sessionList.clear();
            selectedIndex=0;
            requestCourses();
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.fb){
            //刷新按钮旋转动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "rotation", 0f, -360f);
            animator.setDuration(500);
            animator.setInterpolator(new LinearInterpolator());

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Closes any open refresh header or load footer before the paging state is
                    // reset.
                    refreshLayout.closeHeaderOrFooter();
                    combatTeamPopupWindow.clearSelect();
                    teamFilter="";
                    firstTeamImage.setVisibility(View.GONE);
                    secondTeamImage.setVisibility(View.GONE);
                    thirdTeamImage.setVisibility(View.GONE);
                    sepTime=MatchTimeUtils.getCourseSepTime();
                    pageIndex=1;
                    emptyRetryCount=0;
                    refreshCount=1;
                    loadDirection="";
                    recyclerView.scrollToPosition(0);
                    selectedIndex=0;
                    sessionList.clear();
                    requestCourses();
                }
            });
            animator.start();

        }
    }


    private void initRecyclerView() {
        MyLinearLayoutManager layoutManager=new MyLinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new NewTypeCourseAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only while a row exists after the first visible one; at the last row, the
                // bar offset and selectedIndex stay as they were.
                if (selectedIndex+1<adapter.getItemCount()) {
                    View stickyInfoView = layoutManager.findViewByPosition(selectedIndex + 1);
                    // view type 1 is a date header row
                    if (adapter.getItemViewType(selectedIndex+1)==1){
                        if (null != stickyInfoView) {
                            // When the next date header moves into the bar's area, the bar is
                            // shifted up by the overlap so the header seems to push it out. For
                            // example, a bar height of 48 and a header top of 30 give translationY
                            // -18, and a header top of 48 or more leaves the bar at 0.
                            if (stickyInfoView.getTop() < suspensionBarHeight) {
                                suspensionBar.setTranslationY(stickyInfoView.getTop() - suspensionBarHeight);
                            }else {
                                suspensionBar.setTranslationY(0);
                            }
                        }else{
                            suspensionBar.setTranslationY(0);
                        }
                    }else {
                        suspensionBar.setTranslationY(0);
                    }
                    // The date texts are refreshed only when the first visible position changes,
                    // not on every scrolled pixel.
                    if (selectedIndex!=layoutManager.findFirstVisibleItemPosition()){
                        selectedIndex=layoutManager.findFirstVisibleItemPosition();
                        updateDateTexts();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The height is re-read on each state change, so the offset math above uses 0
                // until the first scroll gesture begins.
                suspensionBarHeight = suspensionBar.getHeight();
            }
        });

    }


    //显示遮罩层
    private void showMaskLayer() {
        popupBgLayout.setVisibility(View.VISIBLE);

    }

    //隐藏遮罩层
    private void hideMaskLayer() {
        popupBgLayout.setVisibility(View.GONE);
    }

    private void updateDateTexts(){
        // There is nothing to show on an empty list; otherwise selectedIndex must be a valid index
        // into sessionList, which holds while the adapter shows a copy of this list.
        if (null==sessionList||sessionList.isEmpty()){
            return;
        }else {
            // Header and event rows carry the start time of their first session, so every row type
            // has a time for the bar.
            dateText.setText(MatchStringUtils.getDateOfTitleMatchB(sessionList.get(selectedIndex).getSession_start_time()));
            weekText.setText(MatchStringUtils.getWeekOfTitleMatch(sessionList.get(selectedIndex).getSession_start_time()));

        }

    }

    /**
     * Called by the presenter on completion; finishLoadMore is called only while a load-more is in
     * progress.
     */
    public void finishRefreshAndLoad() {
        refreshLayout.finishRefresh();
        if (refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onDestroy() {

        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Single entry point for every load; the presenter asks for whatever the fields hold at call
     * time, so callers set them first.
     */
    private void requestCourses(){
        mPersenter.requestCourses(teamFilter,loadDirection,sepTime,pageIndex);
    }

    /**
     * Receives live session updates posted on RxBus tag "1025" on the main thread, so the adapter
     * can be notified directly.
     */
    @Subscribe(tags = {
            @Tag("1025")
    }, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1025(MqttSessionBean mqttSessionBean) {
        if (null!=mqttSessionBean&& null!=mqttSessionBean.getData()&&!mqttSessionBean.getData().isEmpty()){
            List<MqttSessionBean.DataBean> beans=mqttSessionBean.getData();
            if (null!=beans&&!beans.isEmpty()){
                for (int i = 0; i < adapter.getSessionList().size(); i++) {
                    SessionListBean itemBean=adapter.getSessionList().get(i);
                    // Date header ("1") and event ("2") rows are skipped; only session rows are
                    // matched by session id.
                    if (null!=itemBean.getItem_type() &&itemBean.getItem_type().equals("1")){

                    }else {
                        if (null!=itemBean.getItem_type() &&itemBean.getItem_type().equals("2")) {

                        }else {
                            String sessionId=itemBean.getSession_id();
                            for (int j = 0; j < beans.size(); j++) {
                                MqttSessionBean.DataBean bean=beans.get(j);
                                // A row is updated and redrawn once for each pushed entry that
                                // carries its session id.
                                if (bean.getSession_id().equals(sessionId)){
                                    itemBean.setMatches_constantly(bean);
                                    adapter.notifyItemChanged(i);
                                }
                            }

                        }
                    }
                }

            }

        }

    }

    @Override
    public void showLoading() {
        // Loading is shown inside errorUI, so the data layout is hidden while it is visible.
        dataLayout.setVisibility(View.GONE);
        errorUI.setVisibility(View.VISIBLE);
        errorUI.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUI.hideLoading();
    }

    public void showCourses(List<CourseLiseBean> courseLiseBeans) {
        // Rows are shown if this response has groups or earlier pages already hold rows; an empty
        // page added to an existing list leaves it unchanged.
        if ((null!=courseLiseBeans && !courseLiseBeans.isEmpty()) || !sessionList.isEmpty()){
            dataLayout.setVisibility(View.VISIBLE);
            errorUI.setVisibility(View.GONE);

            List<SessionListBean> insertList=new ArrayList<>();
            // Each group becomes a date header row, then for each course an event row followed by
            // that course's session rows. For example, one day with two courses of three and two
            // sessions gives 1 + (1+3) + (1+2) = 8 rows. Each group and each course is expected to
            // hold at least one session.
            for (int i = 0; null!=courseLiseBeans && i < courseLiseBeans.size(); i++) {
                CourseLiseBean bean=courseLiseBeans.get(i);
                SessionListBean itemSession=new SessionListBean();
                itemSession.setItem_type("1");
                itemSession.setSession_start_time(bean.getList().get(0).getSession_list().get(0).getSession_start_time());
                insertList.add(itemSession);

                List<CourseBean> itemBeans=bean.getList();
                for (int j = 0; j < itemBeans.size(); j++) {
                    CourseBean itemBean=itemBeans.get(j);
                    SessionListBean cubeSession=new SessionListBean();
                    cubeSession.setItem_type("2");
                    cubeSession.setEvent_id(itemBean.getEvent_id());
                    cubeSession.setEvent_type(itemBean.getEvent_type());
                    cubeSession.setEvent_name(itemBean.getEvent_name());
                    cubeSession.setEvent_logo_url(itemBean.getEvent_logo_url());
                    cubeSession.setSession_start_time(itemBean.getSession_list().get(0).getSession_start_time());
                    insertList.add(cubeSession);
                    insertList.addAll(itemBean.getSession_list());
                }

            }
            // Earlier pages go in front; fresh and later pages go at the end.
            if (loadDirection.equals(directionBefore)){
                sessionList.addAll(0,insertList);
            }else {
                sessionList.addAll(insertList);
            }

            // If a fresh first load still shows nothing, the code falls back to the first earlier
            // page.
            if (sessionList.isEmpty()&&pageIndex==1&&emptyRetryCount==0&&refreshCount==1&&loadDirection.isEmpty()){
                loadDirection=directionBefore;
                emptyRetryCount++;
                pageIndex=emptyRetryCount;
                requestCourses();
            }else {
                // The adapter gets a new list each time, so later additions to sessionList do not
                // reach it until the next setDatas.
                List<SessionListBean> newList=new ArrayList<>();
                newList.addAll(sessionList);
                adapter.setDatas(newList);
                if (loadDirection.equals(directionBefore)){
                    // For a prepend, the inserted range is announced and then every row is
                    // rebound; scrollBy(0, -30) then moves the content 30 pixels toward the top.
                    adapter.notifyItemRangeInserted(0,insertList.size());
                    adapter.notifyItemRangeChanged(0,newList.size());
                    recyclerView.scrollBy(0,-30);
                }else {
                    adapter.notifyDataSetChanged();
                }
                updateDateTexts();
                // A fresh load starts at the top; paged loads keep the user's scroll position.
                if (loadDirection.isEmpty()){
                    recyclerView.scrollToPosition(0);
                }
            }
        }else if (loadDirection.isEmpty()){
            // On an empty fresh load, the list goes back to the top and the first earlier page is
            // tried (emptyRetryCount goes from 0 to 1, so the request is before/1).
            recyclerView.scrollToPosition(0);
            selectedIndex=0;
            loadDirection=directionBefore;
            emptyRetryCount++;
            pageIndex=emptyRetryCount;
            requestCourses();
        }else {
            // An empty paged result with no rows at all shows the empty state.
            dataLayout.setVisibility(View.GONE);
            errorUI.setVisibility(View.VISIBLE);
            errorUI.showEmpty();
        }

    }

    @Override
    public void onError(Throwable throwable) {
        // Any error replaces the list with the error state, even when rows were already loaded.
        dataLayout.setVisibility(View.GONE);
        errorUI.setVisibility(View.VISIBLE);
        errorUI.showError();
    }
}
