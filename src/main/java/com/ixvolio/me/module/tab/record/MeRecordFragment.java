/*
 * Shows a player's paged match-record list with season, match-mode and highlight filters, and
 * shares an image of the content area. initView binds views and asks the presenter for match info;
 * the first record page is requested from setMatchInfo once that info arrives while no season
 * label is shown. The filter fields (year, season, matchModel, hotType) plus page and loadingMore
 * are shared state: the filter handlers reset page to 1 and clear loadingMore before calling
 * loadRecords, and setRecordData reads loadingMore to choose between appending and replacing.
 * RxBus events on tags 1000, 1009 and 1010 reset the filters for the current user, start sharing,
 * or apply filters chosen elsewhere.
 */
package com.ixvolio.me.module.tab.record;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.hwangjr.rxbus.RxBus;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.MatchRecordListBean;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.dialog.StringListDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.MatchRecordAdapter;
import com.ixvolio.me.bean.ScreenRefreshBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the filter state and the views; the presenter calls back into setMatchInfo, setRecordData
 * and finishRefreshing on the main thread.
 */
public class MeRecordFragment extends BaseMvpFragment<MeRecordPresenter> implements BaseView,
        View.OnClickListener {
    /**
     * Filled by the ARouter injector through the /presenter/service route; used only in
     * receiveRxbus1000 to fetch the current user.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Account key passed with both presenter requests and to the adapter; read from the fragment
     * arguments and replaced when the current user is refetched.
     */
    public String domain = "";
    public RecyclerView recyclerView;
    public MatchRecordAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout emptyLayout;
    /**
     * Set by onLoadMore and cleared by refresh and filter changes; setRecordData reads it to
     * append rather than replace the list.
     */
    public boolean loadingMore;
    public LinearLayout seasonLayout;
    public ImageView seasonArrow;
    public ImageView matchModelArrow;
    public FloatingActionButton floatButton;
    public LinearLayoutManager layoutManager;
    public FrameLayout contentLayout;
    public TextView seasonText;
    public RelativeLayout layout1v5;
    public TextView count1v5Text;
    public TextView unit1v5Text;
    public RelativeLayout layout1v4;
    public TextView count1v4Text;
    public TextView unit1v4Text;
    public RelativeLayout layoutKill5;
    public TextView kill5CountText;
    public TextView kill5UnitText;
    public RelativeLayout layoutKill4;
    public TextView kill4CountText;
    public TextView kill4UnitText;
    public LinearLayout matchModelLayout;
    public TextView matchModelText;
    /**
     * 1-based page index: refresh and filter changes set it to 1, and load-more increments it, so
     * the first pull-up turns 1 into 2.
     */
    public int page = 1;
    /**
     * Empty year and season mean no season chosen; setMatchInfo then adopts the server's current
     * season if the season label is empty.
     */
    public String year = "";
    public String season = "";
    /**
     * Empty matchModel means all modes; updateMatchModelText maps the codes 9, 8 and 1 to their
     * labels.
     */
    public String matchModel = "";
    /**
     * Selected highlight chip: empty, 1v5, 1v4, kill5 or kill4; updateHotTypeViews highlights at
     * most one chip for it.
     */
    public String hotType = "";
    /**
     * visibleToUser and resumed together gate the share event, so only a visible, resumed instance
     * reacts to it.
     */
    public boolean visibleToUser;
    public boolean resumed;
    public WbShareHandler shareHandler;
    /**
     * Rows accumulated across pages; the adapter is handed this same list object on each update.
     */
    public List<MatchRecordListBean> matchList = new ArrayList<>();
    /**
     * Last match info from the presenter; null until the first successful response, which keeps
     * the season dialog from opening.
     */
    public UserMatchInfoBean matchInfo;
    public MyErrorUI errorUi;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_record;
    }

    /**
     * Highlights the chip matching hotType and resets the other three; an empty hotType resets all
     * four, and any unlisted value leaves their styles as they were.
     */
    public final void updateHotTypeViews() {
        if (hotType.isEmpty()) {
            setHotTypeStyle(false, layout1v4, count1v4Text, unit1v4Text);
            setHotTypeStyle(false, layout1v5, count1v5Text, unit1v5Text);
            setHotTypeStyle(false, layoutKill5, kill5CountText, kill5UnitText);
            setHotTypeStyle(false, layoutKill4, kill4CountText, kill4UnitText);
        } else if (hotType.equals("1v5")) {
            setHotTypeStyle(false, layout1v4, count1v4Text, unit1v4Text);
            setHotTypeStyle(true, layout1v5, count1v5Text, unit1v5Text);
            setHotTypeStyle(false, layoutKill5, kill5CountText, kill5UnitText);
            setHotTypeStyle(false, layoutKill4, kill4CountText, kill4UnitText);
        } else if (hotType.equals("1v4")) {
            setHotTypeStyle(true, layout1v4, count1v4Text, unit1v4Text);
            setHotTypeStyle(false, layout1v5, count1v5Text, unit1v5Text);
            setHotTypeStyle(false, layoutKill5, kill5CountText, kill5UnitText);
            setHotTypeStyle(false, layoutKill4, kill4CountText, kill4UnitText);
        } else if (hotType.equals("kill5")) {
            setHotTypeStyle(false, layout1v4, count1v4Text, unit1v4Text);
            setHotTypeStyle(false, layout1v5, count1v5Text, unit1v5Text);
            setHotTypeStyle(true, layoutKill5, kill5CountText, kill5UnitText);
            setHotTypeStyle(false, layoutKill4, kill4CountText, kill4UnitText);
        } else if (hotType.equals("kill4")) {
            setHotTypeStyle(false, layout1v4, count1v4Text, unit1v4Text);
            setHotTypeStyle(false, layout1v5, count1v5Text, unit1v5Text);
            setHotTypeStyle(false, layoutKill5, kill5CountText, kill5UnitText);
            setHotTypeStyle(true, layoutKill4, kill4CountText, kill4UnitText);
        }
    }

    @Override
    public void initView(View view) {
        Router.inject(this);
        // Registers the @Subscribe handlers below; onDestroy unregisters them.
        RxBus.get().register(this);
        // The presenter must exist before loadMatchInfo runs at the end of this method.
        mPersenter = new MeRecordPresenter(this);
        seasonLayout = view.findViewById(R.id.ll_season);
        seasonText = view.findViewById(R.id.tv_match_season);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refresh);
        emptyLayout = view.findViewById(R.id.rl_record_empty);
        matchModelArrow = view.findViewById(R.id.iv_match_model);
        seasonArrow = view.findViewById(R.id.iv_season);
        floatButton = view.findViewById(R.id.float_button);
        contentLayout = view.findViewById(R.id.fl_content);
        matchModelLayout = view.findViewById(R.id.ll_match_model);
        layout1v5 = view.findViewById(R.id.rl_1v5);
        count1v5Text = view.findViewById(R.id.tv_1v5_count);
        unit1v5Text = view.findViewById(R.id.tv_1v5_unit);
        layout1v4 = view.findViewById(R.id.rl_1v4);
        count1v4Text = view.findViewById(R.id.tv_1v4_count);
        unit1v4Text = view.findViewById(R.id.tv_1v4_unit);
        layoutKill5 = view.findViewById(R.id.rl_kill_5);
        kill5CountText = view.findViewById(R.id.tv_kill5_count);
        kill5UnitText = view.findViewById(R.id.tv_kill5_unit);
        layoutKill4 = view.findViewById(R.id.rl_kill_4);
        kill4CountText = view.findViewById(R.id.tv_kill4_count);
        kill4UnitText = view.findViewById(R.id.tv_kill4_unit);
        matchModelText = view.findViewById(R.id.tv_match_model);
        errorUi = view.findViewById(R.id.error_ui);

        // Read before setupRecyclerView so the adapter receives the domain.
        domain = getArguments().getString("domain");

        setupRecyclerView();
        initListener();
        updateHotTypeViews();
        // Only match info is requested here; records load from setMatchInfo once it arrives.
        loadMatchInfo();

    }

    public final void loadMatchInfo() {
        mPersenter.loadMatchInfo(domain, year, season, matchModel);
    }

    public final void initListener() {
        // One shared click listener with a 500 ms debounce across all seven views, so rapid taps
        // do not fire repeated loads.
        ClickUtils.applyGlobalDebouncing(new View[]{seasonLayout, floatButton, matchModelLayout, layout1v5, layout1v4, layoutKill4,
            layoutKill5},500,this);
    }

    /**
     * 获取战绩
     */
    public void loadRecords() {
        // Sends the current filters and page; the result reaches setRecordData, and the presenter
        // ends the pull indicators through finishRefreshing.
        mPersenter.loadRecords(domain, page, year, season, matchModel, hotType);
    }

    public final void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MatchRecordAdapter(getContext());
        adapter.setDomain(domain);
        recyclerView.setAdapter(adapter);

        // Pull-down restarts at page 1 and replaces the list; pull-up asks for the next page and
        // appends.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                page = 1;
                loadingMore = false;
                loadRecords();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // After pages 1 and 2, a pull-up sets page to 3 and loadingMore to true, so
                // setRecordData appends page 3's rows.
                page++;
                loadingMore = true;
                loadRecords();
            }
        });
    }

    /**
     * Maps matchModel to the selector label in the same order as the dialog list in onClick; an
     * unknown code leaves the text unchanged.
     */
    public final void updateMatchModelText() {
        if (matchModel.isEmpty()) {
            matchModelText.setText("全部模式");
        } else if (matchModel.equals("9")) {
            matchModelText.setText("优先匹配");
        } else if (matchModel.equals("8")) {
            matchModelText.setText("优先单排");
        } else if (matchModel.equals("1")) {
            matchModelText.setText("天梯匹配");
        }
    }

    /**
     * Creates and registers the Weibo share handler on first use only, then sends a bitmap of
     * contentLayout as an image message.
     */
    public final void shareRecordImage() {
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
        }
        // Renders contentLayout at share time, so the image reflects the filters and rows
        // currently on screen.
        Bitmap bitmap = ShareUtils.viewToBitmap(contentLayout);
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        message.imageObject = imageObject;
        shareHandler.shareMessage(message, false);
    }

    /**
     * Does nothing until match info has loaded, since the season list comes from it; the last two
     * callbacks rotate seasonArrow with false and true respectively.
     */
    public final void showSeasonDialog() {
        if (matchInfo == null) {
            return;
        }
        ListDialog.show(getActivity(), matchInfo.getSeason(), year, season,
                (ItemClickListener<SeasonBean>) (position, item) -> {
                    // A null item leaves the filters and list untouched.
                    if (item == null) {
                        return;
                    }
                    page = 1;
                    year = item.getYear();
                    season = item.getSeason();
                    loadingMore = false;
                    // The label joins year and season with S, e.g. year "Y" and season "3" show
                    // "YS3"; a non-empty label also stops setMatchInfo from overriding this
                    // choice.
                    seasonText.setText(item.getYear() + "S" + item.getSeason());
                    loadRecords();
                },
                dialog -> RotateUtils.rotateArrow(seasonArrow, false),
                dialog -> RotateUtils.rotateArrow(seasonArrow, true));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_season) {
            showSeasonDialog();
        } else if (id == R.id.float_button) {

        } else if (id == R.id.ll_match_model) {
            // List order fixes the position-to-code mapping below: 0 clears the mode, and 1, 2 and
            // 3 give 9, 8 and 1.
            List<String> list = new ArrayList<>();
            list.add("全部模式");
            list.add("优先匹配");
            list.add("优先单排");
            list.add("天梯匹配");
            StringListDialog.show(getActivity(), list, (position, item) -> {
                // Any position past 2 falls through to code 1.
                if (position == 0) {
                    matchModel = "";
                } else if (position == 1) {
                    matchModel = "9";
                } else if (position == 2) {
                    matchModel = "8";
                } else {
                    matchModel = "1";
                }
                updateMatchModelText();
                page = 1;
                loadingMore = false;
                loadRecords();

            }, dialog -> RotateUtils.rotateArrow(matchModelArrow, false),
                    dialog -> RotateUtils.rotateArrow(matchModelArrow, true));

        } else if (id == R.id.rl_1v5) {
            // Tapping the selected chip clears the highlight filter and tapping another switches
            // to it: with 1v5 selected, tapping 1v4 gives 1v4, and tapping 1v4 again gives empty.
            if (!hotType.equals("1v5")) {
                hotType = "1v5";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            loadingMore = false;
            page = 1;
            loadRecords();
        } else if (id == R.id.rl_1v4) {
            if (!hotType.equals("1v4")) {
                hotType = "1v4";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            loadingMore = false;
            page = 1;
            loadRecords();
        } else if (id == R.id.rl_kill_4) {
            if (!hotType.equals("kill4")) {
                hotType = "kill4";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            loadingMore = false;
            page = 1;
            loadRecords();
        } else if (id == R.id.rl_kill_5) {
            if (!hotType.equals("kill5")) {
                hotType = "kill5";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            loadingMore = false;
            page = 1;
            loadRecords();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops RxBus events from reaching the fragment while it is
        // being torn down.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumed stays true from onResume until onStop and, with visibleToUser, decides whether
        // share events are handled.
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * 切换用户后重置筛选条件并重新加载
     */
    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object object) {
        // Clearing the label first lets the next setMatchInfo adopt the new user's current season.
        seasonText.setText("");
        presenterService.getCurrentUserBean(resultBean -> {
            // Result code 0 is the only case handled; any other code, or a null user, leaves
            // domain and filters unchanged.
            if (resultBean.getResultCode() == 0) {
                UserBean userBean = (UserBean) resultBean.getData();
                if (userBean != null) {
                    // Domain is updated before the reset so the adapter and both requests use the
                    // new account.
                    MeRecordFragment.this.domain = userBean.getDomain();
                    adapter.setDomain(domain);
                    page = 1;
                    year = "";
                    season = "";
                    matchModel = "";
                    hotType = "";
                    seasonText.setText("");
                    // Two record loads can follow: one now with empty year and season, and another
                    // from setMatchInfo with the current season once match info returns and the
                    // label is still empty.
                    loadMatchInfo();
                    loadingMore = false;
                    loadRecords();
                }
            }
        });
    }

    /**
     * 分享战绩截图，仅在当前页可见时处理
     */
    @Subscribe(tags = {@Tag("1009")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1009(RxShareBean shareBean) {
        // Ignored unless this instance is visible and resumed and the event tag is 1.
        if (visibleToUser && resumed) {
            if (shareBean.getTag().equals("1")) {
                // Storage permission is requested before the share dialog; a denial only shows an
                // error toast.
                PermissionUtils request = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
                request.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        // The share dialog gets contentLayout and a click listener that performs
                        // the Weibo image share.
                        ShareDialog.show(MeRecordFragment.this.getActivity(), "1", "", "", "",
                                "", contentLayout, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareRecordImage();
                                    }
                                });
                    }

                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("请打开权限");
                    }
                });
                request.request();

            }

        }
    }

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
     * 结束刷新和加载
     */
    public void finishRefreshing() {
        // Ends whichever pull indicator is active; the presenter calls this on stream completion
        // and on error.
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * 应用筛选条件并重新加载
     */
    @Subscribe(tags = {@Tag("1010")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1010(ScreenRefreshBean screenRefreshBean) {
        // The event replaces all four filters; the label check below tolerates a null year.
        year = screenRefreshBean.getYear();
        season = screenRefreshBean.getSeason();
        matchModel = screenRefreshBean.getMatchModel();
        hotType = screenRefreshBean.getHotType();
        page = 1;
        // Without a year the label is cleared, so the following setMatchInfo adopts the current
        // season and loads records again.
        if (year != null && !year.isEmpty()) {
            seasonText.setText(year + "S" + season);
        } else {
            seasonText.setText("");
        }
        loadingMore = false;
        updateHotTypeViews();
        updateMatchModelText();
        // Match info is reloaded with the new filters, and records are requested at once with
        // them.
        loadMatchInfo();
        loadRecords();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Tracks the visibility hint used by the share gate.
        visibleToUser = isVisibleToUser;
    }

    /**
     * Selected chips get the blue rounded background and white texts; unselected ones get the
     * bordered background, a black count and a grey unit.
     */
    public final void setHotTypeStyle(boolean selected, RelativeLayout layout, TextView countText,
                                 TextView unitText) {
        if (selected) {
            layout.setBackgroundResource(R.drawable.library_shape_circle_14_blue);
            countText.setTextColor(getResources().getColor(R.color.library_white));
            unitText.setTextColor(getResources().getColor(R.color.library_white));
        } else {
            layout.setBackgroundResource(R.drawable.library_frame_d7d7d7_f7f7f7_14);
            countText.setTextColor(getResources().getColor(R.color.library_black));
            unitText.setTextColor(getResources().getColor(R.color.library_848484));
        }
    }

    public void setMatchInfo(UserMatchInfoBean info) {
        this.matchInfo = info;
        // The current season is applied only while the label is empty, so a season already picked
        // or received from a 1010 event is kept when match info reloads.
        if (matchInfo != null && seasonText.getText().toString().isEmpty()) {
            year = matchInfo.getCurrent_year();
            season = matchInfo.getCurrent_season();
            seasonText.setText(matchInfo.getCurrent_year() + "S" + matchInfo.getCurrent_season());
            // On first open this is the first records request.
            loadRecords();
        }
    }

    public void setRecordData(RecordDataBean record) {
        // With rows, load-more appends and a refresh replaces; with no rows, a refresh clears the
        // list while load-more keeps it.
        if (record != null && record.getMatch_list() != null) {
            if (loadingMore) {//*上拉加载*//
                matchList.addAll(record.getMatch_list());
            } else {//*下拉刷新*//
                matchList.clear();
                matchList.addAll(record.getMatch_list());
            }
        } else {
            if (!loadingMore) {
                matchList.clear();
            }
        }
        // The empty layout and errorUi's empty state both follow list emptiness, and the recycler
        // is hidden while the list is empty.
        if (matchList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        if (matchList.isEmpty()) {
            errorUi.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorUi.showEmpty();
        } else {
            errorUi.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        // The adapter receives the same list object each time and is then redrawn in full.
        adapter.setRecords(matchList);
        adapter.notifyDataSetChanged();

        // Highlight counts come from match_light; without it, all four counts show 0.
        if (record != null && record.getMatch_light() != null) {
            count1v4Text.setText(record.getMatch_light().getEnd_1v4_total());
            count1v5Text.setText(record.getMatch_light().getEnd_1v5_total());
            kill4CountText.setText(record.getMatch_light().getKill_4_total());
            kill5CountText.setText(record.getMatch_light().getKill_5_total());
        } else {
            count1v4Text.setText("0");
            count1v5Text.setText("0");
            kill4CountText.setText("0");
            kill5CountText.setText("0");
        }
    }


}
