/*
 * Fetches match records and match info through NetworkApi on the io scheduler, delivers results on
 * the main thread, and ties each subscription to the fragment's lifecycle via bindAutoDispose.
 * Successful payloads are cast and handed to the fragment; failed results show the server message
 * as an error toast.
 */
package com.ixvolio.me.module.tab.record;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MeRecordPresenter extends BasePresenter {
    public MeRecordFragment fragment;
    /**
     * Holds the fragment for callbacks; the fragment creates this presenter in initView.
     */
    public MeRecordPresenter(MeRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取战绩
     */
    public void loadRecords(String domain, int page, String year, String season, String matchModel,
                     String hotType) {
        NetworkApi.getInstance().getMatchRecordList(domain, page, year, season, matchModel, hotType, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    // A failed result shows the server message and leaves the list as it was.
                    // Stream errors are logged and end the refresh, as the completion callback does.
                    if (model.isSuccess()) {
                        fragment.setRecordData((RecordDataBean) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                    }
                }, e -> {
                    LogUtils.d(e.toString());
                    fragment.finishRefreshing();
                }, () -> fragment.finishRefreshing());
    }


    /**
     * Errors here are only logged and no view callback runs, so the fragment keeps its previous
     * matchInfo.
     */
    public void loadMatchInfo(String domain, String year, String season, String matchModel) {
        NetworkApi.getInstance().getUserMatchInfo(domain, year, season, matchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        // The payload is read as a list and only its first element is passed on;
                        // setMatchInfo then decides whether to load records.
                        fragment.setMatchInfo((UserMatchInfoBean) (((List) model.getData())).get(0));
                    } else {
                        MyToastUtils.showError(model.getMessage());
                    }
                }, e -> LogUtils.d(e.toString()));
    }
}
