/*
 * Loads one course detail by alias and reports it to the CourseDetailActivity passed to the
 * constructor. The request runs on an io thread and its results arrive on the main thread. The
 * subscription is tied to the activity through its bindAutoDispose.
 */
package com.ixvolio.match.module.courseDetail;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.http.MatchApiClient;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseDetailPresenter extends BasePresenter {
    public void loadCourseDetail(String alias) {
        MatchApiClient.getInstance().getCourseDetail(alias)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe((Consumer<BaseResultModel<CourseDetailBean>>) courseDetailBeanBaseResultModel -> {
                    if (courseDetailBeanBaseResultModel.isSuccess()) {
                        activity.updateDetail(courseDetailBeanBaseResultModel.getData());
                    }else {
                        MyToastUtils.showError(courseDetailBeanBaseResultModel.getMessage());
                        // A rejected reply passes null to onError, while a failed request passes
                        // the throwable, so onError must accept null.
                        activity.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    activity.onError(throwable);
                }, () -> {
                    // hideLoading is called only on completion; neither error branch calls it
                    // here.
                    activity.hideLoading();
                });
    }

    public CourseDetailActivity activity;
    public CourseDetailPresenter(CourseDetailActivity courseDetailActivity) {
       this.activity = courseDetailActivity;
    }
}
