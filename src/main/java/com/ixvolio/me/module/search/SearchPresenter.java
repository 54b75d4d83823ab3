/*
 * Sends a friend search for a key and routes the reply to SearchFriendsActivity. The request runs
 * on the IO scheduler and is observed on the main thread, and the subscription is bound to the
 * activity through bindAutoDispose. A successful response fills the result list, a server-reported
 * failure shows its message as a toast, and a thrown error is only logged.
 */
package com.ixvolio.me.module.search;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;
import com.ixvolio.me.bean.SearchBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchPresenter extends BasePresenter {
    public SearchFriendsActivity activity;

    public SearchPresenter(SearchFriendsActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call starts an independent request, and each success replaces the shown list.
     */
    public void loadSearchResults(String key) {
        NetworkApi.getInstance().searchFriends(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()) {
                        // getData is cast to SearchBean; this relies on searchFriends returning
                        // that payload type.
                        activity.showSearchResults((SearchBean) baseResultModel.getData());
                    } else {
                        MyToastUtils.showError(baseResultModel.getMessage());
                    }

                }, throwable -> {
                    LogUtils.d(throwable.toString());
                });
    }
}
