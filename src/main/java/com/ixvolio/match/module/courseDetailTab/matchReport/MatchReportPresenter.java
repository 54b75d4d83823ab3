/*
 * Drives MatchReportFragment's two-step load. loadCourseDetail fetches the course detail on an IO
 * thread and returns it on the main thread to showReportState. loadNewsDetail then asks
 * PresenterService for the report article and passes it to showHospotContent. The constructor
 * calls Router.inject first, to fill the @Autowired presenterService before any load can use it.
 */
package com.ixvolio.match.module.courseDetailTab.matchReport;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.match.http.MatchApiClient;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.hospotBean.HospotContentDetailBean;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MatchReportPresenter extends BasePresenter {

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public MatchReportFragment fragment;


    public MatchReportPresenter(MatchReportFragment fragment) {
        Router.inject(this);
        this.fragment = fragment;
    }

    public void loadCourseDetail(String id) {
        MatchApiClient.getInstance()
                      .getCourseDetail(id)
                      .subscribeOn(Schedulers.io())
                      .observeOn(AndroidSchedulers.mainThread())
                      .as(fragment.bindAutoDispose())
                      .subscribe(model -> {
                          if (model.isSuccess()) {
                              // Even on success, showReportState still chooses between the article
                              // and the empty state, based on the report field.
                              fragment.showReportState((CourseDetailBean) model.getData());
                          } else {
                              MyToastUtils.showError(model.getMessage());
                          }
                      }, throwable -> LogUtils.d(throwable.toString()));
    }


    public void loadNewsDetail(String id) {

        presenterService.getNewsDetail(id, (ResultCallback<ResultBean>) resultBean -> {
            // Only a result code of 0 counts as success; any other code leaves the article views
            // as they were, with no toast or log.
            if (resultBean.getResultCode() == 0) {
               fragment.showHospotContent((HospotContentDetailBean) resultBean.getData());
            }
        });
    }
}
