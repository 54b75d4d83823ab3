package com.ixvolio.login.module.userInfo;

import com.app.login.api.ApiManager;
import c.l.a.n;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.login.bean.OrderPlusBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class UserInfoPresenter extends BasePresenter {
    public UserInfoActivity activity;

    public UserInfoPresenter(UserInfoActivity activity) {
        this.activity = activity;
    }

    public void loadPlusInfo() {
        ((n) ApiManager.getInstance()
                .getOrderPlusInfo()
                .subscribeOn(d.a.f0.a_2.b())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose()))
                .a((Consumer<BaseResultModel>) data -> {
                    if (data.isSuccess()) {
                        OrderPlusBean plusBean = (OrderPlusBean) data.getData();
                        activity.showPlusInfo(plusBean);
                    }
                }, (Consumer<Throwable>) error -> {
                    LogUtils.a(error.toString());
                });
    }
}
