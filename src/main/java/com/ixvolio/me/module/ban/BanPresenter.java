/*
 * Fetches one page of the ban list for BanActivity and passes the result back to it. The request
 * runs on an IO thread and its result arrives on the main thread. Data from a successful response
 * goes to appendBans, and any other outcome goes to onError.
 */
package com.ixvolio.me.module.ban;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BanPresenter extends BasePresenter {

    public BanActivity activity;

    public BanPresenter(BanActivity activity) {
        this.activity = activity;
    }

    public void loadBans(int page) {
        // By RxJava's contract, the completion callback (hideLoading) is not called after the
        // error callback.
        NetworkApi.getInstance().getBanList( page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(response -> {
                    if (response.isSuccess()) {
                        activity.appendBans(response.getData());
                    } else {
                        activity.onError(null);
                    }
                }, throwable -> {
                    activity.onError(throwable);
                    LogUtils.d(throwable.toString());
                }, () -> activity.hideLoading());
    }


}
