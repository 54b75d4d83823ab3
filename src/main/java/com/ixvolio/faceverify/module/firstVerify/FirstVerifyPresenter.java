/*
 * Sends the face verification result and the secret key request to the server for
 * FirstVerifyActivity. Each request subscribes on the io scheduler, delivers on the main thread,
 * is bound to the activity's lifecycle through bindAutoDispose, and reports back to the activity.
 * uploadVerify leads to onAuthSuccess, which calls fetchSecretKey, which ends with finishVerify.
 */
package com.ixvolio.faceverify.module.firstVerify;

import com.ixvolio.faceverify.http.HttpRequests;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.faceverify.bean.SecretKeyBean;
import com.ixvolio.faceverify.utils.SecretKeyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FirstVerifyPresenter extends BasePresenter {


    /**
     * Held so replies can call back onAuthSuccess, showResultError and finishVerify; it also
     * supplies the auto-dispose binding.
     */
    public FirstVerifyActivity activity;

    public FirstVerifyPresenter(FirstVerifyActivity activity) {
        this.activity = activity;
    }

    public void uploadVerify(String bizId,boolean isIndulge,String phoneId) {
        // isIndulge picks the endpoint: verifyIndulge sends the biz id and the device code, while
        // verify sends only the biz id; both replies are handled the same way.
        if(isIndulge){
            HttpRequests.getInstance().verifyIndulge(bizId, phoneId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(activity.bindAutoDispose())
                    .subscribe(userBeanModel -> {
                            if (userBeanModel.isSuccess()) {
                                activity.onAuthSuccess();
                            } else {
                                activity.showResultError(userBeanModel);
                                MyToastUtils.showError(userBeanModel.getMessage());
                            }
                    }, throwable -> {
                        LogUtils.d(throwable.toString());
                    });
        }else{
            HttpRequests.getInstance().verify(bizId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(activity.bindAutoDispose())
                    .subscribe(userBeanModel -> {
                        if (userBeanModel.isSuccess()) {
                            activity.onAuthSuccess();
                        } else {
                            activity.showResultError(userBeanModel);
                            MyToastUtils.showError(userBeanModel.getMessage());
                        }
                    }, throwable -> {
                        LogUtils.d(throwable.toString());
                    });
        }
    }

    public void fetchSecretKey(String phoneId) {
        LogUtils.d("getSecret time = " + System.currentTimeMillis());
        HttpRequests.getInstance().getSecretKey(phoneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(userBeanModel -> {
                    if (userBeanModel.isSuccess()) {
                        // The key is saved before finishVerify, so it is already stored when the
                        // activity posts its event and closes.
                        SecretKeyUtils.saveSecretKey(((SecretKeyBean) userBeanModel.getData()).getAsval());
                        ((FirstVerifyActivity)activity).finishVerify();
                    } else {
                        MyToastUtils.showError(userBeanModel.getMessage());
                    }
                }, throwable -> {
                    LogUtils.d(throwable.toString());
                });
    }
}
