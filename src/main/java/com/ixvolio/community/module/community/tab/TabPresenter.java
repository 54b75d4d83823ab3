/*
 * Requests one page of posts for a group on the IO scheduler, with the game type read from
 * SPUtils, and hands the reply to TabFragment on the main thread. Each outcome first calls
 * stopRefreshing; a successful result goes to bindData, and a failed result or an error goes to
 * onError.
 */
package com.ixvolio.community.module.community.tab;

import com.ixvolio.community.http.CommunityApiClient;

import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.community.bean.CommunityBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TabPresenter extends BasePresenter {

    public TabFragment fragment;

    public TabPresenter(TabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The stream is tied to the fragment's lifecycle through its bindAutoDispose.
     */
    public void loadPosts(String gid, int page) {
        CommunityApiClient.getInstance().getPostList(SPUtils.getInstance().getString("gameType"), gid, page)
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .as(fragment.bindAutoDispose())
               .subscribe(baseResultModel -> {
                           fragment.stopRefreshing();
                           if (baseResultModel.isSuccess()) {
                               fragment.bindData((CommunityBean.ListBean) baseResultModel.getData());
                           } else {
                               MyToastUtils.showError(baseResultModel.getMessage());
                               // A failed result shows the server message as a toast, then the
                               // error view replaces the list.
                               fragment.onError(null);
                           }
                       },
                       throwable -> {
                           fragment.stopRefreshing();
                           fragment.onError(throwable);
                       },
                       () -> {
                           fragment.stopRefreshing();
                       });
    }
}
