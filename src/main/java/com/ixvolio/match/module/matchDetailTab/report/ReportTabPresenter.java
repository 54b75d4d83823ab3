package com.ixvolio.match.module.matchDetailTab.report;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.http.MatchApiClient;

import d.a.x.b.a_2;

public class ReportTabPresenter extends BasePresenter {

    public ReportTabFragment fragment;

    public ReportTabPresenter(ReportTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fetches the full match detail for one event. This tab uses only its content list.
     */
    public void loadReport(String eventId) {
        MatchApiClient.getInstance().getMatchDetail(eventId)
                .subscribeOn(d.a.f0.a_2.b())
                .observeOn(a_2.a())
                .as(fragment.bindAutoDispose())
                .a(model -> {
                    // An unsuccessful response shows its message as an error toast. A thrown error
                    // is only logged as text, and the tabs stay unset.
                    if(model.isSuccess()){
                        fragment.showReportTabs((MatchDetailBean) model.getData());
                    }else{
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    LogUtils.a(throwable.toString());
                });
    }
}
