/*
 * Shows one paged list of users in a tab, chosen by the "followType" argument: "0" makes
 * FansPresenter fetch the following list, any other value the fans list. initView wires views,
 * adapter and listeners, shows the loading state and requests page 1. The presenter answers
 * through showData, hideLoading, finishRefresh and onError. showData appends each page to items
 * and resetPage clears it, so refresh or retry starts over while load-more grows the list.
 */
package com.ixvolio.me.module.follow.tab.fans;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.meBean.FansBean;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.FansAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FansFragment extends BaseMvpFragment<FansPresenter> implements BaseView, View.OnClickListener {

    public RecyclerView recyclerView;

    public SmartRefreshLayout refreshLayout;
    public MyErrorUI errorUi;
    public RelativeLayout searchLayout;
    public FansAdapter adapter;

    /**
     * Page number sent with each request; starts at 1, resetPage returns it to 1 and incrementPage
     * raises it by one for load-more.
     */
    public int page = 1;
    public String followType = ""; // 1 : 粉丝  0: 关注

    /**
     * Every row loaded since the last reset, in arrival order; the adapter is given a copy
     * whenever a non-empty page arrives.
     */
    public List<FansBean> items = new ArrayList<>();

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_fans;
    }


    @Override
    public void initView(View view) {
        Router.inject(this);
        // Built with this fragment so the presenter's callbacks reach showData, hideLoading,
        // finishRefresh and onError.
        mPersenter = new FansPresenter(this);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refresh);
        errorUi = view.findViewById(R.id.error_ui);
        searchLayout = view.findViewById(R.id.rl_search);

        // Needs a "followType" argument set before the fragment is shown, as FollowActivity does;
        // it is read before initRecycler hands it to the adapter and before the first request uses
        // it.
        followType = getArguments().getString("followType");

        initRecycler();

        initListener(); // 初始化 点击事件 和 刷新回调 监听

        // Puts the loading view in place of the list until the presenter's callbacks hide it.
        showLoading();
        loadFirstPage();
    }

    @Override
    public void onError(Throwable throwable) {
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    public void showData(List<FansBean> items) {

        // A non-empty page is appended and the adapter gets a new list copied from items; e.g. 20
        // rows held and a 10-row page arrives, items grows to 30 and the adapter receives a new
        // 30-row list. A null or empty page leaves items as it is and rebinds the adapter.
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            List<FansBean> data = new ArrayList<>();
            data.addAll(this.items);
            adapter.setItems(data);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
        }

        // Tests the accumulated list, not the page just received, so an empty later page keeps the
        // rows already shown and only a first or reset page that comes back empty shows the empty
        // view.
        if (this.items.isEmpty()) {
            // 没数据
            errorUi.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            // For type "0" the empty view gets a button that posts an empty string under tag
            // "1019" on RxBus and routes to /app/main with openTab 0; any other type gets a
            // text-only empty view.
            if (followType.equals("0")){
                errorUi.showEmpty("暂无关注用户\n快去发现更多感兴趣的人吧", "前往GO圈", v -> {
                    RxBus.get().post("1019", "");
                    Router.build("/app/main").withInt("openTab", 0).navigation();
                });
            }else{
                errorUi.showEmpty("暂无关注粉丝");
            }
        } else {
            errorUi.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }


    }

    public final void requestData() {
        // Sends the current page and followType; the presenter picks the endpoint from followType
        // and reports back through this fragment.
        mPersenter.request(page, followType);
    }

    public final void initListener() {
        ClickUtils.applyGlobalDebouncing(new View[]{searchLayout}, this);
        // Retry from the error view starts over from page 1 with an empty list, the same as a
        // pull-to-refresh.
        errorUi.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetPage();
                requestData();
            }
        });
    }


    public final void incrementPage() {
        page++;
    }

    public final void resetPage() {
        // Clearing items here is what keeps a reload from appending page 1 after rows already
        // shown.
        page = 1;
        items.clear();
    }

    public final void loadFirstPage() {
        requestData();
    }


    public final void initRecycler() {
        //创建recyclerView需要的manager,必要
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        //垂直布局,如果要水平布局，修改linearLayoutManager第一个参数，直接传LinearLayoutManager.HORIZONTAL即可
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //recyclerView 设置manager,必要
        recyclerView.setLayoutManager(manager);

        adapter = new FansAdapter(getContext());
        adapter.setFilterType(followType);
        //recyclerView设置adapter,必要
        recyclerView.setAdapter(adapter);



        //刷新布局 滑动监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                resetPage();
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                incrementPage();
                requestData();
            }
        });
    }

    /**
     * Ends both indicators because the same request path serves refresh and load-more, and the
     * presenter does not know which one started it.
     */
    public void finishRefresh() {
        refreshLayout.finishLoadMore();//加载完成
        refreshLayout.finishRefresh();//刷新完成
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_search) {
            // Search opens through the injected presenterService, so Router.inject must have run
            // in initView before this click can arrive.
            presenterService.startToSearchFriendUI();
        }
    }
}
