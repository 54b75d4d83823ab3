/*
 * Shows one video tab as a paged list with pull-to-refresh and load-more. initView builds the list
 * through setupRecyclerView, reads the tab from the arguments and asks VideoPresenter for page 1.
 * Pull-down and the error page's retry call refreshData, pull-up calls loadMore, and the presenter
 * answers on the main thread through showData, onError, finishRefreshing and hideLoading. The page
 * and loadingMore fields decide whether showData replaces or extends contents. A tag 1001 RxBus
 * event scrolls the visible tab to the top and refreshes it.
 */
package com.ixvolio.hospot.module.tab.video;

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
import com.ixvolio.hospot.adapter.VideoAdapter;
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
 * 视频
 */
public class VideoFragment extends BaseMvpFragment<VideoPresenter> implements BaseView {

    /**
     * Page of the latest request; starts at 1, is reset by refreshData and is raised by loadMore.
     */
    public int page = 1;
    public HospotTabBean tabBean;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    /**
     * Set by loadMore and cleared by refreshData; showData appends while it is true.
     */
    public boolean loadingMore = false;
    public SmartRefreshLayout refreshLayout;
    public List<ContentBean> contents = new ArrayList<>();
    public MyErrorUI errorUi;
    public LinearLayout dataLayout;

    @Override
    public int getLayoutId() {
        return R.layout.hospot_fragment_video;
    }

    @Override
    public void initView(View view) {
        //注册RxBus，接收receiveRxbus1001事件
        RxBus.get().register(this);

        mPersenter = new VideoPresenter(this);
        recyclerView = view.findViewById(R.id.recyclerview);
        refreshLayout = view.findViewById(R.id.refresh);
        dataLayout = view.findViewById(R.id.ll_data);
        errorUi = view.findViewById(R.id.error_ui);
        setupRecyclerView();
        initListener();
        showLoading();
        //网络请求
        tabBean = getArguments().getParcelable("hospotTabBean");
        mPersenter.loadContent(page, tabBean.getCategory(), tabBean.getId());
    }

    /**
     * 列表初始化
     */
    public final void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new VideoAdapter(getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Rxbus传递刷新ui的命令
     * 点击点击事件接收到后滚动到列表顶部
     */
    @Subscribe(tags = @Tag("1001"), thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1001(Object object) {
        // Only the currently visible tab reacts, so other fragments listening on the same tag
        // ignore the event.
        if (getUserVisibleHint()) {
            recyclerView.scrollToPosition(0);
            // autoRefresh runs 100 ms after the scroll and fires onRefresh, which calls
            // refreshData.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.autoRefresh();
                }
            }, 100);
        }
    }

    //--------------------------------其他
    public final void initListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                loadMore();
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
        // When items are already listed, an error only stops the indicators; for example, a failed
        // load of page 4 keeps pages 1 to 3 on screen.
        if (!contents.isEmpty()) {
            finishRefreshing();
            return;
        }
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    /**
     * Checked separately because this method ends both a pull-down refresh and a load-more,
     * whichever is running.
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
     * 加载
     */
    public final void loadMore() {
        loadingMore = true;
        // Raised before the request, so the first load-more after page 1 asks for page 2.
        page++;
        mPersenter.loadContent(page, tabBean.getCategory(), tabBean.getId());
    }

    /**
     * 刷新
     */
    public final void refreshData() {
        loadingMore = false;
        page = 1;
        mPersenter.loadContent(page, tabBean.getCategory(), tabBean.getId());
    }

    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    //-----------------------------Api
    public void showData(HospotContentBean data) {
        // The empty page shows only when the result is null and nothing is listed yet; a null
        // result after earlier pages keeps them visible.
        if (data == null && contents.isEmpty()) {
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            // Example: 10 items listed plus a load-more of 10 gives 20, while a refresh returning
            // 10 clears first and gives 10.
            if (loadingMore) {
                if (data != null && data.getList() != null) {
                    contents.addAll(data.getList());
                    // The adapter receives contents only when a list arrived; a null list just
                    // re-notifies the items it already has.
                    adapter.setBeans(contents);
                }
            } else {
                if (data != null && data.getList() != null) {
                    contents.clear();
                    contents.addAll(data.getList());
                    adapter.setBeans(contents);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering keeps bus events from reaching this fragment once it is destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
