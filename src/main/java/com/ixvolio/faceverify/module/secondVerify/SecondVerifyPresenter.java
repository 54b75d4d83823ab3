/*
 * Runs the two network calls of the second-verify screen and reports their outcomes back to the
 * activity: one submits a biz id with the device code, the other fetches the secret key for a
 * device. Each request runs on an io thread and delivers its result on the main thread, so the
 * callbacks may touch the activity's views. Each request is also passed through the activity's
 * bindAutoDispose. A successful result calls the matching activity method, and a failed result
 * shows the server message in a toast.
 */
package com.ixvolio.faceverify.module.secondVerify;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.faceverify.bean.SecretKeyBean;
import com.ixvolio.faceverify.http.HttpRequests;
import com.ixvolio.faceverify.utils.SecretKeyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SecondVerifyPresenter extends BasePresenter {
    /**
     * The screen that every callback reports to; set once in the constructor and also the source
     * of the bindAutoDispose transformer.
     */
    public SecondVerifyActivity activity;
    public SecondVerifyPresenter(SecondVerifyActivity activity) {
        this.activity = activity;
    }

    /**
     * Submits the face verification (biz id) for this device. A failed result goes both to showErrorByCode and to a toast
     * with the server message. Request errors only reach the error consumer, so the screen gets no
     * callback for them.
     */
    public void submitVerify(String bizId, String deviceCode) {
        HttpRequests.getInstance().secondVerify(bizId,deviceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<String>>() {
                    @Override
                    public void accept(BaseResultModel<String> baseResultModel) throws Exception {
                        if (baseResultModel.isSuccess()) {
                            // The String payload of a successful result is never read; success
                            // alone triggers onVerifySuccess.
                            activity.onVerifySuccess();
                        } else {
                            activity.showErrorByCode(baseResultModel);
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

    /**
     * Stores the asval value of the returned data through SecretKeyUtils, and only after that
     * calls postCodeAndFinish, so the key is saved before the activity moves on. A failed result
     * only shows a toast and leaves the activity open. A request error is only logged, so the
     * screen gets no signal for it.
     */
    public void fetchSecretKey(String deviceCode){
        HttpRequests.getInstance().getSecretKey(deviceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(new Consumer<BaseResultModel<SecretKeyBean>>() {
                    @Override
                    public void accept(BaseResultModel<SecretKeyBean> baseResultModel) throws Exception {
                        if (baseResultModel.isSuccess()) {
                            SecretKeyUtils.saveSecretKey(baseResultModel.getData().getAsval());
                            activity.postCodeAndFinish();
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
