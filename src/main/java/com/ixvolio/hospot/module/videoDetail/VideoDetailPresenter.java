/*
 * Makes the network calls for the video detail screen and reports results to the activity passed
 * to its constructor. Each request runs on the IO scheduler, delivers on the main thread and is
 * bound to the activity's auto-dispose scope.
 */
package com.ixvolio.hospot.module.videoDetail;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.net.HttpManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VideoDetailPresenter extends BasePresenter {

    public VideoDetailActivity activity;

    public VideoDetailPresenter(VideoDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * A successful response goes to showContent; a failed response shows its message and calls
     * onError(null); a stream error is logged and passed to onError. hideLoading runs only in the
     * completion callback, not after a stream error.
     */
    public void loadDetail(String alias){
        HttpManager.getInstance().getContentDetail(alias).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe((model) -> {
                    if (model.isSuccess()) {
                        activity.showContent((HospotContentDetailBean) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                        activity.onError(null);
                    }
                }, (e) -> {
                    LogUtils.d(e.toString());
                    activity.onError(e);
                }, () -> {
                    activity.hideLoading();
                });
    }

    /**
     * A success shows a toast and raises the shown like count locally without reloading; a failed
     * response only shows its message, and a stream error is only logged.
     */
    public void likeContent(String id){
        HttpManager.getInstance().praise("1", id, "0").
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe((model) -> {
                    if (model.isSuccess()) {
                        MyToastUtils.showSuccess("点赞成功");
                        activity.increasePraiseNum();
                    } else {
                        MyToastUtils.showError(model.getMessage());
                    }
                }, (e) -> {
                    LogUtils.d(e.toString());
                });
    }
}
