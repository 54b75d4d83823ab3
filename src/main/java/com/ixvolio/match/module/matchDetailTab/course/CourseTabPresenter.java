/*
 * Fetches the event detail for the schedule tab and hands it to CourseTabFragment. The request
 * runs on the io scheduler, its result is observed on the main thread, and it passes through the
 * fragment's bindAutoDispose before subscribing. An unsuccessful reply shows its message as an
 * error toast. A thrown error is only written to the debug log.
 */
package com.ixvolio.match.module.matchDetailTab.course;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.http.MatchApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CourseTabPresenter extends BasePresenter {

    public CourseTabFragment fragment;

    public CourseTabPresenter(CourseTabFragment fragment) {
        this.fragment = fragment;
    }

    public void loadCourse(String eventId) {
        MatchApiClient.getInstance().getMatchDetail(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        // The payload is cast directly, so getData must hold a MatchDetailBean
                        // when isSuccess is true.
                        fragment.showSessions((MatchDetailBean) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                });
    }
}
