/*
 * Shows a paged friends list, routed at /me/friends/detail, for the domain passed in the launch
 * intent. initView injects the routed fields, builds its presenter, binds views, sets up list,
 * listeners and title, then asks FriendsPresenter for page 1. Pull-to-refresh is off; reaching the
 * end raises page and loads the next one, which showData appends to items.
 */
package com.ixvolio.me.module.friends;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.FriendsAdapter;
import com.ixvolio.me.bean.FriendsListBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/friends/detail")
public class FriendsActivity extends BaseMvpActivity<FriendsPresenter> implements BaseView, View.OnClickListener {

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Autowired
    public String domain;

    public RecyclerView recyclerView;

    public TextView titleView;
    public ImageView titleLogo;
    public ImageView returnButton;

    public SmartRefreshLayout refreshLayout;
    public RelativeLayout searchLayout;

    public FriendsAdapter adapter;

    /**
     * Pages start at 1 and never go below it. A load-more that fails steps back one page.
     */
    public int page = 1;
    /**
     * Every friend row loaded so far, in page order; refresh is disabled, so this list is only
     * appended to.
     */
    public List<FriendsListBean.ListBean> items = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.me_activity_friends;
    }

    @Override
    public void initView() {
        // Must run before the loadFriends call at the end of this method, which sends domain, and
        // before any search click uses presenterService.
        Router.inject(this);
        mPresenter = new FriendsPresenter(this);

        recyclerView = findViewById(R.id.rv);
        titleView = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        returnButton = findViewById(R.id.iv_return);
        refreshLayout = findViewById(R.id.refresh);
        searchLayout = findViewById(R.id.rl_search);


        initRecycler();
        initListeners();
        initTitle();

        mPresenter.loadFriends(domain, page);
    }

    @Override
    public void onError(Throwable throwable) {
        // E.g. load-more moves page from 2 to 3 and that request fails: page returns to 2, so the
        // next load-more asks for 3 again; a failed first load stays at 1.
        if (page > 1) {
            page--;
        }
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void finishRefresh() {
        // Only the load-more indicator is ended because refresh is disabled in initListeners.
        refreshLayout.finishLoadMore();
    }


    public final void initListeners() {
        // Clicks on the return and search views reach onClick, with repeats inside 500 ms ignored.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, searchLayout}, 500L, this);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; onError lowers it again if the request fails.
                page++;
                mPresenter.loadFriends(domain, page);
            }
        });
    }


    public final void initRecycler() {
        //创建recyclerView需要的manager,必要
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //垂直布局,如果要水平布局，修改linearLayoutManager第一个参数，直接传LinearLayoutManager.HORIZONTAL即可
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        //recyclerView 设置manager,必要
        recyclerView.setLayoutManager(manager);

        adapter = new FriendsAdapter(this);
        //recyclerView设置adapter,必要
        recyclerView.setAdapter(adapter);
    }

    private void initTitle() {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("我的好友");
        titleLogo.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        } else if (v.getId() == R.id.rl_search) {
            presenterService.startToSearchFriendUI();
        }
    }

    public void showData(FriendsListBean data) {
        // A null result, a null list or an empty page changes nothing, so the rows and total
        // already shown stay. Otherwise the page is appended and the adapter gets a new copied
        // list plus the server's total; e.g. 20 rows shown and a 20-row page arrives, items
        // becomes 40 and the adapter gets a 40-row copy.
        if (data != null && data.getList() != null && !data.getList().isEmpty()) {
            items.addAll(data.getList());
            List<FriendsListBean.ListBean> tempItems2 = new ArrayList<>();
            tempItems2.addAll(items);
            adapter.setItems(tempItems2);
            adapter.setTotalCount(data.getTotal());
            adapter.notifyDataSetChanged();

        }


    }
}
