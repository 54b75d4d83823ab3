/*
 * Issues the general tab's network requests through NetworkApi and hands the results to
 * MeGeneralFragment. Each request subscribes on the IO scheduler, delivers on the Android main
 * thread, and is scoped through fragment.bindAutoDispose(). The three match-info methods call
 * getUserMatchInfo with the same arguments and differ only in the fragment callback that gets the
 * first bean. When a match-info result is unsuccessful its message is shown as an error toast;
 * thrown errors in every request are only logged at debug level. The two highlight requests ignore
 * unsuccessful results without a toast.
 */
package com.ixvolio.me.module.tab.general;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.HighlightVideoTotalBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MeGeneralPresenter extends BasePresenter {
    /**
     * Supplies bindAutoDispose for every chain and receives each result, always on the main
     * thread.
     */
    public MeGeneralFragment fragment;

    public MeGeneralPresenter(MeGeneralFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The season-list, match-info and match-model requests call the same endpoint with the same
     * arguments and differ only in which fragment method gets the result. Only the first bean is used, so the data list must
     * hold at least one element.
     */
    public void requestSeasonList(String domain, String eloType, String year, String season) {
        // getData() is cast without a check to a list of UserMatchInfoBean, so a differently
        // shaped payload fails at the cast or at get(0).
        NetworkApi.getInstance().getUserMatchInfo(domain, eloType, year, season).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(fragment.bindAutoDispose()).subscribe(baseResultModel -> {
            if (baseResultModel.isSuccess()) {
                fragment.showSeasonDialog(((List<UserMatchInfoBean>) baseResultModel.getData()).get(0));
            } else {
                // Only a server-reported failure produces a toast; network or parsing throwables
                // go to the second consumer, which logs and shows nothing.
                MyToastUtils.showError(baseResultModel.getMessage());
            }
        }, throwable -> LogUtils.d(throwable.toString()));
    }

    public void requestMatchInfo(String domain, String eloType, String year, String season) {
        NetworkApi.getInstance().getUserMatchInfo(domain, eloType, year, season).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(fragment.bindAutoDispose()).subscribe(baseResultModel -> {
            if (baseResultModel.isSuccess()) {
                fragment.bindUserInfo(((List<UserMatchInfoBean>) baseResultModel.getData()).get(0));
            } else {
                MyToastUtils.showError(baseResultModel.getMessage());
            }
        }, throwable -> LogUtils.d(throwable.toString()));
    }

    public void requestMatchModel(String domain, String eloType, String year, String season) {
        NetworkApi.getInstance().getUserMatchInfo(domain, eloType, year, season).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(fragment.bindAutoDispose()).subscribe(baseResultModel -> {
            if (baseResultModel.isSuccess()) {
                fragment.handleMatchResult(((List<UserMatchInfoBean>) baseResultModel.getData()).get(0));
            } else {
                MyToastUtils.showError(baseResultModel.getMessage());
            }
        }, throwable -> LogUtils.d(throwable.toString()));
    }

    public void requestHighlightTotal(String domain) {
        // Only successful results are handled; an unsuccessful one is dropped silently, and the
        // completion callback does nothing.
        NetworkApi.getInstance().getHighlightVideoTotal(domain).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(fragment.bindAutoDispose()).subscribe(baseResultModel -> {
            if (baseResultModel.isSuccess()) {
                fragment.bindVideoTotal(((List<HighlightVideoTotalBean>) baseResultModel.getData()).get(0));
            }
        }, throwable -> LogUtils.d(throwable.toString()), () -> {
        });
    }

    public void requestHighlightList(String domain) {
        NetworkApi.getInstance().getHighlightVideoList(domain).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).as(fragment.bindAutoDispose()).subscribe(baseResultModel -> {
            if (baseResultModel.isSuccess()) {
                // Unlike the other requests, the whole data list is passed on rather than its
                // first element, so an empty list reaches the fragment unchanged.
                fragment.bindVideoList(baseResultModel.getData());
            }
        }, throwable -> LogUtils.d(throwable.toString()), () -> {
        });
    }
}
