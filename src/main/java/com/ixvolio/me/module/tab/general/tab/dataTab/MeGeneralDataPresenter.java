/*
 * Loads one user's match statistics for the data fragment and hands it the first record. The
 * request runs on the IO scheduler and its result arrives on the Android main thread. Its lifetime
 * is tied to the fragment through bindAutoDispose, so the fragment must be attached before
 * loadUserMatchInfo is called.
 */
package com.ixvolio.me.module.tab.general.tab.dataTab;

import io.reactivex.schedulers.Schedulers;
import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MeGeneralDataPresenter extends BasePresenter {
    public MeGeneralDataFragment fragment;

    public MeGeneralDataPresenter(MeGeneralDataFragment fragment) {
        this.fragment = fragment;
    }

    //请求用户比赛数据
    public void loadUserMatchInfo(String pid, String year, String season, String matchModel) {
        NetworkApi.getInstance().getUserMatchInfo(pid, year, season, matchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose()) //管理此订阅的AutoDispose范围
                .subscribe(resultModel -> {
                    // A successful result must carry a non-empty list whose first element is a
                    // UserMatchInfoBean, and only that element is passed on. A failed result shows
                    // the server message as an error toast. Transport errors are only logged at
                    // debug level and leave the screen unchanged.
                    if (resultModel.isSuccess()) {
                        fragment.showMatchInfo((UserMatchInfoBean) ((List) resultModel.getData()).get(0));
                    } else {
                        MyToastUtils.showError(resultModel.getMessage());
                    }
                }, throwable -> LogUtils.d(throwable.toString()));
    }
}
