/*
 * Loads one match's detail for DataContrastFragment and routes the outcome back to it. The request
 * runs on the IO scheduler, results arrive on the main thread, and bindAutoDispose ties the
 * subscription to the fragment's lifecycle.
 */
package com.ixvolio.me.module.recordDetail.tab.dataContrast;

import io.reactivex.schedulers.Schedulers;
import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.UserMatchDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DataContrastPresenter extends BasePresenter {
    public DataContrastFragment fragment;

    public DataContrastPresenter(DataContrastFragment fragment) {
        this.fragment = fragment;
    }

    public void loadMatchDetail(String matchId, String domain) {
        NetworkApi.getInstance().getMatchDetail(matchId, domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    // A response that arrives but reports failure shows the server's message, then
                    // the error view, with null in place of a throwable.
                    if (model.isSuccess()) {
                        fragment.showMatchDetail((UserMatchDetailBean) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    fragment.onError(throwable);
                }, () -> {
                    // Completion clears the loading state; RxJava never calls it after the error
                    // callback.
                    fragment.hideLoading();
                });
    }

}
