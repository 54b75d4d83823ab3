/*
 * Shows one tab of praise messages in a paged, pull-to-refresh list. initView reads praiseType
 * from the arguments, builds the RecyclerView and refresh listeners, then calls loadData. loadData
 * picks comment, light or upload praise by praiseType, syncs that category through messageService,
 * and only in the sync callback fetches the current page. Each fetched page is appended to the
 * list for that type, and a copy of the whole list goes to the adapter. Refresh resets page and
 * clears that list, while load-more increments page, and both end in loadData.
 */
package com.ixvolio.message.module.praise.tab;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.RxBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.MessageService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseLightBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUploadBean;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.message.R;
import com.ixvolio.message.adapter.PraiseMeAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PraiseFragment extends BaseMvpFragment<PraisePresenter> implements BaseView {

    /**
     * Assigned from the "/message/service" route by PraiseFragment$$ARouter$$Autowired.inject;
     * initView calls Router.inject before loadData needs it.
     */
    @Autowired(name = "/message/service")
    public MessageService messageService;

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public PraiseMeAdapter adapter;

    /**
     * Next page to fetch, starting at 1; for example, after two load-mores it is 3, and a refresh
     * sets it back to 1.
     */
    public int page = 1;
    public MyErrorUI errorUi;

    /**
     * Selects the category: 0 is comment praise, 1 is light praise, and any other value takes the
     * upload branch of loadData; it is also handed to the adapter as its display type.
     */
    public int praiseType;
    /**
     * Rows accumulated across pages; loadData fills only the list matching praiseType, and refresh
     * clears it before page 1 is refetched.
     */
    public List<PraiseCommentBean> commentList = new ArrayList<>();
    public List<PraiseLightBean> lightList = new ArrayList<>();
    public List<PraiseUploadBean> uploadList = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops both indicators because a result may answer either a refresh or a load-more
        // gesture.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }



    @Override
    public int getLayoutId() {
        return R.layout.message_fragment_praise;
    }

    @Override
    public void initView(View view) {
        // Must come before loadData at the end of this method, which calls messageService.
        Router.inject(this);
        RxBus.get().register(this);
        recyclerView = view.findViewById(R.id.rv);
        refreshLayout = view.findViewById(R.id.refresh);
        errorUi = view.findViewById(R.id.error_ui);

        // A missing "praiseType" key reads as 0, so the tab falls back to comment praise; the
        // arguments bundle itself must exist.
        praiseType = getArguments().getInt("praiseType");

        // Runs before loadData because the fetch callbacks write to adapter.
        initRecycler();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Undoes the register call made in initView.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * 加载数据
     */
    public final void loadData() {
        if (praiseType == 0) {
            //评论点赞
            messageService.synCommentPraiseMsgData(1, this, it -> {
                messageService.getCommentPraiseMessage(page, this, (ResultCallback<ResultBean>) data -> {
                    // Appends this page; the raw Collection cast relies on data holding
                    // PraiseCommentBean items.
                    commentList.addAll((Collection) data.getData());
                    hideLoading();
                    // The adapter gets a copy rather than commentList itself.
                    List<PraiseCommentBean> temp = new ArrayList<>();
                    temp.addAll(commentList);
                    adapter.setCommentList(temp);
                    adapter.notifyDataSetChanged();

                    // This checks the whole accumulated list, so an empty later page leaves
                    // earlier rows on screen; only a fully empty list shows the empty message.
                    if (temp.isEmpty()) {
                        errorUi.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorUi.showEmpty("暂无点赞消息");
                    } else {
                        errorUi.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
            });
        } else if (praiseType == 1) {
            // Same sync-then-fetch sequence for light praise, filling lightList.
            messageService.synLightPraiseMsgData(1, this, it -> {
                messageService.getLightPraiseMessage(page, this, (ResultCallback<ResultBean>) data -> {
                    lightList.addAll((Collection) data.getData());
                    hideLoading();
                    List<PraiseLightBean> temp = new ArrayList<>();
                    temp.addAll(lightList);
                    adapter.setLightList(temp);
                    adapter.notifyDataSetChanged();

                    if (temp.isEmpty()) {
                        errorUi.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorUi.showEmpty("暂无点赞消息");
                    } else {
                        errorUi.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
            });
        } else {
            //上传点赞
            messageService.synUploadPraiseMsgData(1, this, it -> {
                // Upload branch, also reached for any praiseType other than 0 or 1; it fills
                // uploadList.
                messageService.getUploadPraiseMessage(page, this, (ResultCallback<ResultBean>) data -> {
                    uploadList.addAll((Collection) data.getData());
                    hideLoading();
                    List<PraiseUploadBean> temp = new ArrayList<>();
                    temp.addAll(uploadList);
                    adapter.setUploadList(temp);
                    adapter.notifyDataSetChanged();

                    if (temp.isEmpty()) {
                        errorUi.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        errorUi.showEmpty("暂无点赞消息");
                    } else {
                        errorUi.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                });
            });
        }


    }

    public final void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(manager);
        adapter = new PraiseMeAdapter(getContext());
        adapter.setDisplayType(praiseType);
        recyclerView.setAdapter(adapter);

        // Both load-more handlers advance page before reloading, so each gesture appends the next
        // page to the current rows.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clears only the list for the current type; a value outside 0, 1 and 2 clears
                // nothing.
                switch (praiseType) {
                    case 0: commentList.clear();break;
                    case 1: lightList.clear();break;
                    case 2: uploadList.clear();break;
                }
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                loadData();
            }
        });

    }

    @Override
    public void onError(Throwable e) {

    }
}
