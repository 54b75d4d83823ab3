package com.ixvolio.match.module.courseDetailTab.matchChild;

import app.core.match.api.RequestManager;
import c.l.a.n;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import d.a.a0.g_2;
import d.a.x.b.a_2;

/**
 * This presenter loads the course detail and hands it to MatchChildFragment.
 */
public class MatchChildPresenter extends BasePresenter {
    public MatchChildFragment fragment;


    public MatchChildPresenter(MatchChildFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The request is bound to the fragment's auto-dispose binding. A failed result only shows a
     * toast, a thrown error is only logged, and the fragment stays unchanged in both cases.
     */
    public void loadCourseDetail(String id) {
        ((n) RequestManager.getInstance()
                      .getCourseDetail(id)
                      .subscribeOn(d.a.f0.a_2.b())
                      .observeOn(a_2.a())
                      .as(fragment.bindAutoDispose()))
                      .a((g_2<BaseResultModel>) model -> {
                          // The data is cast to CourseDetailBean without a type check.
                          if (model.isSuccess()) {
                              fragment.showCourseDetail((CourseDetailBean) model.getData());
                          } else {
                              MyToastUtils.showError(model.getMessage());
                          }
                      }, (g_2<Throwable>) throwable -> LogUtils.a(throwable.toString()));
    }
}
