/*
 * Shows a paged list of a user's match records, filtered by match mode, season and at most one of
 * four highlight types, and can share the screen as an image to Weibo. initView reads the route
 * extras, wires the views and asks the presenter only for the user match info; when that reply
 * arrives, onMatchInfoLoaded fills in the current season if none is shown and starts the first
 * record load. Every filter change and pull-to-refresh sets page to 1 and loadingMore to false, so
 * onRecordsLoaded replaces the list, while load-more raises page and sets loadingMore so results
 * are appended. The fields page, loadingMore, matchList and the filter strings are shared between
 * the click handlers, refresh callbacks and presenter callbacks, so they must be set before each
 * request that depends on them.
 */
package com.ixvolio.me.module.recordList;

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

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.meBean.MatchRecordListBean;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.common.listener.ItemClickListener;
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/record/list")
public class RecordListActivity extends BaseMvpActivity<RecordListPresenter> implements RecordListView, View.OnClickListener {

    /**
     * Route parameter passed unchanged to the adapter and to both presenter requests.
     */
    @Autowired
    public String domain;
    public WbShareHandler shareHandler;
    public ImageView returnButton;
    public LinearLayout seasonLayout;
    public TextView titleText;
    public TextView seasonText;
    public ImageView titleLogo;
    public ImageView shareButton;
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public MyErrorUI errorUi;
    public MatchRecordAdapter matchRecordAdapter;
    public LinearLayoutManager layoutManager;
    public RelativeLayout emptyLayout;
    /**
     * Season year and season number, shown together as year + "S" + season; for example year "10"
     * and season "3" display as "10S3".
     */
    @Autowired
    public String year;
    @Autowired
    public String season;
    /**
     * Selected highlight filter: "" for none, or exactly "1v5", "1v4", "kill5" or "kill4", the
     * strings that updateHotTypeViews and the chip toggles compare against.
     */
    @Autowired
    public String hotType;
    /**
     * Mode filter sent to the server: "" for all modes, or "9", "8" or "1" as set by the mode
     * dialog.
     */
    @Autowired
    public String matchModel;
    /**
     * One-based page number sent with each record request; reset to 1 for a fresh list, raised by
     * load-more, and lowered again by onError after a failed load-more.
     */
    public int page = 1;
    /**
     * Records gathered across pages and handed to the adapter after each load; cleared and
     * refilled for page 1, appended to for later pages.
     */
    public List<MatchRecordListBean> matchList = new ArrayList<>();
    /**
     * Tells onRecordsLoaded whether to append (true) or replace (false); it is read when the reply
     * arrives, so it must be set before each request.
     */
    public boolean loadingMore;
    public ImageView matchModelArrow;
    public ImageView seasonArrow;
    /**
     * Null until onMatchInfoLoaded runs, and null again if the server returned an empty list;
     * showSeasonDialog does nothing while it is null.
     */
    public UserMatchInfoBean matchInfo;
    public FloatingActionButton floatButton;
    public FrameLayout contentLayout;
    public LinearLayout matchModelLayout;
    public RelativeLayout layout1v5;
    public TextView count1v5;
    public TextView unit1v5;
    public RelativeLayout layout1v4;
    public TextView count1v4;
    public TextView unit1v4;
    public RelativeLayout layoutKill5;
    public TextView kill5Count;
    public TextView kill5Unit;
    public RelativeLayout layoutKill4;
    public TextView kill4Count;
    public TextView kill4Unit;
    public TextView matchModelText;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Runs the base setup first, then sets a white status bar colour and passes true as the light
     * status bar flag.
     */
    @Override
    public void setStatusBar() {
        super.setStatusBar();
        BaseActivity.setStatusBarColor(this, R.color.library_white);
        BaseActivity.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public int getContentView() {
        return R.layout.me_activity_record_list;
    }

    @Override
    public void initView() {
        // fills the @Autowired route parameters
        Router.inject(this);
        // The presenter must exist before loadUserMatchInfo below and before any refresh callback
        // can fire.
        mPresenter = new RecordListPresenter(this);
        returnButton = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        shareButton = findViewById(R.id.iv_share);
        seasonLayout = findViewById(R.id.ll_season);
        seasonText = findViewById(R.id.tv_match_season);
        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refresh);
        emptyLayout = findViewById(R.id.rl_record_empty);
        matchModelArrow = findViewById(R.id.iv_match_model);
        seasonArrow = findViewById(R.id.iv_season);
        floatButton = findViewById(R.id.float_button);
        contentLayout = findViewById(R.id.fl_content);
        matchModelLayout = findViewById(R.id.ll_match_model);
        layout1v5 = findViewById(R.id.rl_1v5);
        count1v5 = findViewById(R.id.tv_1v5_count);
        unit1v5 = findViewById(R.id.tv_1v5_unit);
        layout1v4 = findViewById(R.id.rl_1v4);
        count1v4 = findViewById(R.id.tv_1v4_count);
        unit1v4 = findViewById(R.id.tv_1v4_unit);
        layoutKill5 = findViewById(R.id.rl_kill_5);
        kill5Count = findViewById(R.id.tv_kill5_count);
        kill5Unit = findViewById(R.id.tv_kill5_unit);
        layoutKill4 = findViewById(R.id.rl_kill_4);
        kill4Count = findViewById(R.id.tv_kill4_count);
        kill4Unit = findViewById(R.id.tv_kill4_unit);
        matchModelText = findViewById(R.id.tv_match_model);
        errorUi = findViewById(R.id.error_ui);
        titleText.setText("比赛记录");
        titleText.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);
        shareButton.setVisibility(View.VISIBLE);
        // initRefresh creates the adapter, which has to exist before any record reply reaches
        // onRecordsLoaded.
        initRefresh();
        initOnClick();
        // updateHotTypeViews and updateMatchModelText call isEmpty on hotType and matchModel, so
        // both route extras are expected to be present, even if empty.
        updateHotTypeViews();
        // Only the match info is requested here; the first record page is requested from
        // onMatchInfoLoaded once that reply arrives, and not at all if that request fails or comes
        // back unsuccessful.
        loadUserMatchInfo();
        updateMatchModelText();
        // Showing a routed season now also leaves seasonText non-empty, which stops
        // onMatchInfoLoaded from replacing year and season with the server's current ones.
        if (year != null && !year.isEmpty()) {
            seasonText.setText(year + "S" + season);
        }
    }

    /**
     * Highlights at most one of the four chips to match hotType; "" clears them all, and any other
     * value leaves every chip as it was.
     */
    public final void updateHotTypeViews() {
        if (hotType.isEmpty()) {
            setFilterItemSelected(false, layout1v4, count1v4, unit1v4);
            setFilterItemSelected(false, layout1v5, count1v5, unit1v5);
            setFilterItemSelected(false, layoutKill5, kill5Count, kill5Unit);
            setFilterItemSelected(false, layoutKill4, kill4Count, kill4Unit);
        } else if (hotType.equals("1v5")) {
            setFilterItemSelected(false, layout1v4, count1v4, unit1v4);
            setFilterItemSelected(true, layout1v5, count1v5, unit1v5);
            setFilterItemSelected(false, layoutKill5, kill5Count, kill5Unit);
            setFilterItemSelected(false, layoutKill4, kill4Count, kill4Unit);
        } else if (hotType.equals("1v4")) {
            setFilterItemSelected(true, layout1v4, count1v4, unit1v4);
            setFilterItemSelected(false, layout1v5, count1v5, unit1v5);
            setFilterItemSelected(false, layoutKill5, kill5Count, kill5Unit);
            setFilterItemSelected(false, layoutKill4, kill4Count, kill4Unit);
        } else if (hotType.equals("kill5")) {
            setFilterItemSelected(false, layout1v4, count1v4, unit1v4);
            setFilterItemSelected(false, layout1v5, count1v5, unit1v5);
            setFilterItemSelected(true, layoutKill5, kill5Count, kill5Unit);
            setFilterItemSelected(false, layoutKill4, kill4Count, kill4Unit);
        } else if (hotType.equals("kill4")) {
            setFilterItemSelected(false, layout1v4, count1v4, unit1v4);
            setFilterItemSelected(false, layout1v5, count1v5, unit1v5);
            setFilterItemSelected(false, layoutKill5, kill5Count, kill5Unit);
            setFilterItemSelected(true, layoutKill4, kill4Count, kill4Unit);
        }
    }


    public final void initOnClick() {
        // Sends taps on these nine views to onClick, with ClickUtils ignoring repeat taps that
        // fall within 500 ms.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, seasonLayout, floatButton, matchModelLayout, layout1v5, layout1v4, layoutKill4, layoutKill5,shareButton}, 500L, (View.OnClickListener) this);
    }

    /**
     * Builds a vertical list backed by a new adapter, which receives domain before it is attached,
     * and connects pull-to-refresh and load-more to loadMatchRecords.
     */
    public final void initRefresh() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        matchRecordAdapter = new MatchRecordAdapter(this);
        matchRecordAdapter.setDomain(domain);
        recyclerView.setAdapter(matchRecordAdapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // pull to refresh: reload the first page
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                loadingMore = false;
                loadMatchRecords();
            }

            // load more: append the next page
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                // Set before the request so the reply is appended instead of replacing the list;
                // if the load fails, onError steps page back.
                loadingMore = true;
                loadMatchRecords();
            }
        });
    }

    /**
     * Dispatches by view id; each filter change resets to page 1 with loadingMore false, so the
     * reply replaces the current list.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.ll_season) {
            showSeasonDialog();
        } else if (id == R.id.float_button) {
            // the float button has no action here
        } else if (id == R.id.ll_match_model) {
            // Dialog positions 0 to 3 map to matchModel "", "9", "8" and "1", so these labels must
            // stay in the same order as that mapping and as updateMatchModelText.
            List<String> camp=new ArrayList<>();
            camp.add("全部模式");
            camp.add("优先匹配");
            camp.add("优先单排");
            camp.add("天梯匹配");
            StringListDialog.show(this,camp,(position, item) -> {
                // Any position past 2 falls through to the last branch and selects "1".
                if (position==0){
                    matchModel="";
                }else if (position==1){
                    matchModel="9";
                }else if (position==2){
                    matchModel="8";
                }else {
                    matchModel="1";
                }
                updateMatchModelText();
                page = 1;
                loadingMore = false;
                loadMatchRecords();
            },dialog -> RotateUtils.rotateArrow(matchModelArrow, false),dialog ->RotateUtils.rotateArrow(matchModelArrow,true));
        } else if (id == R.id.rl_1v5) {
            // Tapping the selected chip clears the filter and tapping another selects it: with
            // hotType "1v4", a tap on rl_1v5 gives "1v5" and a second tap gives "". The other
            // three chips follow the same pattern.
            if (!hotType.equals("1v5")) {
                hotType = "1v5";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            // Page 1 is requested because the new filter yields a different list.
            loadingMore = false;
            page = 1;
            loadMatchRecords();
        } else if (id == R.id.rl_1v4) {
            if (!hotType.equals("1v4")) {
                hotType = "1v4";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            loadingMore = false;
            page = 1;
            loadMatchRecords();
        } else if (id == R.id.rl_kill_4) {
            if (!hotType.equals("kill4")) {
                hotType = "kill4";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            loadingMore = false;
            page = 1;
            loadMatchRecords();
        } else if (id == R.id.rl_kill_5) {
            if (!hotType.equals("kill5")) {
                hotType = "kill5";
            } else {
                hotType = "";
            }
            updateHotTypeViews();
            loadingMore = false;
            page = 1;
            loadMatchRecords();
        }else if (id==R.id.iv_share){
            // Storage permission is asked for first, and the share dialog opens only once it is
            // granted.
            PermissionUtils permissionUtils=PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    // ShareDialog receives contentLayout and a click listener that runs
                    // shareScreenshot.
                    ShareDialog.show(RecordListActivity.this,"1","","","","",contentLayout,new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            shareScreenshot();
                        }
                    });
                }

                @Override
                public void onDenied() {
                    MyToastUtils.showError("请打开权限");
                }
            });
            // The callback is registered above before request starts the permission flow.
            permissionUtils.request();
        }
    }

    /**
     * Reverse of the mode dialog mapping; a value other than "", "9", "8" or "1" leaves the label
     * unchanged.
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
     * Creates and registers the Weibo share handler on first use only, then captures contentLayout
     * as a bitmap and sends it as an image-only Weibo message.
     */
    public final void shareScreenshot() {
        if (shareHandler==null){
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
        }
        Bitmap bitmap= ShareUtils.viewToBitmap(contentLayout);
        WeiboMultiMessage weiboMultiMessage=new WeiboMultiMessage();
        ImageObject imageObject=new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMultiMessage.imageObject=imageObject;
        shareHandler.shareMessage(weiboMultiMessage,false);
    }

    public final void showSeasonDialog() {
        // the season list comes with the user match info, which may not have loaded yet
        if (matchInfo == null) {
            return;
        }
        // ListDialog receives the season list together with the current year and season; a null
        // item is ignored, and any other choice resets to page 1 and reloads.
        ListDialog.show(this, matchInfo.getSeason(), year, season, (ItemClickListener<SeasonBean>) (position, item) -> {
            if (item == null) {
                return;
            }
            page = 1;
            // Only the records are reloaded; matchInfo is not fetched again for the new season.
            year = item.getYear();
            season = item.getSeason();
            loadingMore = false;
            seasonText.setText(item.getYear() + "S" + item.getSeason());
            loadMatchRecords();
        }, dialog ->RotateUtils.rotateArrow(seasonArrow, false), dialog -> RotateUtils.rotateArrow(seasonArrow, true));
    }

    /**
     * Requests the user's match info for the current domain, season and mode; hotType is not part
     * of this request.
     */
    public final void loadUserMatchInfo() {
        mPresenter.fetchUserMatchInfo(domain, year, season, matchModel);
    }

    /**
     * Sends every current filter together with page; callers set page and loadingMore first,
     * because the reply is handled with whatever loadingMore holds when it arrives.
     */
    public void loadMatchRecords() {
        mPresenter.fetchMatchRecords(domain, page, year, season, matchModel, hotType);
    }


    /**
     * Merges a page into matchList, then updates visibility and the four highlight totals; the
     * refresh indicators are stopped by the presenter's completion callback, not here.
     */
    @Override
    public void onRecordsLoaded(RecordDataBean recordData) {
        // A null payload or a null list clears the list when loading page 1, but keeps the rows
        // already shown after a load-more.
        if (recordData != null && recordData.getMatch_list() != null) {
            if (loadingMore) {
                matchList.addAll(recordData.getMatch_list());
            } else {
                matchList.clear();
                matchList.addAll(recordData.getMatch_list());
            }
        } else if (!loadingMore) {
            matchList.clear();
        }
        if (matchList.isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        // When no rows remain, both the empty layout and errorUi's empty state are shown and the
        // list is hidden.
        if (matchList.isEmpty()) {
            errorUi.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            errorUi.showEmpty();
        } else {
            errorUi.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        matchRecordAdapter.setRecords(matchList);
        // The whole adapter is refreshed, even when a page was only appended.
        matchRecordAdapter.notifyDataSetChanged();
        // The totals come from the same response; without match_light all four are reset to "0".
        if (recordData != null && recordData.getMatch_light()!=null){
            count1v4.setText(recordData.getMatch_light().getEnd_1v4_total());
            count1v5.setText(recordData.getMatch_light().getEnd_1v5_total());
            kill4Count.setText(recordData.getMatch_light().getKill_4_total());
            kill5Count.setText(recordData.getMatch_light().getKill_5_total());
        }else {
            count1v4.setText("0");
            count1v5.setText("0");
            kill4Count.setText("0");
            kill5Count.setText("0");
        }
    }

    /**
     * Stores the info for the season dialog and adopts the server's current year and season only
     * when no season is shown yet, so an empty seasonText with current year "10" and season "3"
     * shows "10S3". The record list is loaded in every case, and this is the first load started
     * from initView.
     */
    @Override
    public void onMatchInfoLoaded(UserMatchInfoBean matchInfoData) {
        this.matchInfo = matchInfoData;
        if (matchInfoData != null && matchInfoData.getCurrent_year() != null && matchInfoData.getCurrent_season() != null) {
            if (seasonText.getText().toString().isEmpty()) {
                year = matchInfoData.getCurrent_year();
                season = matchInfoData.getCurrent_season();
                seasonText.setText(year + "S" + season);
            }
        }
        loadMatchRecords();
    }


    /**
     * Stops whichever indicator is running; it is called when a record request completes and when
     * one fails.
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
    public void onError(Throwable throwable) {
        // A failed load-more steps page back, so the same page is requested again next time.
        if (loadingMore && page > 1) {
            page--;
        }
        // Both indicators are stopped here because an RxJava stream that errors never reaches the
        // presenter's completion callback.
        finishRefreshing();
        MyToastUtils.showError("加载失败，请重试");
    }

    /**
     * Selected chips get the blue background with white count and unit text; unselected ones get
     * the framed background, black count text and the library_848484 unit colour.
     */
    public final void setFilterItemSelected(boolean isSelected, RelativeLayout itemLayout, TextView countText, TextView unitText) {
        if (isSelected) {
            itemLayout.setBackgroundResource(R.drawable.library_shape_circle_14_blue);
            countText.setTextColor(getResources().getColor(R.color.library_white));
            unitText.setTextColor(getResources().getColor(R.color.library_white));
        } else {
            itemLayout.setBackgroundResource(R.drawable.library_frame_d7d7d7_f7f7f7_14);
            countText.setTextColor(getResources().getColor(R.color.library_black));
            unitText.setTextColor(getResources().getColor(R.color.library_848484));
        }
    }
}
