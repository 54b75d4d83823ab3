/*
 * Runs the three network requests behind MapActitivty and sends each result back to it. Each call
 * does its work on the IO scheduler, observes on the Android main thread so the callbacks can
 * touch views, and is bound through bindAutoDispose to the activity's lifecycle. A successful
 * response goes to the matching show method, and a failed response or error goes to onError;
 * completion also calls hideLoading or finishRefresh.
 */
package com.ixvolio.me.module.map;


import com.ixvolio.me.api.NetworkApi;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MapPresenter extends BasePresenter {

    /**
     * A direct reference to the activity that created this presenter, used for both the lifecycle
     * binding and the callbacks.
     */
    public MapActitivty activity;

    public MapPresenter(MapActitivty activity) {
        this.activity = activity;
    }

    // 获取用户赛季信息接口
    public void loadUserMatchInfo(String domain, String year, String seasonId, String matchModel) {
        NetworkApi.getInstance().getUserMatchInfo(domain, year, seasonId, matchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        // The data is read as a list and its first element taken as the user's
                        // info, which also drives the later map and record loads.
                        activity.showUserMatchInfo((UserMatchInfoBean) ((List) model.getData()).get(0));
                    } else {
                        // A failed response only shows a toast, leaving the loading view up with
                        // no stats or records requested.
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    // Stops the spinner before switching the view to the error state.
                    activity.hideLoading();
                    activity.onError(throwable);
                });
    }

    public void loadMaps(String domain, String matchModel, String year, String season) {
        NetworkApi.getInstance().getMapData(domain, matchModel, year, season)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()) {
                        activity.showMapStats((List) baseResultModel.getData());
                    } else {
                        // A failed response passes null; the activity shows the error view without
                        // reading the argument.
                        activity.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    activity.onError(throwable);
                }, () -> activity.hideLoading());
    }

    public void loadRecords(String domain, int page, String year,
                            String season, String matchModel, String map) {
        NetworkApi.getInstance().getMatchRecordList(domain, page,
                        year, season, matchModel, "", map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(activity.bindAutoDispose())
                        .subscribe(baseResultModel -> {
                            if (baseResultModel.isSuccess()) {
                                // The payload is cast to RecordDataBean, and showRecords appends
                                // its match list to the rows already loaded.
                                activity.showRecords((RecordDataBean) baseResultModel.getData());
                            } else {
                                activity.onError(null);
                            }
                        }, throwable -> {
                            LogUtils.d(throwable.toString());
                            activity.onError(throwable);
                        }, () -> activity.finishRefresh());
    }

}
