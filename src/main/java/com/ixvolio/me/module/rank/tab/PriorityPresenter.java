/*
 * Fetches one page of the priority ranking for PriorityFragment and hands the outcome back to it.
 * The request runs on the io scheduler, results are observed on the main thread, and the
 * subscription is tied to the fragment's lifecycle through bindAutoDispose.
 */
package com.ixvolio.me.module.rank.tab;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.me.bean.RankBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PriorityPresenter extends BasePresenter {
    public PriorityFragment fragment;

    public PriorityPresenter(PriorityFragment fragment) {
        this.fragment = fragment;
    }

    //请求优先排名信息数据
    public void requestRank(String match_model,String year,String season, int start){
        NetworkApi.getInstance().getPriorityRank(match_model,year,season,start)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model ->{
                // A response that arrives but is not marked successful is treated like a network
                // failure.
                if (model.isSuccess()){
                    RankBean data = (RankBean)model.getData();
                    fragment.setRankData(data);
                }else {
                    fragment.onError(null);
                }
                },throwable -> {
                fragment.onError(null);
                LogUtils.d(throwable);
                },() -> {
                // Runs only on completion, which never follows an error in RxJava, so on failure
                // onError alone updates the views.
                fragment.hideLoading();
                });
    }
}
