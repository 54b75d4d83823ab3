/*
 * Fetches the user's forecast statistics and a page of forecast records from ForecastModel and
 * pushes the results into MyForecastActivity. Both requests subscribe on the io scheduler, deliver
 * on the main thread and are passed through the activity's bindAutoDispose before subscribing. A
 * response that reports failure shows its message as an error toast, while a thrown error is only
 * logged, so the views keep whatever they showed before.
 */
package com.ixvolio.forecast.module.myforecast;

import shared.modules.forecast.model.ForecastModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.MyForecastBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import java.util.List;

public class MyForecastPresenter extends BasePresenter {
    public MyForecastActivity activity;

    public MyForecastPresenter(MyForecastActivity activity) {
        this.activity = activity;
    }

    public void loadStatistics() {
        ForecastModel.getInstance().getMyForecastStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(
                        baseResultModel -> {
                            if (baseResultModel.isSuccess()) {
                                // The data is cast to MyForecastBean; a null value reaches
                                // showStatistics, which then shows placeholders.
                                activity.showStatistics((MyForecastBean) baseResultModel.getData());
                            } else {
                                MyToastUtils.showError(baseResultModel.getMessage());
                            }
                        },
                        error -> {
                            LogUtils.d(error.toString());
                        },
                        () -> {
                        }
                );
    }

    public void loadForecasts(int pageNum) {
        ForecastModel.getInstance().getMyForecastList(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(
                        baseResultModel -> {
                            if (baseResultModel.isSuccess()) {
                                // The data is cast to a forecast list; null or empty lists are
                                // handled by showForecasts, which also steps the page number back.
                                activity.showForecasts((List<ForecastBean>) baseResultModel.getData());
                            } else {
                                MyToastUtils.showError(baseResultModel.getMessage());
                            }
                        },
                        error -> {
                            LogUtils.d(error.toString());
                        },
                        () -> {
                            // hideLoading runs only on completion, not after an error.
                            activity.hideLoading();
                        }
                );
    }
}
