/*
 * Shows one user's statistics for a single map in a chosen season, plus a paged list of that
 * user's match records. initView injects the routed extras, binds the views, shows the loading
 * state and asks MapPresenter for the user's match info. Only when that arrives does
 * showUserMatchInfo start the map-stats and record requests, whose results come back through
 * showMapStats, showRecords, onError and finishRefresh. The fields domain, matchModel, year,
 * season, map and page are shared state read by every request. The map and season pickers rewrite
 * those fields, clear the accumulated records and reset page before reloading.
 */
package com.ixvolio.me.module.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.meBean.MapBean;
import com.ixvolio.commonlibrary.componentBean.meBean.MatchRecordListBean;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.commonlibrary.view.dialog.MapListDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.MatchRecordAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/map/detail")
public class MapActitivty extends BaseMvpActivity<MapPresenter> implements BaseView, View.OnClickListener {

    /**
     * Routed extras, filled by Router.inject in initView and null when the launcher did not supply
     * them.
     */
    @Autowired
    public String domain;
    @Autowired
    public String matchModel;
    @Autowired
    public String year;
    @Autowired
    public String season;
    /**
     * Key of the selected map; showMapStats compares it with MapBean.getMap(), and the map picker
     * replaces it.
     */
    @Autowired
    public String map;

    public ImageView titleLogo;
    public TextView titleText;
    public ImageView backButton;

    public RecyclerView recyclerView;
    public MatchRecordAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    public NestedScrollView scrollView;

    public TextView mapName, allMatchNum, winRate,
            kill, perKill, moreKill, endKill,
            headerNum, headerRate,
            adr, rws, rating,
            winNum, drawNum, failNum;

    public LinearLayout mapLayout, seasonLayout;
    public ImageView mapIcon, seasonIcon;

    public TextView matchSeason;

    /**
     * Set from the first info response; its season list feeds the season picker, which does
     * nothing while this is null.
     */
    public UserMatchInfoBean userMatchInfo;

    public RelativeLayout recordEmptyLayout;
    public LinearLayout listDataLayout;

    public MyErrorUI errorUi;

    /**
     * One-based page for loadRecords; load-more increments it, and a map or season change resets
     * it to 1.
     */
    public int page = 1;

    /**
     * Rows gathered across all loaded pages, cleared when the map or season changes so the next
     * first page starts a fresh list.
     */
    public List<MatchRecordListBean> matchRecords = new ArrayList<>();

    /**
     * Replaced only by a non-empty stats response; the map picker stays closed while it is empty.
     */
    public List<MapBean> maps = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.me_activity_map;
    }

    @Override
    public void initView() {
        // Injection must come before initList, which hands domain to the adapter, and before the
        // first request, which sends the injected fields.
        Router.inject(this);
        // The presenter must exist before any load method runs, since each one goes through
        // mPresenter.
        mPresenter = new MapPresenter(this);

        titleLogo = findViewById(R.id.iv_title_logo);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.iv_return);

        recyclerView = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refresh);

        mapName = findViewById(R.id.tv_map);
        allMatchNum = findViewById(R.id.tv_all_match_num);
        winRate = findViewById(R.id.tv_win_rate);
        kill = findViewById(R.id.tv_kill);
        perKill = findViewById(R.id.tv_per_kill);
        moreKill = findViewById(R.id.tv_more_kill);
        endKill = findViewById(R.id.tv_end_kill);
        headerNum = findViewById(R.id.tv_header_num);
        headerRate = findViewById(R.id.tv_header_rate);
        adr = findViewById(R.id.tv_adr);
        rws = findViewById(R.id.tv_rws);
        rating = findViewById(R.id.tv_rating);
        winNum = findViewById(R.id.tv_win_num);
        drawNum = findViewById(R.id.tv_draw_num);
        failNum = findViewById(R.id.tv_fail_num);

        mapLayout = findViewById(R.id.ll_map);
        mapIcon = findViewById(R.id.iv_map);

        matchSeason = findViewById(R.id.tv_match_season);
        seasonLayout = findViewById(R.id.ll_season);
        seasonIcon = findViewById(R.id.iv_season);

        recordEmptyLayout = findViewById(R.id.rl_record_empty);
        listDataLayout = findViewById(R.id.ll_list_data);

        scrollView = findViewById(R.id.scrollView);
        errorUi = findViewById(R.id.error_ui);

        // 初始化标题栏
        titleLogo.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("地图详情");

        // 初始化列表
        initList();

        initClickListeners();

        // 设置比赛季信息
        if (year != null && !year.isEmpty()) {
            // For example, year "5" with season "3" shows "5S3"; with no year the label stays
            // empty and showUserMatchInfo fills it later.
            matchSeason.setText(year + "S" + season);
        }
        // 加载数据
        showLoading();
        // Only user info is requested here; the map and record loads wait for its success
        // callback.
        mPresenter.loadUserMatchInfo(domain, year, season, matchModel);
    }


    /** 结束刷新 */
    public void finishRefresh() {
        // Runs when a record request completes; pull-to-refresh is disabled, so load-more is the
        // only indicator to end.
        refreshLayout.finishLoadMore();
    }

    /**
     * Reads the current field values, so callers must update map, year and season before calling
     * it.
     */
    public final void loadMaps() {
        mPresenter.loadMaps(domain, matchModel, year, season);
    }

    /**
     * Uses the current page, so load-more increments it first and the pickers reset it to 1 first.
     */
    public final void loadRecords() {
        mPresenter.loadRecords(domain, page, year, season, matchModel, map);
    }

    public final void initClickListeners() {
        // Routes clicks on all three views to onClick through global debouncing, so quick repeated
        // taps across them are dropped.
        ClickUtils.applyGlobalDebouncing(new View[]{backButton,
                mapLayout, seasonLayout}, this);
    }

    public final void initList() {
        // Pull-to-refresh is off; new records arrive only through load-more at the bottom of the
        // list.
        refreshLayout.setEnableRefresh(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MatchRecordAdapter(this);
        // Relies on domain already being injected, which initView does before calling initList.
        adapter.setDomain(domain);
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // The page advances before the request, so each load-more fetches the next page
                // and showRecords appends it to matchRecords.
                page++;
                loadRecords();
            }
        });
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        // White status bar with the light-status-bar flag set, so the icons draw dark on it.
        BaseActivity.setStatusBarColor(this, R.color.library_white);
        BaseActivity.setAndroidNativeLightStatusBar(this, true);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.ll_map) {
            // The list comes only from a successful stats load, so an early tap before that data
            // arrives is ignored.
            if (maps == null || maps.isEmpty()) {
                return;
            }
            // The current map key is passed so the dialog can mark it, and the last two callbacks
            // turn the arrow icon as the dialog opens and closes.
            MapListDialog.show(this, maps, map, (ItemClickListener<MapBean>) (position, mapBean) -> {
                if (mapBean == null) {
                    return;
                }
                // For example, name "A" with 12 matches gives "A (12)".
                mapName.setText(mapBean.getName() + " (" + mapBean.getMatch_total() + ")");
                map = mapBean.getMap();
                // Stats are fetched again so that showMapStats fills the panel from the entry
                // whose key equals the new map.
                loadMaps();
                // Clearing before the first page loads makes the new map's records replace the old
                // rows instead of being appended to them.
                matchRecords.clear();
                page = 1;
                loadRecords();
            }, dialog -> RotateUtils.rotateArrow(mapIcon, false), dialog -> RotateUtils.rotateArrow(mapIcon, true));
        } else if (id == R.id.ll_season) {
            // The season choices come from the loaded user info, so the picker needs a non-empty
            // list from it.
            if (userMatchInfo == null || userMatchInfo.getSeason() == null || userMatchInfo.getSeason().isEmpty()) {
                return;
            }
            ListDialog.show(this,
                    userMatchInfo.getSeason(),
                    year, season,
                    (ItemClickListener<SeasonBean>) (position, seasonBean) -> {
                        if (seasonBean == null) {
                            return;
                        }
                        // Both fields change before the reloads because loadMaps and loadRecords
                        // read them.
                        year = seasonBean.getYear();
                        season = seasonBean.getSeason();
                        matchSeason.setText(seasonBean.getYear() + "S" + seasonBean.getSeason());
                        loadMaps();
                        matchRecords.clear();
                        page = 1;
                        loadRecords();
                    },
                    dialog -> RotateUtils.rotateArrow(seasonIcon, false),
                    dialog -> RotateUtils.rotateArrow(seasonIcon, true));
        }
    }

    @Override
    public void showLoading() {
        // Hides the content and puts the error view into its loading state until a result or error
        // replaces it.
        scrollView.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        // Only stops the spinner; which view is visible is left to showMapStats or onError.
        errorUi.hideLoading();
    }

    public void showUserMatchInfo(UserMatchInfoBean info) {
        // The info is stored even when null, but in that case no further loads start and the
        // loading view stays up.
        this.userMatchInfo = info;

        if (info == null) return;

        // 设置默认赛季（如果之前没有选择）
        if (matchSeason.getText().toString().isEmpty()) {
            if (year != null && !year.isEmpty()) {
                matchSeason.setText(year + "S" + season);
            } else {
                matchSeason.setText(info.getCurrent_year() + "S" + info.getCurrent_season());
            }
        }

        // 加载地图数据
        loadMaps();

        // 加载比赛记录
        loadRecords();
    }

    public void showMapStats(List<MapBean> data) {
        // An empty result shows the empty state and keeps the previous maps list, so the picker
        // still works after a bad reload.
        if (data == null || data.isEmpty()) {
            scrollView.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
            return;
        }
        this.maps = data;
        scrollView.setVisibility(View.VISIBLE);
        errorUi.setVisibility(View.GONE);
        for (MapBean mapItem : data) {
            // Only the entry whose key equals map fills the panel; if none matches, every stat
            // view keeps its old text.
            if (mapItem.getMap() != null && mapItem.getMap().equals(map)) {
                mapName.setText(mapItem.getName() + " (" + mapItem.getMatch_total() + ")");

                allMatchNum.setText(mapItem.getMatch_total() + "");

                // The helper is skipped when either count is zero, which also avoids dividing by
                // zero matches.
                if (mapItem.getWin_total() == 0 || mapItem.getMatch_total() == 0) {
                    winRate.setText("0%");
                } else {
                    winRate.setText(MyStringUtils.intToPercen2(mapItem.getWin_total(), mapItem.getMatch_total()) + "%");
                }

                kill.setText(mapItem.getKill() + "");
                if (mapItem.getKill() == 0 || mapItem.getMatch_total() == 0) {
                    perKill.setText("0");
                } else {
                    perKill.setText(MyStringUtils.intToPercen3(mapItem.getKill(), mapItem.getMatch_total()));
                }

                // Sum of the four multi-kill counts; for example 3, 1, 0 and 0 show "4".
                moreKill.setText((mapItem.getKill_2() + mapItem.getKill_3() + mapItem.getKill_4() + mapItem.getKill_5()) + "");

                // Sum of the five end counts from 1v1 through 1v5.
                endKill.setText((mapItem.getEnd_1v1() + mapItem.getEnd_1v2() + mapItem.getEnd_1v3() + mapItem.getEnd_1v4() + mapItem.getEnd_1v5()) + "");

                headerNum.setText(mapItem.getHeadshot() + "");
                if (mapItem.getPer_headshot() == 0) {
                    headerRate.setText("0%");
                } else {
                    // The fraction is scaled to a percent and truncated, not rounded; for example
                    // 0.456 becomes 45.6 and shows "45%".
                    headerRate.setText(Double.valueOf(mapItem.getPer_headshot() * 100).intValue() + "%");
                }

                adr.setText(MyStringUtils.doubleSaveTwo(mapItem.getAdr()));

                rws.setText(MyStringUtils.doubleSaveTwo(mapItem.getRws()));

                rating.setText(MyStringUtils.doubleSaveTwo(mapItem.getRating()));

                // The suffixes are the Chinese characters for win, draw and loss.
                winNum.setText(mapItem.getWin_total() + "胜");
                drawNum.setText(mapItem.getDraw_total() + "平");
                failNum.setText(mapItem.getFail_total() + "负");
            }
        }
    }

    public void showRecords(RecordDataBean data) {
        // An empty page counts as the end of the data: with nothing loaded yet the empty layout
        // shows, otherwise the rows already held are shown again.
        if (data == null || data.getMatch_list() == null || data.getMatch_list().isEmpty()) {
            if (matchRecords.isEmpty()) {
                recordEmptyLayout.setVisibility(View.VISIBLE);
                listDataLayout.setVisibility(View.GONE);
            } else {
                recordEmptyLayout.setVisibility(View.GONE);
                listDataLayout.setVisibility(View.VISIBLE);
                List<MatchRecordListBean> list = new ArrayList<>();
                // The adapter gets its own copy, so later clearing of matchRecords does not empty
                // the list it is showing.
                list.addAll(matchRecords);
                adapter.setRecords(list);
                adapter.notifyDataSetChanged();
            }
        } else {
            recordEmptyLayout.setVisibility(View.GONE);
            listDataLayout.setVisibility(View.VISIBLE);
            matchRecords.addAll(data.getMatch_list());

            List<MatchRecordListBean> list = new ArrayList<>();
            list.addAll(matchRecords);
            adapter.setRecords(list);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Every failed load ends up here, including a later record page, and it hides the stats
        // panel along with the list.
        scrollView.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

}
