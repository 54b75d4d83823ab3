/*
 * Fetches user match info in the background and reports it to HonorActivity. loadUserMatchInfo
 * subscribes on the IO scheduler and delivers on the main thread. The subscription is tied to the
 * activity through bindAutoDispose. A successful response shows its first item, and a failed
 * response shows its message as a toast. Both the error callback and the completion callback end
 * the activity's loading state.
 */
package com.ixvolio.me.module.honor;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HonorPresenter extends BasePresenter {
    /**
     * The activity is held for the presenter's lifetime and receives every callback.
     */
    public HonorActivity activity;

    public HonorPresenter(HonorActivity activity) {
        this.activity = activity;
    }

    public void loadUserMatchInfo(String domain, String year, String season, String matchType) {
        NetworkApi.getInstance().getUserMatchInfo(domain, year, season, matchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<List<UserMatchInfoBean>>>() {
                    @Override
                    public void accept(BaseResultModel<List<UserMatchInfoBean>> listBaseResultModel) {
                        // A successful response with a null or empty list changes nothing on
                        // screen; only completion then hides the loading state.
                        if (listBaseResultModel.isSuccess()) {
                            List<UserMatchInfoBean> data = listBaseResultModel.getData();
                            if (data != null && !data.isEmpty()) {
                                activity.showMatchInfo(data.get(0));
                            }
                        } else {
                            MyToastUtils.showError(listBaseResultModel.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.d(throwable.toString());
                        // RxJava runs no completion action after an error, so this path has to
                        // hide the loading state itself.
                        activity.hideLoading();
                        MyToastUtils.showError(throwable.toString());
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        activity.hideLoading();
                    }
                });
    }
}
