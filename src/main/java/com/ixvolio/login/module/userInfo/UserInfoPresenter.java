/*
 * Fetches the user's plus-order info for UserInfoActivity and passes each successful result to its
 * showPlusInfo. loadPlusInfo runs the request on the IO scheduler and delivers the result on the
 * Android main thread, so the activity can update its views. The subscription is tied to the
 * activity's bindAutoDispose.
 */
package com.ixvolio.login.module.userInfo;

import app.common.network.api.ApiManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.login.bean.OrderPlusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.functions.Consumer;

public class UserInfoPresenter extends BasePresenter {
    public UserInfoActivity activity;

    public UserInfoPresenter(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void loadPlusInfo() {
        ApiManager.getInstance()
                .getOrderPlusInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(data -> {
                    // Unsuccessful responses are dropped and errors are only logged, so the plus
                    // row keeps its previous state.
                    if (data.isSuccess()) {
                        OrderPlusBean plusBean = (OrderPlusBean) data.getData();
                        activity.showPlusInfo(plusBean);
                    }
                }, (Consumer<Throwable>) error -> {
                    LogUtils.d(error.toString());
                });
    }
}
