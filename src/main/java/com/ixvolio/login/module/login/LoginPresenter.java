/*
 * Validates the login input and sends it to ApiManager, reporting the result to LoginActivity. The
 * request runs on an IO thread, and its result is handled on the main thread within the view's
 * bindAutoDispose scope. On success, the returned user data, with the entered account and password
 * added, is saved through UserInfoUtils before the view is told to navigate.
 */
package com.ixvolio.login.module.login;

import com.ixvolio.commonlibrary.router.Router;
import app.common.network.api.ApiManager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.app.LibApplication;
import com.ixvolio.commonlibrary.base.mvp.BasePresenter;
import com.ixvolio.commonlibrary.utils.MyCheckUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;
import com.ixvolio.login.utils.UserInfoUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter {
    public LoginActivity view;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public LoginPresenter(LoginActivity view) {
        this.view = view;
        Router.inject(this);
    }


    /**
     * Invalid input shows a toast and returns before any request, so input that fails
     * isCheckAccount or isCheckPassword never reaches the server.
     */
    public void login(String phoneNum, String password) {
        if (!MyCheckUtils.isCheckAccount(phoneNum)) {
            MyToastUtils.showError(view.getString(R.string.login_error_account));
            return;
        }
        if (!MyCheckUtils.isCheckPassword(password)) {
            MyToastUtils.showError(view.getString(R.string.login_error_password));
            return;
        }
        ApiManager.getInstance().login(phoneNum, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindAutoDispose())
                .subscribe(userInfo -> {
                    if (userInfo.isSuccess()) {
                        // Account and password are set on the returned data before saveInfo, so
                        // the saved record holds exactly what the user typed.
                        userInfo.getData().setPassword(password);
                        userInfo.getData().setAccount(phoneNum);
                        UserInfoUtils.saveInfo(userInfo.getData());
                        LibApplication.setBugInfo(userInfo.getData().getDomain());
                        // Called last, after the record is saved, because onLoginSuccess finishes
                        // the activity.
                        view.onLoginSuccess();


                    } else {
                        MyToastUtils.showError(userInfo.getMessage());
                    }


                }, throwable -> {
                    LogUtils.d(throwable.toString());
                    // Falls back to toString when the throwable has no message, so the toast text
                    // is never null.
                    MyToastUtils.showError(throwable.getMessage() != null ? throwable.getMessage() : throwable.toString());

                });
    }

}
