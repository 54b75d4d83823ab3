/*
 * Fetches one page of forecasts for ForecastSquareFragment and routes the outcome back to it. The
 * request runs on an IO thread and its callbacks on the main thread, bound to the fragment's
 * lifecycle through AutoDispose.
 */
package com.ixvolio.me.module.forecastSquare.fragment;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;

import java.util.List;

public class ForecastSquarePresenter extends BasePresenter {

    public ForecastSquareFragment view;

    public ForecastSquarePresenter(ForecastSquareFragment _view) {
        view = _view;
    }

    /**
     * A reply flagged unsuccessful only shows its message as a toast and leaves page as it is. A
     * thrown error is logged and passed to view.onError, and hideLoading runs only on normal
     * completion.
     */
    public void fetchForecasts(String type, String status, String categoryId, int pageNum) {
        NetworkApi.getInstance().getForecastList(type, status, categoryId, pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(_data -> {
                    if (_data.isSuccess()) {
                        view.showForecasts((List) _data.getData());
                    } else {
                        MyToastUtils.showError(_data.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    view.onError(throwable);
                }, () -> view.hideLoading());
    }

}
