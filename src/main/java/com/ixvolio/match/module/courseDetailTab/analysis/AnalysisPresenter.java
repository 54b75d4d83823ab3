package com.ixvolio.match.module.courseDetailTab.analysis;

import com.ixvolio.match.data.ApiClient;
import c.l.a.n;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import d.a.a0.g_2;
import d.a.x.b.a_2;

/**
 * Loads analysis data for a session and hands it to the fragment.
 */
public class AnalysisPresenter extends BasePresenter {

    public AnalysisFragment view;


    public AnalysisPresenter(AnalysisFragment iView) {
        this.view = iView;
    }

    /**
     * 加载赛事分析数据
     */
    public void loadAnalysis(String sessionId){
        ((n) ApiClient.getInstance().getAnalysis(sessionId)
                .subscribeOn(d.a.f0.a_2.b())
                .observeOn(a_2.a())
                .as(view.bindAutoDispose()))
                .a((g_2<BaseResultModel>) result -> {
                    // On a failed result the server message is shown in a toast and showDetail is
                    // skipped.
                    if (result.isSuccess()){

                        // showDetail needs non-null data of type CourseDetailBean.
                        view.showDetail((CourseDetailBean) result.getData());
                    }else {
                        MyToastUtils.showError(result.getMessage());
                    }
                }, (g_2<Throwable>) throwable -> LogUtils.a(throwable.toString()));
    }


}
