/*
 * Sends the two requests ArmActivity needs on an IO thread, delivers the results on the main
 * thread and ties each subscription to the activity through bindAutoDispose. Match info is fetched
 * first; its success handler in the activity starts the arms request. A non-success response and a
 * thrown error both end in activity.onError.
 */
package com.ixvolio.me.module.arm;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.ArmsResultBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArmPresenter extends BasePresenter {
    /**
     * Every result and error is passed back to this activity.
     */
    public ArmActivity activity;

    public ArmPresenter(ArmActivity activity){

        this.activity=activity;
    }

    public void fetchArmsResult(String domain, String matchType, String year, String season) {
        NetworkApi.getInstance()
                .getArmsResult(domain, matchType, year, season)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(result -> {
                    // A success with null data still reaches showArmsResult, which turns that into
                    // the empty state.
                    if (result.isSuccess()) {
                        ArmsResultBean data = result.getData();
                        activity.showArmsResult(data);
                    } else {
                        // Unlike the match-info request, a non-success response here shows no
                        // toast, only the error view.
                        activity.onError(null);
                    }
                }, throwable -> {
                    activity.onError(throwable);
                    LogUtils.d(throwable.toString());
                }, () -> {
                    // This runs only when the stream completes; the error path does not reach it,
                    // and there the error view has already replaced the loading overlay.
                    activity.hideLoading();
                });
    }


    public void fetchUserMatchInfo(String accountId, String year, String season, String matchType) {
        NetworkApi.getInstance()
                .getUserMatchInfo(accountId, year, season, matchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        // Only the first element of the returned list is used; an empty list gives null.
                        List<UserMatchInfoBean> list = (List<UserMatchInfoBean>) result.getData();
                        UserMatchInfoBean data = list.isEmpty() ? null : list.get(0);
                        activity.showUserMatchInfo(data);
                    } else {
                        // Shows a toast, then goes to the error screen with no Throwable.
                        MyToastUtils.showError(result.getMessage());
                        activity.onError(null);
                    }
                }, throwable -> {
                    // Errors go to the error screen and are logged.
                    activity.onError(throwable);
                    LogUtils.d(throwable.toString());

                });
    }


}
