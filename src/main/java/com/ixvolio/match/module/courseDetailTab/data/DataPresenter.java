/*
 * Fetches a course detail by id and hands it to its DataFragment. A successful response is cast to
 * CourseDetailBean and passed to showCourseDetail. A failed one shows the server message as an
 * error toast. A thrown error is only logged.
 */
package com.ixvolio.match.module.courseDetailTab.data;

import com.ixvolio.match.http.MatchApiClient;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataPresenter extends BasePresenter {
    public DataFragment fragment;

    public DataPresenter(DataFragment fragment) {
        this.fragment = fragment;
    }

    public void loadCourseDetail(String id) {
        // The request runs on the IO scheduler, and observeOn moves both callbacks to the Android
        // main thread, since they touch the fragment's views.
        MatchApiClient.getInstance()
                      .getCourseDetail(id)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .as(fragment.bindAutoDispose())
                      .subscribe(model -> {
                          if (model.isSuccess()) {
                              fragment.showCourseDetail((CourseDetailBean) model.getData());
                          } else {
                              MyToastUtils.showError(model.getMessage());
                          }
                      }, throwable -> LogUtils.d(throwable.toString()));
    }
}
