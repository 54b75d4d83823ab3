/*
 * Shows a paged list of matches grouped under date header rows, with a date bar pinned above the
 * list. Requests go through TitleMatchPresenter, which calls showMatches, onError,
 * finishRefreshing and hideLoading back on the main thread. Paging state lives in shared fields.
 * The cursor picks the direction: empty for a fresh load, "after" for later pages, "before" for
 * history. requestPage is the page sent, and loadMode tells showMatches whether to replace, append
 * or prepend the result. Each filter change or full reset puts these fields back to first-load
 * values before calling requestMatches.
 */
package com.ixvolio.match.module.titleTab.titleMatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.popupwindow.CombatTeamPopupWindow;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.TitleMatchAdapter;
import com.ixvolio.match.bean.MatchBean;
import com.ixvolio.match.bean.MatchListBean;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.match.utils.MatchStringUtils;
import com.ixvolio.match.view.MatchPopupWindow;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TitleMatchFragment extends BaseMvpFragment<TitleMatchPresenter> implements BaseView, View.OnClickListener {
    private FloatingActionButton fab;
    private RecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    private RelativeLayout popupBg;
    private RelativeLayout combatLayout;
    private RelativeLayout matchLayout;
    private ImageView matchArrow;
    private ImageView combatArrow;
    private CombatTeamPopupWindow combatPopup;
    private MatchPopupWindow matchPopup;
    private SmartRefreshLayout refreshLayout;
    private TitleMatchAdapter adapter;
    /**
     * Page number sent with the next request, copied from afterPage or pageNo depending on the
     * direction being loaded.
     */
    private int requestPage = 1;//请求的页码
    /**
     * Forward page counter, 1 for the first load; each load-more increments it before requesting,
     * so the first load-more asks for page 2.
     */
    private int afterPage = 1;//从今天往后的第几页
    /**
     * History page counter; it starts at 0, so the first history request (a pull-down or an
     * empty-result fallback) increments it to page 1.
     */
    private int pageNo = 0;
    /**
     * Set before each request and read when the response reaches showMatches.
     */
    private int loadMode = 0;//0：默认、1：加载更多、2：加载历史

    /**
     * Rows currently shown: matches plus the date header rows inserted between them; the pinned
     * bar reads the row at currentIndex from here.
     */
    private List<MatchBean> matchList = new ArrayList<>();
    /**
     * Cursor value used for every history request, both pull-down and the empty-result fallbacks.
     */
    private String defaultDirection = "before";
    private RelativeLayout dataLayout;//数据layout
    private MyErrorUI errorUi;
    private String matchStatus = "5";
    private String teamFilter = "";
    /**
     * Empty means a fresh load from today; showMatches treats empty as "history fallback not yet
     * tried".
     */
    private String paginationCursor = "";
    private String searchKeyword = "";
    private TextView matchTeamText;
    private TextView matchScreenText;
    private LinearLayout suspensionBar;//悬浮日期
    private TextView dateText;
    private TextView weekText;
    private ImageView firstTeamImage;
    private ImageView secondTeamImage;
    private ImageView thirdTeamImage;


    /**
     * Adapter position of the first visible row; the bar shows that row's date, and the scroll
     * listener checks the row after it.
     */
    private int currentIndex;
    /**
     * Height of the pinned bar in pixels, read on each scroll state change, so it stays zero until
     * the first one.
     */
    private int stickyTop;
    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_title_match;
    }

    @Override
    public void initView(View inflate) {
        mPersenter = new TitleMatchPresenter(this);
        refreshLayout = inflate.findViewById(R.id.refresh);
        recyclerView = inflate.findViewById(R.id.rv);
        fab = inflate.findViewById(R.id.fb);
        popupBg = inflate.findViewById(R.id.rl_pop_bg);
        combatLayout = inflate.findViewById(R.id.rl_combat);
        combatArrow = inflate.findViewById(R.id.iv_combat);
        matchArrow = inflate.findViewById(R.id.iv_match);
        matchLayout = inflate.findViewById(R.id.rl_match);
        matchScreenText = inflate.findViewById(R.id.tv_match_screen);
        matchTeamText = inflate.findViewById(R.id.tv_match_team);
        dataLayout = inflate.findViewById(R.id.rl_data);
        errorUi = inflate.findViewById(R.id.error_ui);
        suspensionBar = inflate.findViewById(R.id.ll_suspensionBar);
        dateText = inflate.findViewById(R.id.tv_date);
        weekText = inflate.findViewById(R.id.tv_week);
        firstTeamImage= inflate.findViewById(R.id.iv_team_first);
        secondTeamImage= inflate.findViewById(R.id.iv_team_second);
        thirdTeamImage= inflate.findViewById(R.id.iv_team_third);
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TitleMatchAdapter(getContext());
        recyclerView.setAdapter(adapter);
        combatPopup = new CombatTeamPopupWindow(getContext());
        matchPopup = new MatchPopupWindow(getContext());
        initListener();
        showLoading();
        // First load: empty cursor, page 1, default status, no team filter.
        requestMatches();
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // The refresh button and the status tab ignore repeat clicks within 500 ms; the team tab
        // below gets a plain listener.
        ClickUtils.applyGlobalDebouncing(new View[]{fab, matchLayout},500, this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMode=1;
                paginationCursor="after";
                afterPage++;
                requestPage=afterPage;
                requestMatches();

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                loadMode=2;
                paginationCursor=defaultDirection;
                pageNo++;
                requestPage=pageNo;
                requestMatches();
            }
        });
        //战队
        combatLayout.setOnClickListener(this);

        // Any dismissal, including the one after a selection, turns the arrow back, removes the
        // dim background and restores the label colour.
        combatPopup.setOnDismissListener(() -> {
            RotateUtils.rotateArrow(combatArrow, true);
            hidePopupBg();
            matchTeamText.setTextColor(getResources().getColor(R.color.library_black));
        });
        //赛事屏蔽
        matchPopup.setOnDismissListener(() -> {
            RotateUtils.rotateArrow(matchArrow, true);
            hidePopupBg();
            matchScreenText.setTextColor(getResources().getColor(R.color.library_black));
        });

        // A new status starts over: paging fields return to first-load values and the list is
        // emptied before the request, so showMatches can fall back to history if today's page is
        // empty.
        matchPopup.setOnSelect((status, data) -> {
            loadMode=0;
            matchStatus = status;
            afterPage = 1;
            pageNo = 0;
            requestPage = 1;
            paginationCursor = "";
            recyclerView.scrollToPosition(0);
            currentIndex = 0;
            matchList.clear();
            requestMatches();
            matchPopup.dismiss();
        });
        // Same reset as the status filter, keeping the chosen team. Up to the first three entries
        // of data fill the three team icons and unused icons are hidden; with two entries, for
        // example, the first two show and the third is hidden.
        combatPopup.setOnSelect((popupName, team, data) -> {
            loadMode=0;
            teamFilter = team;
            afterPage = 1;
            pageNo = 0;
            requestPage = 1;
            paginationCursor = "";

            if (data != null&&!data.isEmpty()) {
                if(data.size()>0){
                    firstTeamImage.setVisibility(View.VISIBLE);
                    MyGlideUtils.loadNormalImage(getContext(),data.get(0),firstTeamImage);
                    if(data.size()>1){
                        secondTeamImage.setVisibility(View.VISIBLE);
                        MyGlideUtils.loadNormalImage(getContext(),data.get(1),secondTeamImage);
                        if(data.size()>2){
                            thirdTeamImage.setVisibility(View.VISIBLE);
                            MyGlideUtils.loadNormalImage(getContext(),data.get(2),thirdTeamImage);
                        }else{
                            thirdTeamImage.setVisibility(View.GONE);
                        }
                    }else{
                        secondTeamImage.setVisibility(View.GONE);
                        thirdTeamImage.setVisibility(View.GONE);
                    }

                }else{
                    firstTeamImage.setVisibility(View.GONE);
                    secondTeamImage.setVisibility(View.GONE);
                    thirdTeamImage.setVisibility(View.GONE);
                }
            }else{
                firstTeamImage.setVisibility(View.GONE);
                secondTeamImage.setVisibility(View.GONE);
                thirdTeamImage.setVisibility(View.GONE);
            }
            recyclerView.scrollToPosition(0);
            currentIndex = 0;
            matchList.clear();
            requestMatches();
            combatPopup.dismiss();
        });
        // Retry resets both filters and the paging state but leaves matchList and the scroll
        // position alone; a mode 0 response clears the old rows itself.
        errorUi.setOnRefreshClick(view -> {//设置重新加载点击事件
            showLoading();
            loadMode=0;
            afterPage = 1;
            pageNo = 0;
            teamFilter = "";
            requestPage = 1;
            paginationCursor = "";
            matchStatus="5";
            combatPopup.clearSelect();
            matchPopup.clearData();
            firstTeamImage.setVisibility(View.GONE);
            secondTeamImage.setVisibility(View.GONE);
            thirdTeamImage.setVisibility(View.GONE);
            currentIndex = 0;
            requestMatches();
        });



        // Keeps the first visible row's date in the bar and lets the next date header push the bar
        // up as it arrives.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs only while a row exists after currentIndex, so the position passed to
                // findViewByPosition and getItemViewType is in range.
                if(currentIndex+1<adapter.getItemCount()){
//                第二行
                    View viewByPosition1 = layoutManager.findViewByPosition(currentIndex + 1);
                    if(adapter.getItemViewType(currentIndex+1)==1){
                        if (viewByPosition1!=null){
                            // The next header overlaps the bar, so the bar shifts up by the
                            // overlap. With a bar height of 40, a header top of 25 gives
                            // translationY -15; at top 0 the bar is pushed fully out.
                            if(viewByPosition1.getTop()<stickyTop){
                                suspensionBar.setTranslationY(viewByPosition1.getTop()-stickyTop);

                            }else{
                                // In every other case the bar sits at its normal place.
                                suspensionBar.setTranslationY(0);
                            }
                        }else{
                            suspensionBar.setTranslationY(0);
                        }
                    }else{
                        suspensionBar.setTranslationY(0);
                    }
                    // When the first visible row changes, the bar switches to that row's date.
                    if(currentIndex != layoutManager.findFirstVisibleItemPosition()){
                        currentIndex=layoutManager.findFirstVisibleItemPosition();
                        updateDateWeek();
                    }
                }

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                stickyTop = suspensionBar.getHeight();
            }

        });

    }

    /**
     * Called when a request stream completes; it ends the load-more footer only if it is running,
     * and always ends the refresh header.
     */
    public void finishRefreshing(){
        if(refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
        }
        refreshLayout.finishRefresh();

    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View v) {
        // Refresh button: spins once over 500 ms, then resets both filters, the paging state and
        // the list, and reloads from page 1.
        if (v.getId() == R.id.fb) {//刷新按钮点击事件
            ObjectAnimator animator = ObjectAnimator.ofFloat(fab, "rotation", 0, -360);
            animator.setDuration(500);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Collapses any pull header or footer still open before the reload.
                    refreshLayout.closeHeaderOrFooter();
                    loadMode=0;
                    afterPage = 1;
                    pageNo = 0;
                    teamFilter = "";
                    requestPage = 1;
                    paginationCursor = "";
                    matchStatus="5";
                    combatPopup.clearSelect();
                    matchPopup.clearData();
                    firstTeamImage.setVisibility(View.GONE);
                    secondTeamImage.setVisibility(View.GONE);
                    thirdTeamImage.setVisibility(View.GONE);
                    recyclerView.scrollToPosition(0);
                    currentIndex = 0;

                    matchList.clear();
                    requestMatches();
                }
            });
            animator.start();

        } else if (v.getId() == R.id.rl_match) {//赛事筛选点击事件
            // Each filter tab drops its popup below itself, flips its arrow, dims the content and
            // colours its label blue; the dismiss listeners undo this.
            matchPopup.showAsDropDown(matchLayout);
            RotateUtils.rotateArrow(matchArrow, false);
            showPopupBg();
            matchScreenText.setTextColor(getResources().getColor(R.color.library_blue));
        } else if (v.getId() == R.id.rl_combat) {//战队筛选点击事件
            combatPopup.showAsDropDown(combatLayout);
            RotateUtils.rotateArrow(combatArrow, false);
            showPopupBg();
            matchTeamText.setTextColor(getResources().getColor(R.color.library_blue));
        }
    }

    /**
     * 获取比赛列表数据
     */
    private void requestMatches() {
        // The result comes back through showMatches on success, or onError otherwise.
        mPersenter.requestMatchList(paginationCursor,requestPage,matchStatus,teamFilter,searchKeyword);
    }

    /**
     * 出错
     */
    @Override
    public void onError(Throwable e) {
        // Hides the list and shows the error state; e is null when the server replied but flagged
        // failure.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }



    /**
     * 正在请求
     */
    @Override
    public void showLoading() {
        // Uses the error view in its loading state, so the list stays hidden until showMatches or
        // onError changes it.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    /**
     * 加载完成
     */
    @Override
    public void hideLoading() {
        // Stops only the loading indicator; showMatches or onError decides which layout stays
        // visible.
        errorUi.hideLoading();
    }


    /**
     * 展示页面数据
     */
    public void showMatches(MatchListBean data) {
        // Nothing arrived and nothing is shown yet.
        if ((data==null||data.getList()==null||data.getList().isEmpty()) && matchList.isEmpty()) {//无数据界面
            // An empty cursor means this was a fresh load from today, so it retries once as
            // history page 1 (cursor "before", pageNo 0 to 1). loadMode is left as it is, so that
            // result replaces the list. A second empty answer has a non-empty cursor and shows the
            // empty view.
            if (paginationCursor.isEmpty()) {
                recyclerView.scrollToPosition(0);
                currentIndex = 0;
                paginationCursor = defaultDirection;
                pageNo ++;
                requestPage=pageNo;
                requestMatches();
            } else {
                dataLayout.setVisibility(View.GONE);
                errorUi.setVisibility(View.VISIBLE);
                errorUi.showEmpty();
            }
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            // Mode 0 replaces the list with the new rows.
            if (loadMode==0) {
                if (!matchList.isEmpty()) {
                    matchList.clear();
                }
//               添加时间头
                if (data.getList()!=null&&!data.getList().isEmpty()){
                    matchList.addAll(insertDateHeaders(data.getList()));
                }
                // Reached when a first-load response brought no rows although rows were shown on
                // entry; the now empty list is refilled from history page 1 in prepend mode.
                if (matchList.isEmpty() && afterPage == 1 && pageNo==0&& requestPage==1 && paginationCursor.isEmpty()) {
                    loadMode=2;
                    paginationCursor = defaultDirection;
                    pageNo++;
                    requestPage=pageNo;
                    requestMatches();
                } else {
                    // The adapter receives a new list holding the same rows; the bar is refreshed
                    // and the list returns to the top.
                    List<MatchBean> newData = new ArrayList<>();
                    newData.addAll(matchList);
                    adapter.setDatas(newData);
                    adapter.notifyDataSetChanged();
                    updateDateWeek();
                    if(layoutManager.findFirstVisibleItemPosition()!=0){
                        recyclerView.scrollToPosition(0);
                    }
                }

            }else if (loadMode==1){
                // 加载更多
               if (data.getList()!=null){
                   matchList.addAll(insertDateHeaders(data.getList()));
               }
                List<MatchBean> newData = new ArrayList<>();
                newData.addAll(matchList);
                adapter.setDatas(newData);
                adapter.notifyDataSetChanged();
                updateDateWeek();
            }else {
                // 加载历史
                if (data.getList()!=null){
                    // Mode 2 prepends the history page with its own headers. The insert
                    // notification places the new rows above the current ones, and the change
                    // notification rebinds every row. scrollBy then moves 30 pixels back toward
                    // the start.
                    List<MatchBean> upList = insertDateHeaders(data.getList());
                    matchList.addAll(0, upList);
                    List<MatchBean> newData = new ArrayList<>();
                    newData.addAll(matchList);
                    adapter.setDatas(newData);
                    adapter.notifyItemRangeInserted(0, upList.size());
                    adapter.notifyItemRangeChanged(0,newData.size());
                    recyclerView.scrollBy(0, -30);
                    updateDateWeek();
                }else{
                    // With no list in the response the rows are unchanged and only redrawn.
                    adapter.setDatas(matchList);
                    adapter.notifyDataSetChanged();
                    updateDateWeek();
                }


            }
        }
    }

    /**
     * Header rows carry the start time of their day's first match, so the date and weekday come
     * out right whether currentIndex points at a header or a match.
     */
    private void updateDateWeek() {
        if (matchList!=null && !matchList.isEmpty()){
            dateText.setText(MatchStringUtils.getDateOfTitleMatchB(matchList.get(currentIndex).getEvent_start_time()));
            weekText.setText(MatchStringUtils.getWeekOfTitleMatch(matchList.get(currentIndex).getEvent_start_time()));
        }
    }

    private void hidePopupBg() {

        popupBg.setVisibility(View.GONE);
    }

    private void showPopupBg() {

        popupBg.setVisibility(View.VISIBLE);
    }

    /**
     * 插入时间头
     */
    private List<MatchBean> insertDateHeaders(List<MatchBean> list){
        // Builds the rows for one page. A header bean (item_type "1") goes before the first match
        // and before each match whose day differs from the previous match's; every match is marked
        // item_type "2" in place. Day A, A, B start times give header A, match, match, header B,
        // match; an empty input gives an empty list.
        List<MatchBean> newList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {

            if (i==0){
                MatchBean dataBean = new MatchBean();
                dataBean.setItem_type("1");
                dataBean.setEvent_start_time(list.get(i).getEvent_start_time());
                newList.add(dataBean);
                list.get(i).setItem_type("2");
                newList.add(list.get(i));
            }else{
                MatchBean beforeDate = list.get(i - 1);
                MatchBean currentDate = list.get(i);
                // Start times are in seconds; the first ten characters of the formatted date-time
                // act as the day key.
                String beforeday = TimeUtils.millis2String(Long.valueOf(beforeDate.getEvent_start_time()) * 1000).substring(0, 10);
                String currentday = TimeUtils.millis2String(Long.valueOf(currentDate.getEvent_start_time()) * 1000).substring(0, 10);
                if (!beforeday.equals(currentday)){
                    MatchBean dataBean = new MatchBean();
                    dataBean.setItem_type("1");
                    dataBean.setEvent_start_time(list.get(i).getEvent_start_time());
                    newList.add(dataBean);
                    list.get(i).setItem_type("2");
                    newList.add(list.get(i));
                }else {
                    list.get(i).setItem_type("2");
                    newList.add(list.get(i));
                }

            }
        }
        return newList;
    }
}
