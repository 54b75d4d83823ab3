/*
 * Runs the network calls for the video tab on the io scheduler and delivers results on the main
 * thread, bound through autodispose to the fragment's lifecycle. Each response is pushed into the
 * fragment: user info goes to showUserInfo, a video page goes to showVideos, and failures go to
 * onError. In fetchVideoList, finishRefresh ends the completion and error paths.
 */
package com.ixvolio.me.module.tab.personal.tab;

import io.reactivex.schedulers.Schedulers;
import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoResult;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class VideoLightPresenter extends BasePresenter {
    /**
     * Used both as the callback target and as the lifecycle scope for autodispose.
     */
    public VideoLightFragment fragment;

    public VideoLightPresenter(VideoLightFragment fragment) {
        this.fragment = fragment;
    }



    public void fetchUserMatchInfo(String domain, String tuned_year, String cup_category, String is_subscribe) {
        NetworkApi.getInstance().getUserMatchInfo(domain, tuned_year, cup_category, is_subscribe)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    // hideLoading runs from the completion and error callbacks.
                    if (model.isSuccess()) {
                        // Only the first entry of the returned list is shown; an empty list makes
                        // get(0) throw.
                        UserMatchInfoBean data = (UserMatchInfoBean) ((List) model.getData()).get(0);
                        fragment.showUserInfo(data);

                    } else {
                        // The server's message for a failed lookup is shown as an error toast.
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    fragment.hideLoading();
                    fragment.onError(throwable);
                }, () -> fragment.hideLoading());
    }

    public void fetchVideoList(String domain, int page) {
        // Passes an empty second filter and the one-based page chosen by the fragment.
        NetworkApi.getInstance().getHighlightVideoList(domain, "", page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        LightVideoResult data = (LightVideoResult) model.getData();
                        fragment.showVideos(data.getHighlight_video_list());
                    } else {
                        // A non-success response is reported with no throwable, and the list is
                        // left unchanged.
                        fragment.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    fragment.onError(throwable);
                    // Stopping the indicators on error as well as completion keeps them from
                    // spinning after a failed page.
                    fragment.finishRefresh();
                }, () -> {
                    fragment.finishRefresh();
                });
    }
}
