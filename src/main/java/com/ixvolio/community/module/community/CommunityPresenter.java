/*
 * Connects CommunityFragment to its data. loadLoginStatus passes the PresenterService login result
 * straight to handleLoginStatus. loadCommunities requests the list on an IO thread and delivers
 * the outcome on the main thread to showCommunities, onError or hideLoading.
 */
package com.ixvolio.community.module.community;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.community.http.CommunityApiClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommunityPresenter extends BasePresenter {

    public CommunityFragment fragment;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public CommunityPresenter(CommunityFragment fragment){
        this.fragment = fragment;
        // Injecting in the constructor means presenterService is set before the fragment can call
        // loadLoginStatus.
        Router.inject(this);
    }

    public void loadLoginStatus() {
        presenterService.getLoginStatus((ResultCallback<ResultBean>) resultBean -> {
            fragment.handleLoginStatus(resultBean);
        });
    }

    public void loadCommunities() {
        CommunityApiClient.getInstance()
                .getCommunityList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if(baseResultModel.isSuccess()){
                        // An unchecked cast: the data is handed over as a raw List and treated as
                        // CommunityBean items by showCommunities.
                        fragment.showCommunities((List) baseResultModel.getData());
                    } else {
                        // A failure reported by the server shows its message as a toast and passes
                        // null to onError, because there is no exception.
                        MyToastUtils.showError(baseResultModel.getMessage());
                        fragment.onError(null);
                    }
                },
                        throwable -> {
                            fragment.onError(throwable);
                        },
                        () -> fragment.hideLoading());
    }

}
