/*
 * Fetches one ranking page for OrdinaryFragment. It subscribes on the IO scheduler, delivers on
 * the main thread, and disposes with the fragment's lifecycle. A successful reply goes to
 * bindRankData, while an unsuccessful reply or a thrown error goes to onError.
 */
package com.ixvolio.me.module.rank.tab;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.me.bean.RankBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrdinaryPresenter extends BasePresenter {

    public OrdinaryFragment fragment;

    public OrdinaryPresenter(OrdinaryFragment fragment) {
        this.fragment = fragment;
    }

    //获取排行榜
    public void loadRanks(String matchModel , String year ,String season , int page) {
        NetworkApi.getInstance()
                .getRankList(matchModel , year , season , page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                            if (model.isSuccess()) {
                                fragment.bindRankData((RankBean)model.getData());
                            } else {
                                // An unsuccessful reply is passed as onError with null, showing
                                // the same error view as a transport failure.
                                fragment.onError(null);
                            }
                        },
                        e -> {
                            fragment.onError(e);
                            LogUtils.d(e.toString());
                        },
                        ()-> fragment.hideLoading());
    }

}
