/*
 * Loads the course detail for MatchChildFragment. The request runs on the IO scheduler and results
 * come back on the main thread. A successful response's data is cast to CourseDetailBean and
 * handed to showCourseDetail.
 */
package com.ixvolio.match.module.courseDetailTab.matchChild;

import com.ixvolio.match.http.MatchApiClient;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MatchChildPresenter extends BasePresenter {
    public MatchChildFragment fragment;


    public MatchChildPresenter(MatchChildFragment fragment) {
        this.fragment = fragment;
    }

    public void loadCourseDetail(String id) {
        MatchApiClient.getInstance()
                      .getCourseDetail(id)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .as(fragment.bindAutoDispose())
                      .subscribe(model -> {
                          // A server-side failure shows its message as an error toast and leaves
                          // the fragment unchanged. A thrown error, such as a network failure,
                          // only goes to the debug log.
                          if (model.isSuccess()) {
                              fragment.showCourseDetail((CourseDetailBean) model.getData());
                          } else {
                              MyToastUtils.showError(model.getMessage());
                          }
                      }, throwable -> LogUtils.d(throwable.toString()));
    }
}
