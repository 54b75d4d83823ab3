/*
 * Connects MeFragment to its data sources. The login status comes from PresenterService and is
 * handed to fragment.handleLoginStatus. Match info is loaded through NetworkApi and delivered to
 * the fragment's display and error methods. The constructor runs Router.inject before either
 * method can be called.
 */
package com.ixvolio.me.module.me;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.me.api.NetworkApi;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MePresenter extends BasePresenter {

    public MeFragment fragment;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public MePresenter(MeFragment fragment) {
        this.fragment = fragment;
        Router.inject(this);
    }

    public void checkLoginStatus() {
        presenterService.getLoginStatus(bean -> fragment.handleLoginStatus(bean));
    }

    /**
     * The request runs on the io scheduler and results arrive on the main thread; the subscription
     * is tied to the lifecycle that fragment.bindAutoDispose supplies.
     */
    public void getUserMatchInfo(String userId, String timezone, String type, String date) {
        NetworkApi.getInstance().getUserMatchInfo(userId, timezone, type, date)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {
                    if (model.isSuccess()) {
                        // On success, the first element of the data list is cast to
                        // UserMatchInfoBean and displayed.
                        fragment.showUserMatchInfo((UserMatchInfoBean) ((List) model.getData()).get(0));
                    } else {
                        // On failure, the server message is shown as a toast before the error UI.
                        MyToastUtils.showError(model.getMessage());
                        fragment.onError(null);
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    // hideLoading runs only from the completion callback; after an error, onError
                    // replaces the loading state with showError.
                    fragment.onError(throwable);
                }, () -> fragment.hideLoading());
    }


}
