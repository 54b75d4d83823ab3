/*
 * Loads match analysis data for AnalysisFragment. loadAnalysis requests the data on an IO thread,
 * delivers the result on the main thread and ties the subscription to the fragment through
 * bindAutoDispose. A successful result is passed to showDetail. An unsuccessful result or a thrown
 * error is shown as an error toast.
 */
package com.ixvolio.match.module.courseDetailTab.analysis;

import com.ixvolio.match.http.MatchApiClient;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnalysisPresenter extends BasePresenter {

    /**
     * Typed as the concrete fragment, so the presenter can call showDetail and bindAutoDispose
     * directly.
     */
    public AnalysisFragment view;


    public AnalysisPresenter(AnalysisFragment iView) {
        this.view = iView;
    }

    /**
     * 加载赛事分析数据
     */
    public void loadAnalysis(String sessionId){
        MatchApiClient.getInstance().getAnalysis(sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(result -> {
                    if (result.isSuccess()){

                        // The payload is cast to CourseDetailBean, so the analysis response must
                        // carry that type.
                        view.showDetail((CourseDetailBean) result.getData());
                    }else {
                        MyToastUtils.showError(result.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    MyToastUtils.showError(throwable.toString());
                });
    }


}
