/*
 * Renders one content tab: the tab bean from the arguments drives paged loads through
 * MainPresenter into a MainAdapter, with pull-to-refresh and load-more. showContent replaces or
 * appends contentList depending on loadingMore. After a first-page load it calls loadList on the
 * presenter. insertAds checks login status through presenterService and splices ad entries into
 * the same contentList at their configured positions. RxBus events with tag 1001 scroll the
 * visible tab to the top and refresh it; tag 1025 rewrites live scores in the adapter's game list.
 * RxBus registration in initView is paired with unregistering in onDestroyView.
 */
package com.ixvolio.hospot.module.tab.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.adBean.ADBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.adapter.MainAdapter;
import com.ixvolio.hospot.bean.GameBean;
import com.ixvolio.hospot.bean.HospotContentBean;
import com.ixvolio.hospot.bean.HospotTabBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseMvpFragment<MainPresenter> implements BaseView {

    public RecyclerView recyclerView;
    public MainAdapter adapter;
    public LinearLayout dataLayout;
    public MyErrorUI errorUi;
    public SmartRefreshLayout refreshLayout;

    /**
     * Parcelable read from the "hospotTabBean" argument in initView; its category and id go with
     * every content request.
     */
    public HospotTabBean tabBean;

    /**
     * Page numbers start at 1. triggerRefresh resets the page to 1 and loadMore increments it
     * before requesting, so two load-mores after a refresh ask for page 3.
     */
    public int page = 1;
    /**
     * Tells showContent whether the incoming page is appended or replaces the list.
     */
    public boolean loadingMore = false;
    /**
     * Shared with the adapter through setContentList; ad entries are inserted into this same list.
     */
    public List<ContentBean> contentList = new ArrayList<>();

    //广告相关
    public List<ADBean.ScreenDataBean> adList = new ArrayList<>();
    /**
     * Cleared by the adapter's close-ad click. After that, insertAds skips ads that do not require
     * login; login-only ads depend on loggedIn instead.
     */
    public boolean showAd = true;    //是否展示首页广告
    public boolean loggedIn = false; //是否已经登陆

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Ends whichever indicator is active; it is called from onError when content is already on
     * screen.
     */
    public void finishRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    public final void loadMore() {
        loadingMore = true;
        page++;
        mPersenter.loadContent(tabBean.getCategory(), tabBean.getId(), page);
    }


    @Override
    public int getLayoutId() {
        return R.layout.hospot_fragment_main;
    }

    /**
     * Loading state hides the data layout and shows the loading view in its place.
     */
    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    @Override
    public void initView(View view) {
        // Injection comes first so that presenterService is set before insertAds can use it.
        Router.inject(this);
        RxBus.get().register(this);
        mPersenter = new MainPresenter(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh);
        dataLayout = view.findViewById(R.id.ll_data);
        errorUi = view.findViewById(R.id.error_ui);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MainAdapter(getContext());
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                triggerRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }
        });

        initListener();
        // The arguments must carry the tab bean, or the first content request fails; the first
        // load uses page 1.
        tabBean = (HospotTabBean) getArguments().getParcelable("hospotTabBean");
        mPersenter.loadContent(tabBean.getCategory(), tabBean.getId(), page);

    }

    public final void initListener() {
        errorUi.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerRefresh();
            }
        });

        // Closing the ad only flips the flag; ads already in the list stay until insertAds runs
        // again.
        adapter.setOnClickCloaeAd(view -> {
            showAd = false;
        });
    }

    /**
     * Resetting loadingMore and page makes the next showContent replace the list and reload the
     * banners, games and specials.
     */
    public final void triggerRefresh() {
        loadingMore = false;
        page = 1;
        mPersenter.loadContent(tabBean.getCategory(), tabBean.getId(), page);
    }

    @Override
    public void onError(Throwable e) {
        // If content is already shown, it is kept and only the refresh or load-more indicator is
        // stopped. Only an empty list switches to the error view.
        if (!contentList.isEmpty()) {
            finishRefreshing();
            return;
        }
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    public void showContent(HospotContentBean data) {
        // Null data with an empty list shows the empty state; null data with existing content
        // changes nothing.
        if (data == null && contentList.isEmpty()) {
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else if (data != null) {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            // A load-more page only appends content; the banner, game and special lists keep their
            // first-page values.
            if (loadingMore) {
                contentList.addAll(data.getContent());
                adapter.setContentList(contentList);
            } else {
                contentList.clear();
                contentList.addAll(data.getContent());
                adapter.setBannerList(data.getFocus());
                adapter.setGameList(data.getGame());
                adapter.setContentList(contentList);
                adapter.setSpecialList(data.getSpecial());
            }
            adapter.notifyDataSetChanged();
            // Only a first-page load calls loadList, so ads are requested once per refresh and not
            // per page.
            if (!loadingMore) {
                mPersenter.loadList();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    /**
     * All work happens inside the login status callback, which first sets loggedIn. Ads come from
     * tabs named 广告 whose list data is not empty. Each matching tab ends with a full adapter
     * refresh.
     */
    public void insertAds(List<HospotTabBean> ads) {
        presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean resultBean) {
                int resultCode = resultBean.getResultCode();
                // Result codes -1 and 30001 count as logged out; any other code counts as logged
                // in.
                if (resultCode == -1 || resultCode == 30001) {
                    loggedIn = false;
                } else {
                    loggedIn = true;
                }
                adList.clear();
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                for (HospotTabBean hospotTabBean : ads) {
                    if ("广告".equals(hospotTabBean.getName()) && hospotTabBean.getList() != null
                            && hospotTabBean.getList().getData() != null &&
                            !hospotTabBean.getList().getData().isEmpty()) {
                        for (int i = 0; i < hospotTabBean.getList().getData().size(); i++) {
                            // An ad is considered only when both its location and display_status
                            // equal "1".
                            if (hospotTabBean.getList().getData().get(i).getLocation().equals("1") &&
                                    hospotTabBean.getList().getData().get(i).getDisplay_status().equals("1")) {
                                // Ads with is_login "1" are inserted only for a logged-in user;
                                // all others are inserted only while showAd is still true.
                                if (hospotTabBean.getList().getData().get(i).getIs_login().equals("1")) {
                                    if (loggedIn) {
                                        hospotTabBean.getList().getData().get(i).setAd(true);
                                        // show_position is parsed as an int and the ad goes in at
                                        // position minus 2. For example, position 5 in a 20-item
                                        // list lands at index 3. When the list is not longer than
                                        // position minus 2, it goes at max(0, size - 2): position
                                        // 10 in a 2-item list lands at 0.
                                        int index = Integer.valueOf(hospotTabBean.getList().getData().get(i).getShow_position());
                                        if (contentList.size() > index - 2) {
                                            contentList.add(index - 2, hospotTabBean.getList().getData().get(i));
                                        } else {
                                            contentList.add(Math.max(0, contentList.size() - 2), hospotTabBean.getList().getData().get(i));
                                        }
                                    }
                                } else {
                                    if (showAd) {
                                        hospotTabBean.getList().getData().get(i).setAd(true);
                                        int index = Integer.valueOf(hospotTabBean.getList().getData().get(i).getShow_position());
                                        if (contentList.size() > index - 2) {
                                            contentList.add(index - 2, hospotTabBean.getList().getData().get(i));
                                        } else {
                                            contentList.add(Math.max(0, contentList.size() - 2), hospotTabBean.getList().getData().get(i));
                                        }
                                    }
                                }
                            }
                        }
                        adapter.setContentList(contentList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Subscribe(tags = {@Tag("1001")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1001(Object object) {
        // Only the tab the user can see reacts. It jumps to the top first, then starts the
        // automatic refresh 100 ms later.
        if (getUserVisibleHint()) {
            recyclerView.scrollToPosition(0);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 100);
        }
    }

    @Subscribe(tags = {@Tag("1025")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1025(MqttSessionBean mqttSessionBean) {

        // An event that is null or has no data entries is ignored.
        if (mqttSessionBean == null || mqttSessionBean.getData() == null || mqttSessionBean.getData().isEmpty()) {
            return;
        }
        List<MqttSessionBean.DataBean> dataBeans = mqttSessionBean.getData();
        if (dataBeans == null || dataBeans.isEmpty()) {
            return;
        }
        //过来room_id相同的gamebean
        for (int i = 0; i < adapter.getGameList().size(); i++) {
            GameBean gameBean = (GameBean) adapter.getGameList().get(i);
            if (gameBean.getLast_match() == null) {
                gameBean.setLast_match(new GameBean.LastMatchBean());
            }
            String room_id = gameBean.getSession_id();
            //遍历dataBean比较room_id
            for (int j = 0; j < dataBeans.size(); j++) {
                MqttSessionBean.DataBean dataBean = dataBeans.get(j);
                // An update with map data applies to every game whose session_id equals the event's session_id.
                if (dataBean.getSession_id().equals(room_id) && dataBean.getMatch_data() != null && !dataBean.getMatch_data().isEmpty()) {
                    //先比较AB队
                    String teamID1 = gameBean.getTeam1_info().getTeam_id();
                    String teamID2 = gameBean.getTeam2_info().getTeam_id();
                    // With format "0", only the first match_data entry is used, and match_index is
                    // fixed at 1.
                    if (dataBean.getFormat().equals("0")) {
                        gameBean.getLast_match().setMatch_index(1);
                        gameBean.getLast_match().setMap(dataBean.getMatch_data().get(0).getMap());
                        // The first entry's left team decides the orientation. If it is team1, the
                        // round scores map straight across. Otherwise they swap: left_round_score
                        // 2 and right_round_score 1 give team1_score "1" and team2_score "2".
                        if (dataBean.getMatch_data().get(0).getLeft_team_id().equals(teamID1)) {
                            gameBean.getLast_match().setLeft_team_id(teamID1);
                            gameBean.getLast_match().setRight_team_id(teamID2);

                            gameBean.setTeam1_score(dataBean.getLeft_round_score() + "");
                            gameBean.setTeam2_score(dataBean.getRight_round_score() + "");

                            gameBean.getLast_match().setLeft_score(dataBean.getMatch_data().get(0).getLeft_score() + "");
                            gameBean.getLast_match().setRight_score(dataBean.getMatch_data().get(0).getRight_score() + "");

                        } else {
                            gameBean.getLast_match().setLeft_team_id(teamID2);
                            gameBean.getLast_match().setRight_team_id(teamID1);

                            gameBean.setTeam1_score(dataBean.getRight_round_score() + "");
                            gameBean.setTeam2_score(dataBean.getLeft_round_score() + "");

                            gameBean.getLast_match().setRight_score(dataBean.getMatch_data().get(0).getRight_score() + "");
                            gameBean.getLast_match().setLeft_score(dataBean.getMatch_data().get(0).getLeft_score() + "");
                        }
                    } else {
                        // the status ends up as that of the last match in the list
                        for (CourseDetailBean.MatchesHistoryBean matchesHistoryBean : dataBean.getMatch_data()) {
                            if (matchesHistoryBean.isFinished()) {
                                gameBean.setSession_status(2);
                            } else {
                                gameBean.setSession_status(1);
                            }
                        }
                        // For other formats, the first entry still decides the orientation, but
                        // the per-map scores come from the last entry. They are swapped onto left
                        // and right when the teams are reversed.
                        if (dataBean.getMatch_data().get(0).getLeft_team_id().equals(teamID1)) {
                            gameBean.getLast_match().setLeft_team_id(teamID1);
                            gameBean.getLast_match().setRight_team_id(teamID2);

                            gameBean.setTeam1_score(dataBean.getLeft_round_score() + "");
                            gameBean.setTeam2_score(dataBean.getRight_round_score() + "");

                            gameBean.getLast_match().setLeft_score(dataBean.getMatch_data().get(dataBean.getMatch_data().size() - 1).getLeft_score() + "");
                            gameBean.getLast_match().setRight_score(dataBean.getMatch_data().get(dataBean.getMatch_data().size() - 1).getRight_score() + "");
                        } else {
                            gameBean.getLast_match().setLeft_team_id(teamID2);
                            gameBean.getLast_match().setRight_team_id(teamID1);

                            gameBean.setTeam1_score(dataBean.getRight_round_score() + "");
                            gameBean.setTeam2_score(dataBean.getLeft_round_score() + "");

                            gameBean.getLast_match().setLeft_score(dataBean.getMatch_data().get(dataBean.getMatch_data().size() - 1).getRight_score() + "");
                            gameBean.getLast_match().setRight_score(dataBean.getMatch_data().get(dataBean.getMatch_data().size() - 1).getLeft_score() + "");
                        }
                        // match_index becomes the number of entries and the map is the last
                        // entry's: three entries give match_index 3 and the third entry's map.
                        gameBean.getLast_match().setMatch_index(dataBean.getMatch_data().size());
                        gameBean.getLast_match().setMap(dataBean.getMatch_data().get(dataBean.getMatch_data().size() - 1).getMap());
                    }
                    // Adapter position 0 is redrawn once for each matching entry.
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }
}
