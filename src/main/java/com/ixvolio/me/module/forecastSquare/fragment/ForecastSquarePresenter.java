package com.ixvolio.me.module.forecastSquare.fragment;

import b.n.a.n;

import c.a.a0.g_2;
import c.a.x.b.a_2;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.net.MeApiManager;

import java.util.List;

/**
 * Runs the forecast list request and passes the outcome back to the fragment.
 */
public class ForecastSquarePresenter extends BasePresenter {

    public ForecastSquareFragment view;

    public ForecastSquarePresenter(ForecastSquareFragment _view) {
        view = _view;
    }

    public void fetchForecasts(String type, String status, String categoryId, int pageNum) {
        ((n) MeApiManager.getInstance().getForecastList(type, status, categoryId, pageNum)
                .subscribeOn(c.a.f0.a_2.b())
                .observeOn(a_2.a())
                .as(view.bindAutoDispose()))
                .a((g_2<BaseResultModel>) _data -> {
                    if (_data.isSuccess()) {
                        // The payload is passed on as a raw List, so it must hold ForecastBean
                        // items.
                        view.showForecasts((List) _data.getData());
                    } else {
                        MyToastUtils.showError(_data.getMessage());
                    }
                }, (g_2<Throwable>) throwable -> LogUtils.a(new Object[]{throwable.toString()}),
                        () -> view.hideLoading());
    }

}
