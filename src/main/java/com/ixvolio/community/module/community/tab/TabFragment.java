/*
 * Shows a paged, pull-to-refresh list of posts for one group id taken from the fragment arguments,
 * and hides or shows a floating button as the list scrolls. Pull-to-refresh, the error view's
 * retry, the floating button and an RxBus event on tag "1003" each call resetPaging and then
 * TabPresenter.loadPosts for page 1, while load-more calls loadNextPage first. The presenter
 * answers on the main thread with stopRefreshing and then bindData or onError, which merge the
 * page into commonBeans or swap the list for the error view. The animating flag is shared by the
 * show and hide animations so that a new one starts only after the running one ends.
 */
package com.ixvolio.community.module.community.tab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.community.R;
import com.ixvolio.community.adapter.PostListAdapter;
import com.ixvolio.community.bean.CommonBean;
import com.ixvolio.community.bean.CommunityBean;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TabFragment extends BaseMvpFragment<TabPresenter> implements BaseView, View.OnClickListener {

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public PostListAdapter adapter;
    public LinearLayout dataLayout;
    public MyErrorUI errorUi;
    public FloatingActionButton floatButton;

    /**
     * Set while a show or hide animation of floatButton runs; the scroll listener starts no new
     * animation while it is true.
     */
    public boolean animating;
    /**
     * Page number sent with each request; resetPaging sets it to 1 and loadNextPage adds one, so
     * after two load-more pulls it is 3.
     */
    public int page;
    /**
     * Group id read from the arguments in initView; it goes with every load and is compared with
     * the RxBus event payload.
     */
    public String gid;
    /**
     * Posts merged so far across pages, in arrival order; bindData sets it as the common list of
     * communityData each time.
     */
    public List<CommonBean> commonBeans = new ArrayList<>();
    /**
     * Posts already added to commonBeans; Set.add returns false for an equal bean, so a post
     * repeated on a later page is not added twice, going by CommonBean's equals and hashCode.
     */
    public Set seenBeans = new HashSet();
    /**
     * True from a reset until the next load-more; bindData keeps the reply's ListBean as
     * communityData only while it is true.
     */
    public boolean firstPage = true;
    /**
     * ListBean kept from the first page, whose common list is replaced by the merged commonBeans;
     * null until a first page with data arrives.
     */
    public CommunityBean.ListBean communityData;

    @Override
    public int getLayoutId() {
        return R.layout.community_fragment_tab;
    }

    @Override
    public void initView(View rootView) {
        // Registration lets receiveRxbus1003 receive events; onDestroy unregisters.
        RxBus.get().register(this);
        mPersenter = new TabPresenter(this);

        refreshLayout = rootView.findViewById(R.id.refresh);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        dataLayout = rootView.findViewById(R.id.ll_data);
        errorUi = rootView.findViewById(R.id.error_ui);
        floatButton = rootView.findViewById(R.id.float_button);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new PostListAdapter(getContext());
        recyclerView.setAdapter(adapter);

        // Puts page at 1 before the first load below uses it.
        resetPaging();

        //刷新监听
        refreshLayout.setOnRefreshListener((OnRefreshListener) rl -> {
            // The reset comes first so page is 1 and the old posts are cleared before the reply
            // merges in.
            resetPaging();
            mPersenter.loadPosts(gid, page);
        });

        //加载更多监听
        refreshLayout.setOnLoadMoreListener((OnLoadMoreListener) rl -> {
            // Moves page forward and clears firstPage so bindData appends to the kept
            // communityData instead of replacing it.
            loadNextPage();
            mPersenter.loadPosts(gid, page);
        });

        initListener();

        // Read before the first load so the request has a gid; the listeners set up above read
        // this field only when they fire later.
        gid = getArguments().getString("gid");
        // TabPresenter reads this key back as the game type of each request, so it is stored
        // before loadPosts.
        SPUtils.getInstance().put("gameType","CSGO");
        mPersenter.loadPosts(gid, page);
    }


    public final void initListener() {
        // Clicks on the floating button within 500 ms of an accepted one are ignored; accepted
        // clicks go to onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{floatButton}, 500, this);
        // Retry from the error view reloads page 1 from scratch.
        errorUi.setOnRefreshClick(plButton -> {
            resetPaging();
            mPersenter.loadPosts(gid, page);
        });

        // 列表添加滚动事件 控制悬浮按钮隐藏显示
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A downward scroll past SizeUtils.dp2px(10) in one event hides the button, and an
                // upward one shows it. Hide only acts on a VISIBLE button and show only on an
                // INVISIBLE one, so the two alternate. Nothing starts while another animation is
                // running.
                if (dy > SizeUtils.dp2px(10) && !isAnimating() && floatButton.getVisibility() == View.VISIBLE) {
                    hideButton(floatButton);
                }
                if (dy < -SizeUtils.dp2px(10) && !isAnimating() && floatButton.getVisibility() == View.INVISIBLE) {
                    showButton(floatButton);
                }
            }
        });
    }

    /**
     * 动画执行中
     */
    private boolean isAnimating() {
        return animating;
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        //返回顶部
        if (id == R.id.float_button) {
            // Jumps to the top and starts the refresh layout's refresh, which runs the refresh
            // listener's load; the button then spins from 0 to -360 to -720 degrees over 500 ms.
            recyclerView.scrollToPosition(0);
            refreshLayout.autoRefresh();
            ObjectAnimator animation = ObjectAnimator.ofFloat(floatButton, "rotation", 0f, -360f, -720f);
            animation.setDuration(500);
            animation.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // When the spin ends, paging is reset again and page 1 is requested once more,
                    // so the merged list is rebuilt from that reply.
                    resetPaging();
                    mPersenter.loadPosts(gid, page);
                }
            });
            animation.start();
        }
    }

    private void showButton(View floatButton) {
        animateShow(floatButton);
    }

    public final void animateShow(View floatButton) {
        // Made VISIBLE before animating so the grow and fade-in can be seen; scale and alpha go to
        // 1 over 150 ms.
        floatButton.setVisibility(View.VISIBLE);
        ViewCompat.animate(floatButton)
                .scaleX(1.0F)
                .scaleY(1.0F)
                .alpha(1.0F)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Cleared on both end and cancel, so a cut-short animation does not leave
                        // the scroll listener blocked.
                        animating = false;
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                    }
                })
                .setDuration(150)
                .start();
    }

    private void hideButton(View floatButton) {
        animateHide(floatButton);
    }

    public final void animateHide(View floatButton) {
        // Shrinks and fades the button to 0 over 150 ms; it stays VISIBLE until the end callback.
        ViewCompat.animate(floatButton)
                .scaleX(0.0F)
                .scaleY(0.0F)
                .alpha(0.0F)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(new ViewPropertyAnimatorListener() {
                    public void onAnimationStart(View view) {
                        animating = true;
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        animating = false;
                        // Only a finished hide makes the button INVISIBLE, the state the scroll
                        // listener checks before showing it again; a canceled hide leaves it
                        // VISIBLE.
                        view.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                        animating = false;
                    }
                })
                .setDuration(150)
                .start();
    }


    /**
     * Back to page 1 with both the merged list and the seen set emptied, so the next reply
     * rebuilds the list; called before loadPosts for every full reload.
     */
    public void resetPaging() {
        page = 1;
        firstPage = true;
        commonBeans.clear();
        seenBeans.clear();
    }

    /**
     * Only moves the counters; the caller then requests the new page.
     */
    public void loadNextPage() {
        page++;
        firstPage = false;
    }

    /**
     * Called by the presenter on reply, error and completion: ends the refresh animation, hides
     * the floating button without animation, and ends load-more only if one is running.
     */
    public void stopRefreshing() {
        refreshLayout.finishRefresh();
        floatButton.setVisibility(View.INVISIBLE);
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadMore();
        }
    }

    public void bindData(CommunityBean.ListBean listBean) {
        // The empty view shows only when this reply has no data and no first page is kept; a null
        // later page leaves the kept list on screen.
        if (listBean == null && communityData == null) {
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            // A first-page reply replaces communityData and later pages only add posts, e.g. page
            // 1 with posts A,B then page 2 with B,C gives commonBeans A,B,C.
            if (firstPage && listBean != null) {
                communityData = listBean;
            }
            // A null reply adds nothing, so the kept list is shown unchanged.
            List<CommonBean> groups = listBean != null ? listBean.getCommon() : new ArrayList<>();
            for (int i = 0; i < groups.size(); i++) {
                CommonBean communityBean = groups.get(i);
                if (seenBeans.add(communityBean)) {
                    commonBeans.add(communityBean);
                }
            }
            // The kept ListBean now carries the whole merged list, which the adapter reads.
            communityData.setCommon(commonBeans);

            if (adapter != null) {
                adapter.setListBean(communityData);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void showLoading() {
        // Loading, error and empty states all use errorUi, so the list is hidden while any of them
        // shows.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Replaces the list with the error view even when earlier pages are on screen; its retry
        // reloads page 1.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    //接收刷新的事件 根据gid刷新帖子
    @Subscribe(tags = {@Tag("1003")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1003(String s) {
        // Only an event carrying this tab's gid reloads it; PostingActivity.publishAndFinish posts
        // tag "1003" with the group just posted to.
        if (s instanceof String) {
            if (s.equals(gid)) {
                resetPaging();
                mPersenter.loadPosts(gid, page);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before the superclass teardown so no further events reach this fragment.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

}
