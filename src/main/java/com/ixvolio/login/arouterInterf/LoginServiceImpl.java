/*
 * Implements LoginService for the login module. Account and user lookups are delegated to
 * AccountInfoUtils and UserInfoUtils. Network calls go through ApiManager on the io scheduler and
 * deliver their results on the main thread. Screens open through Router or ActivityUtils. Each
 * network method fills a ResultBean and passes it to the caller's ResultCallback, using 0 for
 * success, -2 when the server answers without success and -1 when the request itself errors. init
 * must run before any request can fail, because the error branches build their message from the
 * stored context. Saving, clearing or replacing the current user is followed by a bus post on tag
 * "1000".
 */
package com.ixvolio.login.arouterInterf;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import app.common.network.api.ApiManager;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.hwangjr.rxbus.RxBus;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.arounter.interf.LoginService;
import com.ixvolio.commonlibrary.base.app.LibApplication;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.AccountBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.http.BaseResultModel;
import com.ixvolio.commonlibrary.utils.RxLifecycleUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;
import com.ixvolio.login.bean.UpdataAppBean;
import com.ixvolio.login.module.account.AccountActivity;
import com.ixvolio.login.module.bindMobile.BindMobileActivity;
import com.ixvolio.login.module.userInfo.UserInfoActivity;
import com.ixvolio.login.utils.AccountInfoUtils;
import com.ixvolio.login.utils.UserInfoUtils;
import com.ixvolio.login.view.dialog.UpdateHintDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

@Route(path = "/login/service")
public class LoginServiceImpl implements LoginService {
    /**
     * Set only by init. The error consumers call getString on it, so it must be non-null before
     * any request can fail.
     */
    public Context context;

    /**
     * Uploads the file at path as a multipart part named "file", using the file's own name. The
     * callback gets 0 or -2 from the server's success flag, together with the server message. If
     * the upload errors, it gets -1 and a localized error message instead. The data of resultBean
     * is not set on any branch.
     */
    @Override
    @SuppressLint("CheckResult")
    public void changeUserHeader(String path, final ResultCallback resultCallback) {

        final ResultBean<Boolean> resultBean = new ResultBean<>();
        File file = new File(path);
        // OkHttp reads the file when it writes the request body, not when this line runs.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        ApiManager.getInstance().uploadUserHeader(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultModel>() {
                    @Override
                    public void accept(BaseResultModel resultModel) {
                        if (resultModel.isSuccess()) {
                            resultBean.setResultCode(0);
                        } else {
                            resultBean.setResultCode(-2);
                        }
                        resultBean.setMsg(resultModel.getMessage());
                        resultCallback.callBack(resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.d(throwable.toString());
                        resultBean.setResultCode(-1);
                        resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                        resultCallback.callBack(resultBean);
                    }
                });
    }

    /**
     * Removal is delegated, and nothing is posted on the bus, unlike the user-info changes further
     * down.
     */
    @Override
    public void deleteAccount(String account) {
        AccountInfoUtils.removeAccount(account);
    }

    @Override
    public AccountBean getAccountBean(String account) {
        return AccountInfoUtils.getAccountBean(account);
    }

    /**
     * Synchronous, so the callback runs before this method returns. A missing stored user gives -2
     * with null data; otherwise the code is 0 and the data is the user.
     */
    @Override
    public void getCurrentUserBean(ResultCallback resultCallback) {
        ResultBean<UserBean> resultBean = new ResultBean<>();
        UserBean userBean = UserInfoUtils.getCurrentUserBean();
        if (userBean == null) {
            resultBean.setResultCode(-2);
        } else {
            resultBean.setResultCode(0);
        }
        resultBean.setData(userBean);
        resultCallback.callBack(resultBean);
    }

    /**
     * Copies the message and data on every answer, then maps the status to login-specific codes.
     * For example, success false with errcode 1 gives 30001. Errcode -1 gives 30002 even when
     * success is true. Success false with errcode 5 reaches the last branch and gives 0, the same
     * as a success.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getLoginStatus(final ResultCallback resultCallback) {
        final ResultBean<UserStatusBean> resultBean = new ResultBean<>();
        ApiManager.getInstance().getUserStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultModel<UserStatusBean>>() {
                    @Override
                    public void accept(BaseResultModel<UserStatusBean> resultModel) {
                        resultBean.setMsg(resultModel.getMessage());
                        resultBean.setData(resultModel.getData());
                        // This test comes first, so an answer that is unsuccessful with errcode 1
                        // never reaches the errcode -1 check.
                        if (!resultModel.isSuccess() && resultModel.getErrcode() == 1) {
                            resultBean.setResultCode(30001);
                        } else if (resultModel.getErrcode() == -1) {
                            resultBean.setResultCode(30002);
                        } else {
                            resultBean.setResultCode(0);
                        }
                        resultCallback.callBack(resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultBean.setResultCode(-1);
                        resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                        resultCallback.callBack(resultBean);
                    }
                });
    }


    /**
     * Makes the same request as getLoginStatus but uses the plain convention. Data is set only
     * with code 0, an unsuccessful answer gives -2 with the message and no data, and an error
     * gives -1.
     */
    @Override
    @SuppressLint("CheckResult")
    public void getUserStatusBean(final ResultCallback resultCallback) {
        final ResultBean<UserStatusBean> resultBean = new ResultBean<>();
        ApiManager.getInstance().getUserStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResultModel<UserStatusBean>>() {
                    @Override
                    public void accept(BaseResultModel<UserStatusBean> resultModel) {
                        resultBean.setMsg(resultModel.getMessage());
                        if (resultModel.isSuccess()) {
                            resultBean.setResultCode(0);
                            resultBean.setData(resultModel.getData());
                        } else {
                            resultBean.setResultCode(-2);
                        }
                        resultCallback.callBack(resultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        resultBean.setResultCode(-1);
                        resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                        resultCallback.callBack(resultBean);
                        LogUtils.d(throwable.toString());
                    }
                });
    }

    /**
     * Unlike the other network calls, this stream is bound to lifecycleOwner through
     * RxLifecycleUtils. On success, the returned user is stamped with the account and password
     * passed in before it is saved, so the stored record holds them. On failure, an error toast is
     * shown before the callback gets -2.
     */
    @Override
    public void implicitLogin(final String account, final String password, LifecycleOwner lifecycleOwner, final ResultCallback resultCallback) {
        final ResultBean<UserBean> resultBean = new ResultBean<>();
        ApiManager.getInstance().login(account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(RxLifecycleUtils.<BaseResultModel<UserBean>>bindLifecycle(lifecycleOwner))
                .subscribe((Consumer<BaseResultModel<UserBean>>) userBeanBaseResultModel -> {
                    resultBean.setMsg(userBeanBaseResultModel.getMessage());
                    if (userBeanBaseResultModel.isSuccess()) {
                        userBeanBaseResultModel.getData().setPassword(password);
                        userBeanBaseResultModel.getData().setAccount(account);
                        // Saving comes before the bus post and the callback, so both observe the
                        // new user.
                        UserInfoUtils.saveInfo(userBeanBaseResultModel.getData());
                        LibApplication.setBugInfo(userBeanBaseResultModel.getData().getDomain());
                        // The bus payload is this service instance, not the user bean.
                        RxBus.get().post("1000", LoginServiceImpl.this);
                        resultBean.setResultCode(0);
                        resultBean.setData(userBeanBaseResultModel.getData());

                    } else {
                        resultBean.setResultCode(-2);
                        MyToastUtils.showError(userBeanBaseResultModel.getMessage());
                    }
                    resultCallback.callBack(resultBean);
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        LogUtils.d(throwable.toString());
                        resultBean.setResultCode(-1);
                        resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                        resultCallback.callBack(resultBean);
                    }
                });

    }

    /**
     * Stores the context that the error branches read, then passes this instance to Router.inject.
     */
    @Override
    public void init(Context context) {
        this.context = context;
        Router.inject(this);
    }

    /**
     * Posts on the same "1000" tag that a successful login and updateCurrentUserBean use, so one
     * subscriber sees all three kinds of change.
     */
    @Override
    public void loginOut() {
        UserInfoUtils.clearInfo();
        RxBus.get().post("1000", LoginServiceImpl.this);
    }

    /**
     * These screens open by route string, while the account, bind-mobile and user-info screens are
     * started directly by class.
     */
    @Override
    public void startLoginUI() {
        Router.navigate("/login/ui");
    }

    @Override
    public void startSettingUI() {
        Router.navigate("/login/setting/activity");
    }

    @Override
    public void startToAccountUI() {
        ActivityUtils.startActivity(AccountActivity.class);
    }

    @Override
    public void startToBindMobileUI() {
        ActivityUtils.startActivity(BindMobileActivity.class);
    }

    @Override
    public void startToUserInfoUI() {
        ActivityUtils.startActivity(UserInfoActivity.class);
    }

    /**
     * Sends the installed version name and the platform string "android" to the update check. A
     * successful answer goes to showUpdateDialog. An unsuccessful answer yields versionResult(-2),
     * and an error yields versionResult(-1).
     */
    @Override
    @SuppressLint("CheckResult")
    public void updateApp(ResultCallback resultCallback) {
        String appVersion = AppUtils.getAppVersionName();
        ApiManager.getInstance().checkUpdate(appVersion, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resultBean -> {
                    if (resultBean.isSuccess()) {
                        // When showUpdateDialog shows the dialog, it does not invoke the callback.
                        // The caller hears back only in the no-update and failure cases.
                        showUpdateDialog(resultBean.getData(), resultCallback);
                    } else {
                        LogUtils.d(resultBean.getMessage());
                        resultCallback.callBack(versionResult(-2));
                    }
                }, throwable -> {
                    resultCallback.callBack(versionResult(-1));
                    LogUtils.d(throwable.toString());
                });
    }

    /**
     * Saves and posts on "1000" like a successful login, but without the LibApplication step.
     */
    @Override
    public void updateCurrentUserBean(UserBean userBean) {
        UserInfoUtils.saveInfo(userBean);
        RxBus.get().post("1000", this);
    }

    /**
     * inside_version must parse as an int. Otherwise Integer.valueOf throws NumberFormatException.
     * The dialog appears only when AppUtils.getAppVersionCode() is strictly smaller. For example, 41 < 42 shows
     * it, and 42 vs 42 does not.
     */
    public final void showUpdateDialog(UpdataAppBean updataAppBean, ResultCallback resultCallback) {
        boolean isUpdate = false;
        String install_version = updataAppBean.getInside_version();
        if (AppUtils.getAppVersionCode() < Integer.valueOf(install_version)) {
            isUpdate = true;
        }
        // Any value other than "0" marks the update as forced, so "1" and "2" both count.
        boolean isForce = !updataAppBean.getIs_force_update().equals("0");
        if (isUpdate) {
            // The dialog attaches to whichever activity is on top at this moment, not to the
            // stored context.
            new UpdateHintDialog(ActivityUtils.getTopActivity(), updataAppBean.getContent(), isForce, updataAppBean.getUrl(), updataAppBean.getVersion()).show();
        } else {
            resultCallback.callBack(versionResult(0));
        }
    }

    /**
     * The update check's answer when no dialog is shown: data false (no newer version to install).
     */
    public static ResultBean<Boolean> versionResult(int resultCode) {
        ResultBean<Boolean> resultBean = new ResultBean<>();
        resultBean.setResultCode(resultCode);
        resultBean.setData(false);
        return resultBean;
    }

}
