/*
 * Runs the two network requests behind the match records screen, on an io thread with results
 * delivered on the Android main thread. Each result goes to the TempMeRecordFragment given in the
 * constructor. Both subscriptions are bound with that fragment's bindAutoDispose, so their
 * disposal follows the fragment. A response that is not a success shows the server's message as an
 * error toast.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.RecordDataBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TempMeRecordPresenter extends BasePresenter {
    public TempMeRecordFragment fragment;

    public TempMeRecordPresenter(TempMeRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 获取比赛记录
     */
    public void fetchRecords(String domain, int page, String year, String season, String gameModel, String hotKill) {
        NetworkApi.getInstance()
                .getMatchRecordList(domain, page, year, season, gameModel, hotKill, "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel>() {
                    @Override
                    public void accept(BaseResultModel baseResultModel) throws Exception {
                        // A failed response shows the server's message. A thrown error is
                        // logged and the refresh indicators are stopped.
                        if (baseResultModel.isSuccess()) {
                            fragment.showRecords((RecordDataBean) baseResultModel.getData());
                        } else {
                            MyToastUtils.showError(baseResultModel.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d(throwable.toString());
                        fragment.finishRefreshing();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs only on completion; the refresh indicators are also stopped on error.
                        fragment.finishRefreshing();
                    }
                });
    }

    /**
     * 获取用户信息--赛季
     */
    public void fetchUserMatchInfo(String domain, String year, String season, String gameModel) {
        NetworkApi.getInstance()
                .getUserMatchInfo(domain, year, season, gameModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel>() {
                    @Override
                    public void accept(BaseResultModel baseResultModel) throws Exception {
                        if (baseResultModel.isSuccess()) {
                            fragment.setUserMatchInfo((UserMatchInfoBean) ((List) baseResultModel.getData()).get(0));
                        } else {
                            MyToastUtils.showError(baseResultModel.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d(throwable.toString());
                    }
                });
    }
}
