package com.ixvolio.community.module.community.tab;

import app.core.community.http.Api;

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
     * Loads one page of posts for gid. The work runs off the main thread and the result is handled
     * on the main thread. The subscription is bound to the fragment with bindAutoDispose.
     */
    public void loadPosts(String gid, int page) {
        Api.getInstance().getPostList(SPUtils.a().b("gameType"), gid, page)
               .subscribeOn(Schedulers.b())
               .observeOn(AndroidSchedulers.a())
               .as(fragment.bindAutoDispose())
               .a(baseResultModel -> {
                           // stopRefreshing runs before the success check, so it happens for both
                           // a good and a bad result. A bad result shows the server message and
                           // then the error view.
                           fragment.stopRefreshing();
                           if (baseResultModel.isSuccess()) {
                               fragment.bindData((CommunityBean.ListBean) baseResultModel.getData());
                           } else {
                               MyToastUtils.showError(baseResultModel.getMessage());
                               fragment.onError(null);
                           }
                       },
                       throwable -> {
                           fragment.onError(throwable);
                       },
                       () -> {
                           fragment.stopRefreshing();
                       });
    }
}
