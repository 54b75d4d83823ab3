/*
 * Fetches a user's match info for a domain, year, season and match model on an IO thread. It
 * delivers the result on the main thread to a TempGeneralTabFragment, which binds the first record
 * or shows an error toast. bindAutoDispose ties the subscription to the fragment.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import io.reactivex.schedulers.Schedulers;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.me.api.NetworkApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class TempGeneralTabPresenter extends BasePresenter {
    /**
     * The fragment that supplies the lifecycle binding and receives every result.
     */
    public TempGeneralTabFragment fragment;

    public TempGeneralTabPresenter(TempGeneralTabFragment fragment) {
        this.fragment = fragment;
    }

    public void loadMatchInfo(String domain, String year, String season, String matchModel) {
        NetworkApi
                .getInstance()
                .getUserMatchInfo(domain, year, season, matchModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    // When the request succeeds, the data is cast to a list. When it fails, the
                    // server's message is shown as an error toast and nothing is bound.
                    if (model.isSuccess()) {
                        List<UserMatchInfoBean> data = (List<UserMatchInfoBean>) model.getData();
                        // Only the first element is used; an empty list binds nothing.
                        if (data != null && !data.isEmpty()) {
                            fragment.bindUserInfo(data.get(0));
                        }
                    } else {
                        MyToastUtils.showError(model.getMessage());
                    }
                }, e -> {
                    // A transport or parsing error is logged, shown as a toast with the exception
                    // text, and ends the loading state.
                    LogUtils.d(e.toString());
                    MyToastUtils.showError(e.toString());
                    fragment.hideLoading();
                }, () -> {
                    // This third callback hides loading on completion; the error callback hides it on failure.
                    fragment.hideLoading();
                });
    }
}
