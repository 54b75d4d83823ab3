package com.ixvolio.match.module.titleTab.titleCourse;

import com.app.match.http.MatchApiManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import d.a.x.b.a_2;

/**
 * Fetches one page of the course list and hands the result or the failure to the fragment.
 */
public class TitleCoursePresenter extends BasePresenter {

    private TitleCourseFragment fragment;


    public TitleCoursePresenter(TitleCourseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * offset carries the fragment's page index, not an item count.
     */
    public void requestCourses(String filter, String direction, String sep_time, int offset) {
        MatchApiManager.getService().getTitleCourseList(filter,direction,sep_time,offset)
                .subscribeOn(d.a.f0.a_2.b())
                .observeOn(a_2.a())
                .as(fragment.bindAutoDispose())
                .a(listBaseResultModel -> {
                    if (listBaseResultModel.isSuccess()){
                        fragment.showCourses(listBaseResultModel.getData());
                    }else {
                        MyToastUtils.showError(listBaseResultModel.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    fragment.onError(throwable);
                    LogUtils.a(throwable.toString());
                }, () -> {
                    fragment.finishRefreshAndLoad();
                    fragment.hideLoading();
                });
    }
}
