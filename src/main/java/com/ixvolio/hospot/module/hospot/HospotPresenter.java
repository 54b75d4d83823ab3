/*
 * Loads the tab list for HospotFragment. It shows the loading state, requests the tabs through
 * HttpManager on the IO scheduler, and delivers the result on the main thread, bound to the
 * fragment's lifecycle through bindAutoDispose. A successful reply is handed to showTabs; a failed
 * reply or a stream error goes to onError.
 */
package com.ixvolio.hospot.module.hospot;

import com.ixvolio.hospot.net.HttpManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.NoNetworkException;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.bean.HospotTabBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class HospotPresenter extends BasePresenter {

    public HospotFragment fragment;

    public HospotPresenter(HospotFragment hospotFragment) {

        this.fragment = hospotFragment;

    }

    public void loadTabs() {

        // Called before subscribing, so the loading view is already up even if the request fails
        // at once.
        fragment.showLoading();

        HttpManager.getInstance()
                .getTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(fragment.bindAutoDispose())
                .subscribe(model -> {

                    //如果成功
                    if (model.isSuccess()) {
                        // The data is cast unchecked to a list of HospotTabBean; showTabs handles
                        // null or empty as the empty state.
                        fragment.showTabs((List<HospotTabBean>) model.getData());
                    } else {
                        MyToastUtils.showError(model.getMessage());
                        fragment.onError(null);
                    }

                }, throwable -> {

                    //网络断开
                    if(throwable instanceof NoNetworkException){
                        // A NoNetworkException also shows a "network unavailable" toast, while
                        // other errors are only logged. Both paths end in onError.
                        MyToastUtils.showError(fragment.getString(R.string.library_net_is_not_used));
                        fragment.onError(throwable);
                    }else {
                        LogUtils.e(throwable.toString());
                        fragment.onError(throwable);
                    }
                    // RxJava delivers either onError or onComplete, never both, so the error path
                    // must hide loading itself.
                    fragment.hideLoading();


                }, () ->{
                    // Completion follows a delivered reply, so loading is hidden after showTabs or
                    // onError has already updated the views.
                    fragment.hideLoading();

                });
    }
}
