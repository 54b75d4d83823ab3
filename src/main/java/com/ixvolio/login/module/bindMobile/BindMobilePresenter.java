/*
 * Sends the mobile-binding requests for BindMobileActivity and reports the results back to it.
 * Each method calls one ApiManager endpoint on the io scheduler, handles the response on the main
 * thread, and ties the subscription to the activity through bindAutoDispose. A successful response
 * triggers the matching activity step and a failed one shows the server message. A thrown error is
 * only logged, so the user sees nothing.
 */
package com.ixvolio.login.module.bindMobile;

import app.common.network.api.ApiManager;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class BindMobilePresenter extends BasePresenter {

    /**
     * Set once in the constructor; every result handler below calls back into this activity.
     */
    public BindMobileActivity activity;

    public BindMobilePresenter(BindMobileActivity activity) {
        this.activity = activity;
    }


    /**
     * Requests a code for a number that is to become the user's; on success the button countdown
     * starts.
     */
    public void sendBindCode(String mobile) {
        ApiManager.getApi().sendBindCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(
                        bean -> {
                            if (bean.isSuccess()) {
                                activity.startCountdown();
                            } else {
                                MyToastUtils.showError(bean.getMessage());
                            }
                        }, e -> {
                            LogUtils.d(e.toString());
                        }
                );
    }

    /**
     * Requests a code for the number already bound; on success the same countdown starts.
     */
    public void sendOldMobileCode(String mobile) {
        ApiManager.getApi().sendOldMobileCode(mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(
                        bean -> {
                            if (bean.isSuccess()) {
                                activity.startCountdown();
                            } else {
                                MyToastUtils.showError(bean.getMessage());
                            }
                        }, e -> {
                            LogUtils.d(e.toString());
                        }
                );
    }

    public void bindMobile(String newMobile, String code) {
        ApiManager.getApi().bindMobile(newMobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(
                        bean -> {
                            if (bean.isSuccess()) {
                                // The server message is shown through showError on success too,
                                // before finishBindingMobile saves the user and closes the screen.
                                MyToastUtils.showError(bean.getMessage());
                                activity.finishBindingMobile();
                            } else {
                                MyToastUtils.showError(bean.getMessage());
                            }
                        }, e -> {
                            LogUtils.d(e.toString());
                        }
                );
    }

    public void verifyOldMobile(String mobile, String code) {
        ApiManager.getApi().verifyOldMobile(mobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(
                        bean -> {
                            if (bean.isSuccess()) {
                                // onOldMobileVerified runs before the toast, switching the screen
                                // to the new-number state and stopping the running countdown.
                                activity.onOldMobileVerified();
                                MyToastUtils.showError(bean.getMessage());
                            } else {
                                MyToastUtils.showError(bean.getMessage());
                            }
                        }, e -> {
                            LogUtils.d(e.toString());
                        }
                );
    }

    public void changeMobile(String newMobile, String oldMobile, String code) {
        // Sends the new number and the old one together with the code the user entered after
        // verification, which sendCode requests for the new number.
        ApiManager.getApi().changeMobile(newMobile, oldMobile, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(
                        bean -> {
                            if (bean.isSuccess()) {
                                // On success the activity saves newMobile and closes, and then the
                                // server message is shown.
                                activity.finishChangingMobile();
                                MyToastUtils.showError(bean.getMessage());
                            } else {
                                MyToastUtils.showError(bean.getMessage());
                            }
                        }, e -> {
                            LogUtils.d(e.toString());
                        }
                );
    }
}
