package com.ixvolio.me.module.follow.tab.fans;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.FansBean;
import com.ixvolio.me.net.NetworkApi;

import d.a.x.b.a_2;

import java.util.List;

/**
 * Loads one page of either list into the fragment it was created with.
 */
public class FansPresenter extends BasePresenter {

    public FansFragment fragment;

    public FansPresenter(FansFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * type must not be null, since equals is called on it. "0" requests followed users and any
     * other value requests fans. Both branches handle the result the same way.
     */
    public void request(int page, String type){
        if (type.equals("0")){
            // 关注
            NetworkApi.getApi().getFollowingList(page)
                    .subscribeOn(d.a.f0.a_2.b())
                    .observeOn(a_2.a())
                    .as(fragment.bindAutoDispose())
                    .a(result -> {
                        // Only a successful result reaches showData. Otherwise the screen keeps
                        // its current rows.
                        if (result.isSuccess()) {
                            fragment.showData((List<FansBean>) result.getData());
                        }
                    }, throwable -> {
                    }, () -> {
                        // Loading and the refresh indicators end only here, in the completion
                        // callback.
                        fragment.hideLoading();
                        fragment.finishRefresh();
                    });
        }else{
            // 粉丝
            NetworkApi.getApi().getFansList(page)
                    .subscribeOn(d.a.f0.a_2.b())
                    .observeOn(a_2.a())
                    .as(fragment.bindAutoDispose())
                    .a(result -> {
                        if (result.isSuccess()) {
                            fragment.showData((List<FansBean>) result.getData());
                        }
                    }, throwable -> {
                    }, () -> {
                        fragment.hideLoading();
                        fragment.finishRefresh();
                    });
        }
    }
}
