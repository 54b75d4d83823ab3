/*
 * Shows a paged ban list. initView wires the views, the list and the return button, shows the
 * loading state and asks BanPresenter for page 1. The presenter calls back appendBans with each
 * page's items, hideLoading when a request completes and onError on failure. Pull-to-refresh
 * restarts at page 1, and load-more fetches the next page and adds its items to those in bans.
 */
package com.ixvolio.me.module.ban;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.BanAdapter;
import com.ixvolio.me.bean.BanBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/ban/detail")
public class BanActivity extends BaseMvpActivity<BanPresenter> implements BaseView, View.OnClickListener {


    /**
     * tab导航条
     */

    public ImageView titleLogo;
    public TextView titleText;
    public ImageView returnButton;


    /**
     * 内容区
     */

    public List<BanBean> bans = new ArrayList<>();
    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Next page to request; starts at 1, reset to 1 by refresh and raised by one on each
     * load-more, so two load-mores after opening request pages 2 then 3.
     */
    public int page = 1;
    public BanAdapter adapter;
    public MyErrorUI errorUi;

    @Override
    public int getContentView() {
        return R.layout.me_activity_ban;
    }

    @Override
    public void initView() {
        Router.inject( this);
        // Must be set before loadData runs at the end of this method, since loadData calls
        // mPresenter directly.
        mPresenter = new BanPresenter(this);

        /**
         * id
         */
        recyclerView = findViewById(R.id.rv);
        titleLogo = findViewById(R.id.iv_title_logo);
        titleText = findViewById(R.id.tv_title);
        returnButton = findViewById(R.id.iv_return);
        refreshLayout = findViewById(R.id.refresh);
        errorUi = findViewById(R.id.error_ui);
        /**
         * 其他配置
         */
        titleLogo.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("封禁榜");

        initRecyclerView();
        bindClickListeners();
        // The list stays hidden from here until hideLoading or onError swaps the views.
        showLoading();
        loadData();
    }

    public final void loadData() {
        mPresenter.loadBans(page);
    }


    public final void bindClickListeners() {
        // Sends taps on the return button, the only view registered, to onClick below.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton}, 0L, this);
    }


    /**
     * 初始化RecyclerView
     */

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BanAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Refresh restarts at page 1 and drops the stored items first, otherwise
                // appendBans would add page 1 again after the old pages.
                page = 1;
                bans.clear();
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Load-more keeps the existing items, and appendBans adds the new page after them.
                page++;
                loadData();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The presenter passes null here when the response is not a success, so throwable may be
        // null.
        refreshLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    @Override
    public void hideLoading() {
        // Ends both the refresh and load-more animations, since either gesture may have started
        // this request.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        refreshLayout.setVisibility(View.VISIBLE);
        errorUi.setVisibility(View.GONE);
        errorUi.hideLoading();
    }

    public void appendBans(List<BanBean> bans) {
        // A null or empty page adds nothing, but the adapter is still refreshed with the current
        // items.
        if (bans != null && !bans.isEmpty()) {
            this.bans.addAll(bans);
        }
        // The adapter gets a new list with every stored item, so a later bans.clear() on refresh
        // does not empty the list it was given.
        List<BanBean> bloodBeanDB = new ArrayList<>();
        bloodBeanDB.addAll(this.bans);
        adapter.setBanList(bloodBeanDB);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Hides the list and puts the status view in its loading state, which hideLoading
        // reverses.
        refreshLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }
}
