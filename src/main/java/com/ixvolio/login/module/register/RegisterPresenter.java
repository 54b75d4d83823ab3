/*
 * Drives the two server calls of the first registration step for RegisterActivity: requesting an
 * SMS code and checking it. Each method validates its input with MyCheckUtils and shows a toast
 * without calling the server when the check fails. Otherwise it calls ApiManager on an IO thread
 * and handles the result on the main thread within the view's bindAutoDispose scope. A sent code
 * starts the view's countdown, and a confirmed code opens RegisterStep02Activity.
 */
package com.ixvolio.login.module.register;

import android.content.Intent;

import com.ixvolio.commonlibrary.router.Router;
import app.common.network.api.ApiManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.utils.MyCheckUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RegisterPresenter extends BasePresenter {
    public RegisterActivity view;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public RegisterPresenter(RegisterActivity view) {
        this.view = view;
        Router.inject(this);
    }

    /**
     * Requests a code for phoneNum. The countdown starts only after the server reports success.
     */
    public void sendSmsCode(String phoneNum) {
        if (!MyCheckUtils.isCheckPhoneNum(phoneNum)) {
            MyToastUtils.showError(view.getString(R.string.login_error_phone_num));
            return;
        }
        ApiManager.getInstance().sendSmsCode(phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()) {
                        // A rejected request never reaches this call, so sendCodeText stays
                        // enabled for another try.
                        view.startCountdown();
                    } else {
                        MyToastUtils.showError(baseResultModel.getMessage());
                    }


                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    // Shows toString rather than the message, so the toast includes the
                    // throwable's class name.
                    MyToastUtils.showError(throwable.toString());

                });
    }

    /**
     * Only verifies the code through checkSmsCode; the flow continues on RegisterStep02Activity,
     * which receives the phone and code.
     */
    public void register(String phoneNum, String smsCode) {
        if (!MyCheckUtils.isCheckPhoneNum(phoneNum)) {
            MyToastUtils.showError(view.getString(R.string.login_error_phone_num));
            return;
        }
        if (!MyCheckUtils.isCheckSmsCode(smsCode)) {
            MyToastUtils.showError(view.getString(R.string.login_error_smc_code));
            return;
        }
        ApiManager.getInstance().checkSmsCode(phoneNum, smsCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(baseResultModel -> {
                    if (baseResultModel.isSuccess()) {
                        // The next screen receives the number and code under the extra keys
                        // "phone" and "smsCode".
                        Intent intent = new Intent(view, RegisterStep02Activity.class);
                        intent.putExtra("phone", phoneNum);
                        intent.putExtra("smsCode", smsCode);
                        ActivityUtils.startActivity(intent);


                    } else {
                        MyToastUtils.showError(baseResultModel.getMessage());

                    }

                }, throwable -> {
                    // Logs the failure and shows its toString in a toast; the current screen stays
                    // open.
                    LogUtils.d(throwable.toString());
                    MyToastUtils.showError(throwable.toString());
                });

    }
}
