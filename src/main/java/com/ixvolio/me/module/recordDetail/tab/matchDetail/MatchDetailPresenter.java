/*
 * Fetches the match detail and the highlight video list for one match through NetworkApi on the io
 * scheduler. Results are delivered to MatchDetailFragment on the Android main thread, which the
 * callbacks need because they touch views. Both requests pass through the fragment's
 * bindAutoDispose.
 */
package com.ixvolio.me.module.recordDetail.tab.matchDetail;

import io.reactivex.schedulers.Schedulers;
import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.HighlightVideoListBean;
import com.ixvolio.me.bean.UserMatchDetailBean;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MatchDetailPresenter extends BasePresenter {

    public MatchDetailFragment fragment;

    public MatchDetailPresenter(MatchDetailFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A successful reply renders its data, which may be null. An unsuccessful reply shows the
     * server message as a toast and puts the page in the error state. hideLoading runs only on
     * normal completion.
     */
    public void loadMatchDetail(String matchId, String domain) {

        NetworkApi.getInstance().getUserMatchDetail(matchId, domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(userMatchDetailBeanBaseResultModel -> {
                    if (userMatchDetailBeanBaseResultModel.isSuccess()) {
                        fragment.showMatchDetail((UserMatchDetailBean) userMatchDetailBeanBaseResultModel.getData());
                    } else {
                        MyToastUtils.showError(userMatchDetailBeanBaseResultModel.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    fragment.onError(throwable);

                }, () -> fragment.hideLoading());
    }

    /**
     * Failures are only logged and an unsuccessful reply is ignored, so the page keeps its current
     * video list and its loading or error state is not changed.
     */
    public void loadHighlightVideos(String matchId, String domain) {

        NetworkApi.getInstance().getHighlightVideoList(matchId, domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(videoList -> {
                    if (videoList.isSuccess()) {
                        fragment.showHighlightVideos((List<HighlightVideoListBean>) videoList.getData());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());

                });
    }
}
