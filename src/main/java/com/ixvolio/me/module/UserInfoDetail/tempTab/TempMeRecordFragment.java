/*
 * Shows a user's match records for one domain in a pull-to-refresh list with paging. The list can
 * be filtered by season (year plus season), match mode and one highlight type. The filter state
 * lives in this fragment's fields. Each filter change resets page to 1 and loadingMore to false,
 * then calls loadRecords, which passes the current fields to the presenter. The presenter calls
 * back into showRecords, setUserMatchInfo and finishRefreshing on the main thread. initView must
 * run before anything else, because it binds the views, creates the presenter and reads the domain
 * argument.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.componentBean.meBean.MatchRecordListBean;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.router.Router;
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
import com.ixvolio.me.bean.UserInfoScreenBean;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

public class TempMeRecordFragment extends BaseMvpFragment<TempMeRecordPresenter> implements BaseView, View.OnClickListener {
    public MatchRecordAdapter adapter;
    /**
     * True only while a load-more page is pending. showRecords appends rows when it is set and
     * replaces them otherwise. onLoadMore sets it, and every refresh or filter change clears it.
     */
    public boolean loadingMore;
    /**
     * Page number sent with each records request. It starts at 1, is reset to 1 on refresh or any
     * filter change, and is incremented by load-more.
     */
    public int page = 1;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout emptyLayout;
    public TextView seasonText;
    public ImageView matchModelArrow, seasonArrow;
    public LinearLayoutManager layoutManager;
    public FloatingActionButton floatButton;
    /**
     * 分享的布局
     */
    public FrameLayout contentLayout;
    /**
     * Created and registered on the first share, then reused.
     */
    public WbShareHandler shareHandler;
    public LinearLayout matchModelLayout;
    public RelativeLayout layout1v5, layout1v4, layoutKill5, layoutKill4;
    public TextView count1v5, unit1v5;
    public TextView count1v4, unit1v4;
    public TextView countKill5, unitKill5;
    public TextView countKill4, unitKill4;
    public TextView matchModelText;
    public MyErrorUI errorView;
    /**
     * Last value passed to setUserMatchInfo, possibly null. The season dialog takes its season
     * list from here.
     */
    public UserMatchInfoBean userMatchInfo;
    public LinearLayout seasonLayout;
    /**
     * Filter values sent with every records request. An empty matchModel or hotType means no
     * filter for it. year and season stay empty until setUserMatchInfo or a filter event fills
     * them. hotType holds at most one of "1v5", "1v4", "kill5" or "kill4".
     */
    public String year = "", season = "", matchModel = "", hotType = "";
    /**
     * Rows collected across loaded pages. showRecords hands this same list instance to the adapter
     * every time.
     */
    public List<MatchRecordListBean> matchList = new ArrayList<>();
    /**
     * Assigned from the "/presenter/service" route when the injector for this fragment runs.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * An RxShareBean starts the share flow, and any other result resets the list. A
     * UserInfoScreenBean changes only year and season, while a ScreenRefreshBean also replaces
     * matchModel and hotType. The season label, user match info, page state, chip styles, mode
     * label and records are then all refreshed with the new filters.
     */
    @Override
    public void refreshData(Object result) {
        if (result instanceof RxShareBean) {
            // Storage permission is requested before the share dialog opens. If it is denied, only
            // an error toast is shown.
            PermissionUtils utils = PermissionUtils.permission(PermissionConstants.STORAGE);
            utils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // The dialog is given contentLayout, and its click listener shares a bitmap of
                    // that same layout to Weibo.
                    ShareDialog.show(getActivity(), "1", "", "", "", "", contentLayout, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareScreenshot();
                        }
                    });
                }

                @Override
                public void onDenied() {
                    MyToastUtils.showError("请打开权限");
                }
            });
            utils.request();
        } else {
            if (result instanceof UserInfoScreenBean) {
                UserInfoScreenBean resultBean = (UserInfoScreenBean) result;
                year = resultBean.getYear();
                season = resultBean.getSeason();
            }
            if (result instanceof ScreenRefreshBean) {
                ScreenRefreshBean refreshBean = (ScreenRefreshBean) result;
                year = refreshBean.getYear();
                season = refreshBean.getSeason();
                matchModel = refreshBean.getMatchModel();
                hotType = refreshBean.getHotType();

            }
            // Example: year "A" and season "3" give the label "AS3". A null or empty year leaves
            // the label empty. setUserMatchInfo treats an empty label as the signal to adopt the
            // current season.
            if (year != null && !year.isEmpty()) {
                seasonText.setText(year + "S" + season);
            } else {
                seasonText.setText("");
            }

            // User match info is fetched again with the new filters. Its handler only changes the
            // season if the label is still empty.
            mPersenter.fetchUserMatchInfo(domain, year, season, matchModel);
            // Paging is reset before loadRecords so that showRecords replaces the list instead of
            // appending to it.
            page = 1;
            loadingMore = false;
            updateHotTypeViews();
            updateMatchModelText();
            loadRecords();

        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_record;
    }

    public String domain = "";


    /**
     * Order matters here. The presenter is created before the refresh listener can call
     * loadRecords, and domain is read before setupList gives it to the adapter.
     */
    @Override
    public void initView(View view) {
        Router.inject(this);
        mPersenter = new TempMeRecordPresenter(this);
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
        count1v5 = view.findViewById(R.id.tv_1v5_count);
        unit1v5 = view.findViewById(R.id.tv_1v5_unit);
        layout1v4 = view.findViewById(R.id.rl_1v4);
        count1v4 = view.findViewById(R.id.tv_1v4_count);
        unit1v4 = view.findViewById(R.id.tv_1v4_unit);
        layoutKill5 = view.findViewById(R.id.rl_kill_5);
        countKill5 = view.findViewById(R.id.tv_kill5_count);
        unitKill5 = view.findViewById(R.id.tv_kill5_unit);
        layoutKill4 = view.findViewById(R.id.rl_kill_4);
        countKill4 = view.findViewById(R.id.tv_kill4_count);
        unitKill4 = view.findViewById(R.id.tv_kill4_unit);
        matchModelText = view.findViewById(R.id.tv_match_model);
        errorView = view.findViewById(R.id.error_ui);
        // The arguments must carry a "domain" string. It is sent with every request and passed to
        // the adapter.
        domain = getArguments().getString("domain");
        setupList();

        initListener();

        updateHotTypeViews();

        // Only user match info is requested here. Records are first loaded by setUserMatchInfo,
        // once it has filled in the current year and season.
        mPersenter.fetchUserMatchInfo(domain, year, season, matchModel);
    }

    /**
     * 初始化recyclerView
     */
    public final void setupList() {
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new MatchRecordAdapter(getContext());
        adapter.setDomain(domain);

        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadingMore = false;
                loadRecords();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadingMore = true;
                loadRecords();
            }
        });

    }

    /**
     * 初始化
     */
    public final void initListener() {
        // Clicks on these seven views are debounced with a 500 ms window and routed to onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{seasonLayout, floatButton, matchModelLayout, layout1v5, layout1v4, layoutKill4, layoutKill5}, 500, this);
    }

    /**
     * 更新比赛模式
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
     * 分享截图
     */
    public final void ShareScreenshot() {
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
        }
        Bitmap bitmap = ShareUtils.viewToBitmap(contentLayout);
        // 创建微博分享消息对象
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject object = new ImageObject();
        object.setImageObject(bitmap);
        message.imageObject = object;
        // 发送分享消息
        shareHandler.shareMessage(message, false);

    }

    /**
     * Sends the current page and filter fields. The presenter passes a successful response to
     * showRecords and calls finishRefreshing on completion or error.
     */
    public void loadRecords() {
        mPersenter.fetchRecords(domain, page, year, season, matchModel, hotType);
    }


    /**
     * Stops only the indicator that is active, so calling this when neither is running changes
     * nothing.
     */
    public void finishRefreshing() {
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_season) {
            showSeasonDialog();
        } else if (v.getId() == R.id.float_button) {

        } else if (v.getId() == R.id.ll_match_model) {
            List<String> models = new ArrayList<>();
            models.add("全部模式");
            models.add("优先匹配");
            models.add("优先单排");
            models.add("天梯匹配");
            // Dialog index maps to a mode code: 0 gives "", 1 gives "9", 2 gives "8", and any
            // other index gives "1". The two lambdas rotate the arrow, the first with false and
            // the second with true.
            StringListDialog.show(getActivity(), models, new ItemClickListener<String>() {
                @Override
                public void onItemClick(int i, String item) {
                    if (i == 0) {
                        matchModel = "";
                    } else if (i == 1) {
                        matchModel = "9";
                    } else if (i == 2) {
                        matchModel = "8";
                    } else {
                        matchModel = "1";
                    }
                    updateMatchModelText();
                    page = 1;
                    loadingMore = false;
                    loadRecords();
                }
            }, dialog -> {
                RotateUtils.rotateArrow(matchModelArrow, false);
            }, dialog -> {
                RotateUtils.rotateArrow(matchModelArrow, true);
            });
        } else if (v.getId() == R.id.rl_1v5) {
            // A tap selects this chip, and a second tap clears it. For example, with hotType "1v5"
            // a tap on rl_1v5 sets it to "" and reloads with no highlight filter. Since hotType
            // holds one value, selecting a chip deselects the others.
            if (!hotType.equals("1v5")) {
                hotType = "1v5";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            page = 1;
            loadingMore = false;
            loadRecords();
        } else if (v.getId() == R.id.rl_1v4) {
            if (!hotType.equals("1v4")) {
                hotType = "1v4";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            page = 1;
            loadingMore = false;
            loadRecords();
        } else if (v.getId() == R.id.rl_kill_4) {
            if (!hotType.equals("kill4")) {
                hotType = "kill4";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            page = 1;
            loadingMore = false;
            loadRecords();
        } else if (v.getId() == R.id.rl_kill_5) {
            if (!hotType.equals("kill5")) {
                hotType = "kill5";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            page = 1;
            loadingMore = false;
            loadRecords();
        }
    }

    /**
     * 选择赛季
     */
    public final void showSeasonDialog() {
        // Opens only once userMatchInfo has been set by setUserMatchInfo.
        if (userMatchInfo == null) {
            return;
        }
        // The dialog receives the season list and the current year and season. Picking an entry
        // sets year, season and the label, then reloads from page 1. Unlike refreshData, this does
        // not re-fetch user match info.
        ListDialog.show(getActivity(), userMatchInfo.getSeason(), year, season, new ItemClickListener<SeasonBean>() {
            @Override
            public void onItemClick(int i, SeasonBean item) {
                page = 1;
                year = item.getYear();
                season = item.getSeason();
                loadingMore = false;
                seasonText.setText(item.getYear() + "S" + item.getSeason());
                loadRecords();
            }
        }, dialog -> {
            RotateUtils.rotateArrow(seasonArrow, false);
        }, dialog -> {
            RotateUtils.rotateArrow(seasonArrow, true);
        });
    }

    /**
     * 更改标签的状态
     */
    public final void updateHotTypeViews() {
        if (hotType.isEmpty()) {
            styleHotTypeItem(false, layout1v4, count1v4, unit1v4);
            styleHotTypeItem(false, layout1v5, count1v5, unit1v5);
            styleHotTypeItem(false, layoutKill5, countKill5, unitKill5);
            styleHotTypeItem(false, layoutKill4, countKill4, unitKill4);
        } else if (hotType.equals("1v5")) {
            styleHotTypeItem(false, layout1v4, count1v4, unit1v4);
            styleHotTypeItem(true, layout1v5, count1v5, unit1v5);
            styleHotTypeItem(false, layoutKill5, countKill5, unitKill5);
            styleHotTypeItem(false, layoutKill4, countKill4, unitKill4);
        } else if (hotType.equals("1v4")) {
            styleHotTypeItem(true, layout1v4, count1v4, unit1v4);
            styleHotTypeItem(false, layout1v5, count1v5, unit1v5);
            styleHotTypeItem(false, layoutKill5, countKill5, unitKill5);
            styleHotTypeItem(false, layoutKill4, countKill4, unitKill4);
        } else if (hotType.equals("kill5")) {
            styleHotTypeItem(false, layout1v4, count1v4, unit1v4);
            styleHotTypeItem(false, layout1v5, count1v5, unit1v5);
            styleHotTypeItem(true, layoutKill5, countKill5, unitKill5);
            styleHotTypeItem(false, layoutKill4, countKill4, unitKill4);
        } else if (hotType.equals("kill4")) {
            styleHotTypeItem(false, layout1v4, count1v4, unit1v4);
            styleHotTypeItem(false, layout1v5, count1v5, unit1v5);
            styleHotTypeItem(false, layoutKill5, countKill5, unitKill5);
            styleHotTypeItem(true, layoutKill4, countKill4, unitKill4);
        }
    }

    /**
     * Selected chips get the blue shape and white text for both count and unit. Unselected chips
     * get the framed shape, a black count and a different color for the unit.
     */
    public final void styleHotTypeItem(boolean selected, RelativeLayout layout, TextView count, TextView unit) {
        if (selected) {
            layout.setBackgroundResource(R.drawable.library_shape_circle_14_blue);
            count.setTextColor(getResources().getColor(R.color.library_white));
            unit.setTextColor(getResources().getColor(R.color.library_white));
        } else {
            layout.setBackgroundResource(R.drawable.library_frame_d7d7d7_f7f7f7_14);
            count.setTextColor(getResources().getColor(R.color.library_black));
            unit.setTextColor(getResources().getColor(R.color.library_848484));
        }
    }

    /**
     * Example: with 20 rows shown, a load-more returning 10 rows leaves 30, while a refresh
     * returning 10 leaves 10. If the result or its list is null, a refresh clears the rows but a
     * load-more keeps them.
     */
    public void showRecords(RecordDataBean result) {

        if (result != null && result.getMatch_list() != null) {
            if (loadingMore) {
                matchList.addAll(result.getMatch_list());
            } else {
                matchList.clear();
                matchList.addAll(result.getMatch_list());
            }

        } else if (!loadingMore) {
            matchList.clear();
        }

        // An empty list shows both the empty layout and the error view's empty state, and hides
        // the RecyclerView.
        if (matchList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }

        if (matchList.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorView.showEmpty();
        } else {
            errorView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The adapter is given the whole list and fully redrawn, whether rows were appended or
        // replaced.
        adapter.setRecords(matchList);
        adapter.notifyDataSetChanged();

        // Highlight counts come from the match_light of this response alone. When it is missing
        // they are set to "0", even on a load-more page.
        if (result != null && result.getMatch_light() != null) {
            count1v4.setText(result.getMatch_light().getEnd_1v4_total());
            count1v5.setText(result.getMatch_light().getEnd_1v5_total());
            countKill4.setText(result.getMatch_light().getKill_4_total());
            countKill5.setText(result.getMatch_light().getKill_5_total());
        } else {
            count1v4.setText("0");
            count1v5.setText("0");
            countKill4.setText("0");
            countKill5.setText("0");
        }

    }

    /**
     * The info is stored even when null. The current year and season are adopted, and records
     * loaded, only when the season label is empty. This happens on first load or after a filter
     * event with no year. Otherwise the chosen season is kept, and records are left to the caller
     * that already requested them.
     */
    public void setUserMatchInfo(UserMatchInfoBean result) {
        userMatchInfo = result;

        if (result != null
                && seasonText.getText().toString().isEmpty()
        ) {
            year = result.getCurrent_year();
            season = result.getCurrent_season();
            seasonText.setText(result.getCurrent_year() + "S" + result.getCurrent_season());
            loadRecords();
        }
    }
}
