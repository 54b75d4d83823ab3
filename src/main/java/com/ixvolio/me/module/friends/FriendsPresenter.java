/*
 * Fetches one page of a domain's friends on an IO thread and hands it to FriendsActivity on the
 * main thread, disposed with the activity through bindAutoDispose. A successful result goes to
 * showData; an unsuccessful one shows its message as an error toast. A thrown error is logged and
 * passed to onError so the page counter steps back, then finishRefresh ends the load-more
 * indicator.
 */
package com.ixvolio.me.module.friends;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.FriendsListBean;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FriendsPresenter extends BasePresenter {

    public FriendsActivity activity;

    public FriendsPresenter(FriendsActivity activity) {
        this.activity = activity;
    }

    public void loadFriends(String domain, int page) {
        NetworkApi.getInstance().getFriendsList(domain, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        activity.showData((FriendsListBean) result.getData());

                    } else {
                        MyToastUtils.showError(result.getMessage());
                    }

                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    activity.onError(throwable);
                    activity.finishRefresh();
                }, () -> {
                    // Runs in the completion callback; the error callback also calls it.
                    activity.finishRefresh();
                });
    }
}
