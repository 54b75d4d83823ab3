package com.ixvolio.match.module.courseDetailTab.data;

import app.core.match.api.RequestManager;
import c.l.a.n;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import d.a.a0.g_2;
import d.a.x.b.a_2;

public class DataPresenter extends BasePresenter {
    public DataFragment fragment;

    public DataPresenter(DataFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The request is bound to the fragment's auto-dispose binding, so no callback reaches the
     * fragment after that binding ends. A failed result shows its message as an error toast, and a
     * thrown error is only logged.
     */
    public void loadCourseDetail(String id) {
        ((n) RequestManager.getInstance()
                      .getCourseDetail(id)
                      .subscribeOn(d.a.f0.a_2.b())
                      .observeOn(a_2.a())
                      .as(fragment.bindAutoDispose()))
                      .a((g_2<BaseResultModel>) model -> {
                          // Only a success result reaches the fragment, and its data is cast to
                          // CourseDetailBean without a type check.
                          if (model.isSuccess()) {
                              fragment.showCourseDetail((CourseDetailBean) model.getData());
                          } else {
                              MyToastUtils.showError(model.getMessage());
                          }
                      }, (g_2<Throwable>) throwable -> LogUtils.a(throwable.toString()));
    }
}
