/*
 * Fetches one page of title courses for TitleCourseFragment and sends the result back to it on the
 * main thread.
 */
package com.ixvolio.match.module.titleTab.titleCourse;

import com.ixvolio.match.http.MatchApiClient;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TitleCoursePresenter extends BasePresenter {

    private TitleCourseFragment fragment;


    public TitleCoursePresenter(TitleCourseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * offset receives the fragment's pageIndex, and bindAutoDispose ties the subscription to the
     * fragment's lifecycle. An unsuccessful response shows its message and calls onError with
     * null, and completion ends the refresh or load and hides the loading view.
     */
    public void requestCourses(String filter, String direction, String sep_time, int offset) {
        MatchApiClient.getInstance().getTitleCourseList(filter,direction,sep_time,offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(listBaseResultModel -> {
                    if (listBaseResultModel.isSuccess()){
                        fragment.showCourses(listBaseResultModel.getData());
                    }else {
                        MyToastUtils.showError(listBaseResultModel.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    fragment.onError(throwable);
                    LogUtils.d(throwable.toString());
                }, () -> {
                    fragment.finishRefreshAndLoad();
                    fragment.hideLoading();
                });
    }
}
