/*
 * Runs RankActivity's two network requests. Each subscribes on the IO scheduler, delivers on the
 * Android main thread, and is bound to the activity's lifecycle through bindAutoDispose.
 * Successful replies are handed back through applyMatchInfo and setAllSeasonBean. Failures either
 * show a toast or go to the activity's onError.
 */
package com.ixvolio.me.module.rank;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.bean.AllSeasonBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RankPresenter extends BasePresenter {

    /**
     * Held for every callback; all results are delivered by calling methods on this activity.
     */
    public RankActivity activity;

    public RankPresenter(RankActivity activity) {
        this.activity = activity;
    }

    //获取用户赛季信息
    public void loadUserMatchInfo(String domain , String year , String season , String matchModel) {
        NetworkApi.getInstance()
                .getUserMatchInfo(domain, year , season ,matchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(model -> {
                            if (model.isSuccess()) {
                                // Data is read as a list and only its first element is used.
                                activity.applyMatchInfo(((List<UserMatchInfoBean>)model.getData()).get(0));
                            } else {
                                // A server-side failure only shows the returned message as a
                                // toast; the activity is not told.
                                MyToastUtils.showError(model.getMessage());
                            }
                        },
                        e -> {
                            // A transport error is only logged.
                            LogUtils.d(e.toString());
                        });
    }

    //获取所有赛季信息
    public void loadAllSeasons() {
        NetworkApi.getInstance()
                .getAllSeason()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(model -> {
                            if (model.isSuccess()) {
                                activity.setAllSeasonBean((AllSeasonBean)model.getData());
                            } else {
                                // An unsuccessful reply goes to onError with null, since there is
                                // no throwable for it.
                                activity.onError(null);
                            }
                        },
                        e -> {
                            activity.onError(e);
                            LogUtils.d(e.toString());
                        });
    }


}
