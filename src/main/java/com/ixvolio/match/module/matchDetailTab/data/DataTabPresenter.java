/*
 * Loads the event detail for the ranking tab on the io scheduler and passes it to
 * DataTabFragment.showRankTabs on the main thread. Unlike the other tab presenters, an
 * unsuccessful reply or a thrown error leads to no call and no message, so the tab keeps its
 * initial layout.
 */
package com.ixvolio.match.module.matchDetailTab.data;

import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.http.MatchApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DataTabPresenter extends BasePresenter {

    public DataTabFragment fragment;

    public DataTabPresenter(DataTabFragment fragment) {
        this.fragment = fragment;
    }

    public void loadData(String eventId) {
        MatchApiClient.getInstance().getMatchDetail(eventId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(data -> {
                    if(data.isSuccess()){
                        fragment.showRankTabs((MatchDetailBean) data.getData());
                    }
                }, throwable -> {

                });
    }
}
