/*
 * Shows a paged inventory list for a domain, reached by the "/me/stock/detail" route, with a
 * header showing total value and ranking. StockPresenter loads each page and calls back into
 * showStockList, onError, hideLoading and hideRefreshing. pageIndex is shared state: refresh and
 * retry reset it to 1, load-more increments it, and showStockList reads it to choose between
 * replacing and appending rows in inventoryList. A MyErrorUI panel takes the place of dataLayout
 * while loading, on error and when there is no data.
 */
package com.ixvolio.me.module.stock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.StockAdapter;
import com.ixvolio.me.bean.StockListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/stock/detail")
public class StockActivity extends BaseMvpActivity<StockPresenter> implements BaseView, View.OnClickListener {

    public RecyclerView recyclerView;
    public ImageView returnIcon;
    public TextView titleText;
    public ImageView titleLogo;
    public TextView priceText;
    public TextView rankingText;
    public StockAdapter stockAdapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * Page numbers are 1-based; page 1 means replacing the list and higher pages mean appending to
     * it.
     */
    public int pageIndex = 1;
    @Autowired
    public String domain;
    public LinearLayout dataLayout;
    public MyErrorUI errorUi;
    /**
     * Accumulates rows across pages; the adapter is given this same list after each page.
     */
    public List<StockListBean.InventoryListBean> inventoryList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.me_activity_stock;
    }

    @Override
    public void hideLoading() {
        // Only the panel's loading state is stopped here; which of dataLayout or errorUi is
        // visible is decided by showStockList or onError.
        errorUi.hideLoading();

    }

    @Override
    public void onError(Throwable throwable) {
        // The throwable is ignored, so StockPresenter can pass null for server-reported failures.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void initView() {
        // Must run before the first load so that domain holds the intent extra when it reaches
        // loadInventory below.
        Router.inject(this);
        mPresenter = new StockPresenter(this);
        recyclerView = findViewById(R.id.rv);
        priceText = findViewById(R.id.tv_price);
        rankingText = findViewById(R.id.tv_ranking);
        refreshLayout = findViewById(R.id.refresh);
        returnIcon = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        dataLayout = findViewById(R.id.ll_data);
        errorUi = findViewById(R.id.error_ui);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("库存");
        titleLogo.setVisibility(View.GONE);
        setupRecyclerView();
        setupListeners();
        // Covers the data layout with the loading panel until the first page answers.
        showLoading();
        mPresenter.loadInventory(pageIndex, domain);

    }

    /**
     * Finishes whichever gesture is active, pull-to-refresh or load-more; StockPresenter calls
     * this when the request stream completes.
     */
    public void hideRefreshing() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }

    }

    public final void setupListeners() {
        ClickUtils.applyGlobalDebouncing(new View[]{returnIcon}, 500L, this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showStockList clear the accumulated rows before adding the
                // fresh first page.
                pageIndex = 1;
                mPresenter.loadInventory(pageIndex, domain);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // For example, after pages 1 and 2 have loaded, this requests page 3 and its rows
                // are appended.
                pageIndex++;
                mPresenter.loadInventory(pageIndex, domain);
            }
        });
        // The retry button on the error panel starts over from page 1 behind the loading panel.
        errorUi.setOnRefreshClick(view -> {
            showLoading();
            pageIndex = 1;
            mPresenter.loadInventory(pageIndex, domain);
        });
    }

    public final void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        stockAdapter = new StockAdapter(this);
        // Set the adapter
        recyclerView.setAdapter(stockAdapter);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        }
    }

    public void showStockList(StockListBean data) {
        // The empty state is shown for a null response or when there are no rows so far and none
        // arrived; if rows already exist and a later page is empty, the else branch keeps the
        // existing rows and appends nothing.
        if (data == null || (inventoryList.isEmpty() && data.getInventory_list().isEmpty())) {
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            // The header values are overwritten by every page's response, not just the first.
            priceText.setText("￥" + data.getTotal_value());
            rankingText.setText(data.getRanking());
            // A refresh after three loaded pages arrives with pageIndex 1, so the list is cleared
            // and then holds only the new first page.
            if (pageIndex == 1) {
                inventoryList.clear();
                inventoryList.addAll(data.getInventory_list());
            } else {
                inventoryList.addAll(data.getInventory_list());
            }
            stockAdapter.setItems(inventoryList);
            stockAdapter.notifyDataSetChanged();
        }
    }
}
