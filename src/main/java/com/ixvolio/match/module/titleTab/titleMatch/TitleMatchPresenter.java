/*
 * Fetches one page of matches for TitleMatchFragment off the main thread and delivers the outcome
 * on it. A successful reply goes to showMatches. A reply flagged unsuccessful shows its message as
 * a toast, then calls onError with null. A stream error is logged and passed to onError. On
 * completion the refresh header or footer and the loading indicator are closed. The subscription
 * is bound through the fragment's bindAutoDispose.
 */
package com.ixvolio.match.module.titleTab.titleMatch;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.http.MatchApiClient;
import com.ixvolio.match.bean.MatchListBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TitleMatchPresenter extends BasePresenter {
    public TitleMatchFragment fragment;
    public TitleMatchPresenter(TitleMatchFragment fragment){
        this.fragment = fragment;
    }

    public void requestMatchList(String cursor, int page, String status, String team_filter, String keyword) {
        MatchApiClient.getInstance().getTitleMatchList(cursor,page,status,team_filter,keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        MatchListBean data = (MatchListBean) model.getData();
                        fragment.showMatches(data);
                    } else {
                        MyToastUtils.showError(model.getMessage());
                        fragment.onError(null);
                    }
                }, e -> {
                    LogUtils.d(e.toString());
                    fragment.onError(e);
                }, () -> {
                    fragment.finishRefreshing();
                    fragment.hideLoading();
                });
    }
}
