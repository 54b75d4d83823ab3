/*
 * Validates and sends the forgot-password requests for ForgetPasswordActivity. sendSmsCode checks
 * the phone number and asks the server for a code, then calls back sendSmsCodeSuccess on success.
 * resetPassword checks the phone, code and passwords in order and submits the new password,
 * closing the screen on success. Each failed check shows a localized toast and makes no request.
 * Requests subscribe on the IO scheduler, report on the main thread and pass through the
 * activity's bindAutoDispose, and server failures show the server's message.
 */
package com.ixvolio.login.module.forgetPassword;

import app.common.network.api.ApiManager;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.utils.MyCheckUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ForgetPresenter extends BasePresenter {

    public ForgetPasswordActivity activity;

    public ForgetPresenter(ForgetPasswordActivity forgetPasswordActivity) {
        this.activity = forgetPasswordActivity;
    }

    //发送短信验证码
    public void sendSmsCode(String email) {
        // The argument is checked as a phone number; an invalid value stops here with a toast and
        // no request.
        if (!MyCheckUtils.isCheckPhoneNum(email)) {
            MyToastUtils.showError(activity.getString(R.string.login_error_phone_num));
            return;
        }
        ApiManager.getInstance().sendSmsCode(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(BaseResultModel -> {
                    if (BaseResultModel.isSuccess()) {
                        activity.sendSmsCodeSuccess();
                    } else {
                        MyToastUtils.showError(BaseResultModel.getMessage());
                    }
                }, throwable -> LogUtils.d(throwable.toString()));
    }

    //修改密码
    public void resetPassword(String phone, String code, String first_password, String second_password) {
        // Checks run in this order and stop at the first failure, so each attempt shows at most
        // one error toast. For example, a bad code is reported even when the passwords also
        // differ.
        if (!MyCheckUtils.isCheckPhoneNum(phone)) {
            MyToastUtils.showError(activity.getString(R.string.login_error_phone_num));
            return;
        }
        if (!MyCheckUtils.isCheckSmsCode(code)) {
            MyToastUtils.showError(activity.getString(R.string.login_error_smc_code));
            return;
        }
        if (!MyCheckUtils.isCheckPassword(first_password)) {
            MyToastUtils.showError(activity.getString(R.string.login_error_password));
            return;
        }
        // The second password is only compared with the first and is never checked on its own; if
        // the two match, it passes whatever check the first one passed.
        if (!MyCheckUtils.isCheckPasswordEqual(first_password, second_password)) {
            MyToastUtils.showError(activity.getString(R.string.login_error_two_password_not_equal));
            return;
        }
        // Only the first password is sent; the repeat exists for the equality check above.
        ApiManager.getInstance().resetPassword(phone, code, first_password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(activity.bindAutoDispose())
                .subscribe(BaseResultModel -> {
                            if (BaseResultModel.isSuccess()) {
                                MyToastUtils.showSuccess("成功");
                                activity.closePage();
                            } else {
                                MyToastUtils.showError(BaseResultModel.getMessage());
                            }
                        },
                        throwable -> {
                            LogUtils.d(throwable.toString());
                            MyToastUtils.showError("失败");
                        });
    }

}
