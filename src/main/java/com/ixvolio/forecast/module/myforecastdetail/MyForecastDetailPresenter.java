/*
 * Fetches one forecast by id for MyForecastDetailActivity and hands the result back to it.
 * loadForecast runs the ForecastModel request on the io scheduler and delivers it on the main
 * thread. It binds the subscription to the activity through bindAutoDispose, so the callbacks are
 * tied to the activity's lifecycle.
 */
package com.ixvolio.forecast.module.myforecastdetail;

import shared.modules.forecast.model.ForecastModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

public class MyForecastDetailPresenter extends BasePresenter {

    public MyForecastDetailActivity activity;

    public MyForecastDetailPresenter(MyForecastDetailActivity activity) {
        this.activity = activity;
    }

    public void loadForecast(String forecastId){
        ForecastModel.getInstance()
                .getForecast(forecastId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<ForecastBean>>() {
                    @Override
                    public void accept(BaseResultModel<ForecastBean> result) throws Exception {
                        // A successful result goes to showForecast even when its data is null, and
                        // showForecast ignores a null. A failed result only shows the server
                        // message as a toast.
                        if (result.isSuccess()) {
                            activity.showForecast(result.getData());
                        } else {
                            MyToastUtils.showError(result.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request and parse errors are only logged, so the user sees nothing.
                        LogUtils.d(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // In RxJava the completion action does not run after an error, so
                        // hideLoading is called only on the success path.
                        activity.hideLoading();
                    }
                });
    }
}
