package com.ixvolio.match.module.matchDetailTab.stage;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.http.MatchApiClient;

import d.a.x.b.a_2;

public class StageTabPresenter extends BasePresenter {

    public StageTabFragment fragment;

    public StageTabPresenter(StageTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Fetches the full match detail for one event. This tab uses only its section data.
     */
    public void loadStages(String eventId) {
        MatchApiClient.getInstance().getMatchDetail(eventId)
                .subscribeOn(d.a.f0.a_2.b())
                .observeOn(a_2.a())
                .as(fragment.bindAutoDispose())
                .a( model -> {
                    // An unsuccessful response shows its message as an error toast. A thrown error
                    // is only logged as text, and the tab stays unchanged.
                    if(model.isSuccess()){
                        fragment.showStages((MatchDetailBean) model.getData());
                    }else{
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    LogUtils.a(throwable.toString());
                });
    }
}
