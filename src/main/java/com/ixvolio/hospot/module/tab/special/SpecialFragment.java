/*
 * Shows one special-topic tab as a paged list with pull-to-refresh and load-more. initView reads
 * the tab from the arguments and asks SpecialPresenter for page 1. Pull-down and the error page's
 * retry call refreshData, pull-up calls loadMore, and the presenter answers on the main thread
 * through showData, onError, finishRefreshing and hideLoading. The page and loadingMore fields,
 * set before each request, decide whether showData replaces or extends contents. A tag 1001 RxBus
 * event scrolls the visible tab to the top and refreshes it.
 */
package com.ixvolio.hospot.module.tab.special;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.adapter.SpecialAdapter;
import com.ixvolio.hospot.bean.HospotContentBean;
import com.ixvolio.hospot.bean.HospotTabBean;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题
 */
public class SpecialFragment extends BaseMvpFragment<SpecialPresenter> implements BaseView {

    /**
     * Page of the latest request; starts at 1, is reset to 1 by refreshData and is raised by
     * loadMore.
     */
    public int page = 1;
    public HospotTabBean tabBean;
    public RecyclerView recyclerView;
    public SpecialAdapter adapter;
    /**
     * True when the latest request was a load-more, so showData appends instead of replacing.
     */
    public boolean loadingMore = false;
    public SmartRefreshLayout refreshLayout;
    public List<ContentBean> contents = new ArrayList<>();
    public MyErrorUI errorUi;
    public LinearLayout dataLayout;

    @Override
    public int getLayoutId() {
        return R.layout.hospot_fragment_special;
    }

    @Override
    public void initView(View view) {
        //注册RxBus，接收receiveRxbus1001事件
        RxBus.get().register(this);
        mPersenter = new SpecialPresenter(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh);
        dataLayout = view.findViewById(R.id.ll_data);
        errorUi = view.findViewById(R.id.error_ui);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SpecialAdapter(getContext());
        recyclerView.setAdapter(adapter);
        initListener();
        showLoading();
        // The tab must be present under this key, since its id and category go with every request,
        // including those fired by the listeners set above.
        tabBean = getArguments().getParcelable("hospotTabBean");
        mPersenter.loadContent(page, tabBean.getId(), tabBean.getCategory());
    }

    public final void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        errorUi.setOnRefreshClick(v -> refreshData());
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        // With items already on screen, an error keeps them visible and only stops the indicators;
        // for example, a failed load of page 3 leaves pages 1 and 2 in place.
        if (!contents.isEmpty()) {
            finishRefreshing();
            return;
        }
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    /**
     * Rxbus传递刷新ui的命令
     * 点击点击事件接收到后滚动到列表顶部
     */
    @Subscribe(tags = @Tag("1001"), thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1001(Object object) {
        // Only the tab the user is looking at reacts, so other fragments registered for the same
        // tag ignore the event.
        if (getUserVisibleHint()) {
            recyclerView.scrollToPosition(0);
            // The refresh starts 100 ms after the scroll; autoRefresh fires onRefresh, which runs
            // refreshData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 100);
        }
    }

    /**
     * Each state is checked on its own because this one method ends both a pull-down refresh and a
     * load-more.
     */
    public void finishRefreshing() {
        //刷新
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        //加载
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 刷新
     */
    public final void refreshData() {
        loadingMore = false;
        page = 1;
        mPersenter.loadContent(page, tabBean.getId(), tabBean.getCategory());
    }

    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    /**
     * 加载
     */
    public final void loadMore() {
        loadingMore = true;
        // The page is raised before the request, so the first load-more after page 1 asks for page
        // 2.
        page++;
        mPersenter.loadContent(page, tabBean.getId(), tabBean.getCategory());
    }

    //---------------------------------Api
    public void showData(HospotContentBean data) {
        // The empty page appears only when nothing came back and nothing is shown yet; a null
        // result after earlier pages leaves them visible.
        if (data == null && contents.isEmpty()) {
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            // Example: with 10 items shown, a load-more returning 10 gives 20, while a refresh
            // returning 10 clears the list first and gives 10.
            if (loadingMore) {
                if (data != null && data.getList() != null) {
                    contents.addAll(data.getList());
                }
            } else {
                if (data != null && data.getList() != null) {
                    contents.clear();
                    contents.addAll(data.getList());
                }
            }
            adapter.setDatas(contents);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps bus events from reaching this fragment after it is destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
