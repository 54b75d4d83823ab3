package com.ixvolio.match.module.courseDetail;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.core.api.MatchApi;

import d.a.a0.g_2;
import d.a.x.b.a_2;

public class CourseDetailPresenter extends BasePresenter {
    public void loadCourseDetail(String alias) {
        // Only the third, no-argument handler calls hideLoading; the success and error handlers do
        // not.
        MatchApi.getInstance().getCourseDetail(alias)
                .subscribeOn(d.a.f0.a_2.b())
                .observeOn(a_2.a())
                .as(activity.bindAutoDispose())
                .a((g_2<BaseResultModel<CourseDetailBean>>) courseDetailBeanBaseResultModel -> {
                    if (courseDetailBeanBaseResultModel.isSuccess()) {
                        activity.updateDetail(courseDetailBeanBaseResultModel.getData());
                    }else {
                        MyToastUtils.showError(courseDetailBeanBaseResultModel.getMessage());
                        // onError(null) marks a failure the server reported, while a thrown error
                        // is passed on as itself below.
                        activity.onError(null);
                    }
                }, (g_2<Throwable>) throwable -> {
                    LogUtils.a(throwable.toString());
                    activity.onError(throwable);
                }, () -> {
                    activity.hideLoading();
                });
    }

    /**
     * Set once in the constructor; every handler and the bindAutoDispose call go through it, so it
     * must not be null.
     */
    public CourseDetailActivity activity;
    public CourseDetailPresenter(CourseDetailActivity courseDetailActivity) {
       this.activity = courseDetailActivity;
    }
}
