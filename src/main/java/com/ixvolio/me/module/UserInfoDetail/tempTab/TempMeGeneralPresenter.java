/*
 * Fetches user match info for TempMeGeneralFragment. Each request runs on an IO thread, delivers
 * on the main thread, and is bound through the fragment's bindAutoDispose. Both methods send the
 * same request and differ only in where the first item goes: loadMatchInfo passes it to
 * bindMatchInfo, and loadMatchInfoAndSelectTab passes it to selectTabForMatch.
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

public class TempMeGeneralPresenter extends BasePresenter {
    public TempMeGeneralFragment fragment;

    public TempMeGeneralPresenter(TempMeGeneralFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The four arguments are forwarded to getUserMatchInfo in order; the fragment passes an empty
     * string as the last one.
     */
    public void loadMatchInfo(String steamId64, String year, String season, String hotType) {
        NetworkApi.getInstance().getUserMatchInfo(steamId64, year, season, hotType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(
                        model -> {
                            if (model.isSuccess()) {
                                // The data is treated as a list, and only its first element is
                                // handed to the fragment.
                                fragment.bindMatchInfo((UserMatchInfoBean) ((List) model.getData()).get(0));
                            } else {
                                // A response marked unsuccessful shows its message as an error
                                // toast. Stream errors are only logged at debug level, and the
                                // fragment is not told.
                                MyToastUtils.showError(model.getMessage());
                            }
                        }, throwable -> {
                            LogUtils.d(throwable.toString());
                        }
                );
    }

    /**
     * Called with the mode being probed as the fourth argument; selectTabForMatch calls it again
     * with the next mode while results come back empty.
     */
    public void loadMatchInfoAndSelectTab(String steamId64, String year, String season, String hotType) {
        NetworkApi.getInstance().getUserMatchInfo(steamId64, year, season, hotType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(
                        model -> {
                            if (model.isSuccess()) {
                                fragment.selectTabForMatch((UserMatchInfoBean) ((List) model.getData()).get(0));
                            } else {
                                MyToastUtils.showError(model.getMessage());
                            }
                        }, throwable -> {
                            LogUtils.d(throwable.toString());
                        }
                );
    }
}
