/*
 * Loads one event's details by alias and hands the result to MatchDetailActivity. The request runs
 * on the io scheduler and its callbacks run on the main thread. A success flag goes to showDetail;
 * a failed response shows its message as a toast and calls onError; a thrown error is logged and
 * passed to onError.
 */
package com.ixvolio.match.module.matchDetail;

import com.ixvolio.match.http.MatchApiClient;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.bean.MatchDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MatchDetailPresenter extends BasePresenter{

    public MatchDetailActivity activity;

    public MatchDetailPresenter(MatchDetailActivity activity) {
        this.activity = activity;
    }

    public void loadMatchDetail(String eventId){
        MatchApiClient.getInstance()
                .getMatchDetail(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(this::handlerDetailData, this::dealHttpException, this::dealFinally);

    }

    private void handlerDetailData(BaseResultModel<MatchDetailBean> data) {
        if (data.isSuccess()) {
            activity.showDetail(data.getData());
        } else {
            MyToastUtils.showError(data.getMessage());
            activity.onError(null);
        }
    }

    private void dealHttpException(Throwable throwable) {
        LogUtils.d(throwable.toString());
        activity.onError(throwable);
    }

    private void dealFinally() {
        activity.hideLoading();
    }
}
