/*
 * Loads match info for TempMeGeneralTrendFragment. The request runs on an IO thread, delivers on
 * the main thread, and is bound through the fragment's bindAutoDispose. The first list item goes
 * to bindMatchInfo.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import com.ixvolio.me.api.NetworkApi;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TempMeGeneralTrendPresenter extends BasePresenter {
    public TempMeGeneralTrendFragment fragment;

    public TempMeGeneralTrendPresenter(TempMeGeneralTrendFragment fragment) {
        this.fragment = fragment;
    }

    public void loadMatchInfo(String steamId64, String year, String season, String hotType) {
        NetworkApi.getInstance().getUserMatchInfo(steamId64, year, season, hotType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(
                        model -> {
                            if (model.isSuccess()) {
                                List data = (List) model.getData();
                                // An empty list leaves the fragment's current chart or empty state
                                // unchanged.
                                if (!data.isEmpty()) {
                                    fragment.bindMatchInfo((UserMatchInfoBean) data.get(0));
                                }
                            } else {
                                // A response marked unsuccessful shows its message as an error
                                // toast. Stream errors are only logged at debug level.
                                MyToastUtils.showError(model.getMessage());
                            }
                        }, throwable -> {
                            LogUtils.d(throwable.toString());
                        }
                );
    }
}
