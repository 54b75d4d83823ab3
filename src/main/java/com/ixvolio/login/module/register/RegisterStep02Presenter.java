/*
 * Validates the second registration step and calls the register endpoint. On success it stores the
 * account and user data, logs in straight away through PresenterService, and tells the activity
 * which page to open next. The activity passed in supplies strings, lifecycle binding and
 * navigation. presenterService is declared for the "/presenter/service" route, and Router.inject
 * runs in the constructor, before any register call can use it.
 */
package com.ixvolio.login.module.register;

import com.ixvolio.commonlibrary.router.Router;
import app.common.network.api.ApiManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;
import com.ixvolio.login.utils.AccountInfoUtils;
import com.ixvolio.login.utils.UserInfoUtils;
import com.ixvolio.commonlibrary.router.ResultCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 注册Presenter
 */
public class RegisterStep02Presenter extends BasePresenter {
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public RegisterStep02Activity activity;

    public RegisterStep02Presenter(RegisterStep02Activity activity) {
        this.activity = activity;
        Router.inject(this);
    }
    public void register(String userAccount, String passwordEt, String confirmPasswordEt, String phone, String smsCode) {
        // These checks use the values untrimmed. An empty repeated password is caught by the
        // inequality test below: password "abc" with confirmation "" shows the not-equal message.
        if (userAccount.isEmpty() || passwordEt.isEmpty()) {
            MyToastUtils.showError("用户名或密码不能为空");
        } else if (!passwordEt.equals(confirmPasswordEt)) {
            MyToastUtils.showError(activity.getString(R.string.login_error_two_password_not_equal));
        } else {
            // The endpoint takes phone, code, password and account, an order that differs from
            // this method's parameters. The request runs on the IO scheduler, results arrive on
            // the main thread, and the subscription is tied to the activity's lifecycle through
            // AutoDispose.
            ApiManager.getInstance().register(phone, smsCode, passwordEt, userAccount)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(activity.bindAutoDispose())
                    .subscribe(baseResultModel -> {
                        if (baseResultModel.isSuccess()) {
                            MyToastUtils.showSuccess("注册成功");
                            // The phone, not the chosen account name, is saved with the password
                            // and also used for the implicit login below.
                            AccountInfoUtils.saveAccountInfo(phone, passwordEt, (UserBean) baseResultModel.getData());
                            UserInfoUtils.saveInfo((UserBean) baseResultModel.getData());
                            presenterService.implicitLogin(phone, passwordEt, activity, (ResultCallback<ResultBean>) callback -> {
                                // Result code 0 opens the main page and any other code opens the
                                // login screen. Both paths finish the activity.
                                if (callback.getResultCode() != 0) {
                                    activity.navigateToLogin();
                                } else {
                                    activity.navigateToMain();
                                }
                            });
                        } else {
                            MyToastUtils.showError(baseResultModel.getMessage());
                        }
                    }, throwable -> {
                        // Request errors are logged and the user is shown an error message.
                        LogUtils.d(throwable.toString());
                        MyToastUtils.showError("注册失败");
                    });
        }
    }
}
