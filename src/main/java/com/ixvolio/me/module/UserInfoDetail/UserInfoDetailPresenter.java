/*
 * Loads a user's match info for UserInfoDetailActivity and hands the first record to its
 * showAccountBanned.
 */
package com.ixvolio.me.module.UserInfoDetail;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class UserInfoDetailPresenter extends BasePresenter {

    public UserInfoDetailActivity activity;

    public UserInfoDetailPresenter(UserInfoDetailActivity activity){
        this.activity = activity;
    }

    public void loadUserMatchInfo(String domain,  String year, String season, String matchType){
        // Runs the request on the io scheduler, delivers on the main thread, and binds through
        // bindAutoDispose so the subscription is disposed with the activity's lifecycle.
        NetworkApi.getInstance().getUserMatchInfo(domain, year, season, matchType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()){
                        // Unchecked cast of getData; only element 0 is used, and an empty list
                        // leaves the banner untouched.
                        List<UserMatchInfoBean> user_match_info = (List<UserMatchInfoBean>) baseResultModel.getData();
                        if (!user_match_info.isEmpty()) {
                            UserMatchInfoBean match_info = user_match_info.get(0);
                            activity.showAccountBanned(match_info);
                        }
                    }else {
                        MyToastUtils.showError(baseResultModel.getMessage());
                    }
                }, throwable -> {
                    // Request errors are only logged, while a server failure above shows its
                    // message as an error toast.
                    LogUtils.d(throwable.toString());
                });
    }

}
