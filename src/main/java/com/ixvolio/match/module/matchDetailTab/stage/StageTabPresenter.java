/*
 * Fetches the event detail for the group-stage tab. The request runs on the io scheduler, its
 * result is observed on the main thread, and it passes through the fragment's bindAutoDispose
 * before subscribing. A successful reply is handed to StageTabFragment.showStages. An unsuccessful
 * one shows its message as an error toast, and a thrown error is only written to the debug log.
 */
package com.ixvolio.match.module.matchDetailTab.stage;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.http.MatchApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StageTabPresenter extends BasePresenter {

    public StageTabFragment fragment;

    public StageTabPresenter(StageTabFragment fragment) {
        this.fragment = fragment;
    }

    public void loadStages(String eventId) {
        MatchApiClient.getInstance().getMatchDetail(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe( model -> {
                    if(model.isSuccess()){
                        // The payload is cast directly, so getData must hold a MatchDetailBean
                        // when isSuccess is true.
                        fragment.showStages((MatchDetailBean) model.getData());
                    }else{
                        MyToastUtils.showError(model.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                });
    }
}
