/*
 * Loads a user's match info for a domain, year, season and match model on an IO thread. On the
 * main thread it passes the first record to TempMeGeneralDataFragment.showMatchInfo, and
 * bindAutoDispose ties the subscription to the fragment.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import io.reactivex.schedulers.Schedulers;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class TempMeGeneralDataPresenter extends BasePresenter {
    public TempMeGeneralDataFragment fragment;

    public TempMeGeneralDataPresenter(TempMeGeneralDataFragment fragment) {
        this.fragment = fragment;
    }

    public void loadMatchInfo(String domain, String year, String season, String matchModel) {
        NetworkApi
                .getInstance()
                .getUserMatchInfo(domain, year, season, matchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    // A successful response's data is cast to a list and its first element is
                    // shown. When the request fails, the server message appears as an error toast
                    // and the fragment keeps its current content.
                    if (model.isSuccess()) {
                        List<UserMatchInfoBean> data = (List<UserMatchInfoBean>) model.getData();
                        fragment.showMatchInfo(data.get(0));
                    } else {
                        MyToastUtils.showError(model.getMessage());
                    }
                }, e -> {
                    // Errors are only logged, so the fragment keeps whatever it last showed.
                    LogUtils.d(e.toString());
                });
    }
}
