/*
 * An ARouter service at "/faceVerify/service" that gives other modules access to face
 * verification: it opens the verification screens, wraps the verification HTTP endpoints, launches
 * RPVerify capture and produces a device code. init must run first, because it stores the Context
 * used for error strings and for RPVerify.start. Each HTTP wrapper subscribes on IO, observes on
 * the main thread and reports through a new ResultBean with shared result codes: 0 for server
 * success, -2 when the server reports failure, and -1 for a thrown error with a generic localized
 * message. getDeviceCode caches its code in SPUtils under "deviceCode", and postPhotoInfo reads it
 * back from there.
 */
package com.ixvolio.faceverify.arouterInterf;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.arounter.interf.FaceVerifyService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.PermissionPhoneDialog;
import com.ixvolio.faceverify.R;
import com.ixvolio.faceverify.http.HttpRequests;
import com.ixvolio.faceverify.module.firstVerify.FirstVerifyActivity;
import com.ixvolio.faceverify.module.secondVerify.SecondVerifyActivity;
import com.ixvolio.faceverify.module.showInfo.ShowInfoActivity;
import com.ixvolio.faceverify.module.token.TokenActivity;
import com.ixvolio.faceverify.module.verifyFail.VerifyFailActivity;
import com.ixvolio.faceverify.utils.SecretKeyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

@Route(path = "/faceVerify/service")
public class FaceVerifyServiceImpl implements FaceVerifyService {

    /**
     * This is null until init runs, so every error branch and startToVerifyFaceUI depend on init
     * having been called.
     */
    public Context context;

    @Override
    public void init(Context context) {
        this.context = context;
        Router.inject(this);
    }

    @Override
    public void startToFirstVerifyUI(boolean isIndulge) {
        // Only the first-verify screen is opened through the router, which lets it carry the
        // isIndulge extra; the other screens are started directly by class.
        Router.build("/faceVerify/firstActivity").withBoolean("isIndulge", isIndulge).navigation();
    }

    @Override
    public void startToSecondVerifyUI() {
        ActivityUtils.startActivity(SecondVerifyActivity.class);
    }

    @Override
    public void startToVerifyFailUI() {
        ActivityUtils.startActivity(VerifyFailActivity.class);
    }

    @Override
    public void startToShowInfoUI() {
        ActivityUtils.startActivity(ShowInfoActivity.class);
    }

    @Override
    public void startToTokenUI() {
        ActivityUtils.startActivity(TokenActivity.class);
    }

    @Override
    @SuppressLint("CheckResult")
    public void getFirstVerifyToken(String realName, String idNumber, String checkPhoto, ResultCallback callback) {
        // A new bean is created for each call, so overlapping requests do not share result state.
        // The Disposable returned by subscribe is not kept, and the annotation silences the lint
        // check for that.
        ResultBean resultBean = new ResultBean();
        HttpRequests.getInstance().getFirstVerifyToken(realName, idNumber, checkPhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    // The server message is copied before branching, so callers also receive it
                    // with a -2 result.
                    resultBean.setMsg(baseResultModel.getMessage());
                    if (baseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);
                        resultBean.setData(baseResultModel.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    // The callback runs on the main thread because of observeOn above.
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    // The caller gets a generic localized message instead of the throwable, which
                    // only goes to the log after the callback.
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });

    }

    @Override
    @SuppressLint("CheckResult")
    public void getSecondVerifyToken(String deviceCode, ResultCallback callback) {
        ResultBean resultBean = new ResultBean();
        // This uses the same result-code scheme as getFirstVerifyToken; the only input is the
        // device code.
        HttpRequests.getInstance().getSecondVerifToken(deviceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    resultBean.setMsg(baseResultModel.getMessage());
                    if (baseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);
                        resultBean.setData(baseResultModel.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    // Unlike the other wrappers, this one logs the error before calling back, not
                    // after.
                    LogUtils.d(throwable.toString());
                    callback.callBack(resultBean);
                });
    }

    @Override
    public void startToVerifyFaceUI(String token, ResultCallback callback) {
        // The RPVerify SDK must have been initialised by the application hook before this call.
        RPVerify.start(context, token, new RPEventListener() {
            @Override
            public void onFinish(RPResult rpResult, String s, String s1) {
                // Only the second string argument of onFinish is passed on, as a raw String rather
                // than a ResultBean. RPResult and the third argument are dropped.
                callback.callBack(s);
            }
        });
    }

    @Override
    public void clearSecret() {
        SecretKeyUtils.clearSecretKey();
    }

    @Override
    @SuppressLint("CheckResult")
    public void getVerifyInfo(ResultCallback callback) {
        ResultBean resultBean = new ResultBean();
        HttpRequests.getInstance().getVerifyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    resultBean.setMsg(baseResultModel.getMessage());
                    if (baseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);
                        resultBean.setData(baseResultModel.getData());
                        // The callback is called in both branches, just as the other wrappers call
                        // it once after the if/else.
                        callback.callBack(resultBean);
                    } else {
                        resultBean.setResultCode(-2);
                        callback.callBack(resultBean);
                    }
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void getFaceStatus(String visitor, ResultCallback callback) {
        // The face status of this device: "1" when the server has it bound to the verified player.
        ResultBean resultBean = new ResultBean();
        // This calls the same endpoint as checkDeviceCode, passing the visitor value as the device
        // code.
        HttpRequests.getInstance().checkDeviceCode(visitor)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    resultBean.setMsg(baseResultModel.getMessage());
                    if (baseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);
                        // For example, a status of 0 becomes "1" and a status of 2 becomes "0".
                        // Callers receive a String here, not the Boolean that checkDeviceCode
                        // returns.
                        resultBean.setData(baseResultModel.getData().getDescribe_verify_check_status() == 0 ? "1" : "0");
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }

    @Override
    public void postPhotoInfo(String handheldUrl, String portraitUrl, String realName, String idNumber, ResultCallback callback) {
        ResultBean resultBean = new ResultBean();
        // SPUtils returns "" for a missing key, so an empty code is sent if getDeviceCode has
        // never stored one.
        String deviceCode = SPUtils.getInstance().getString("deviceCode");
        HttpRequests.getInstance().postPhotoInfo(handheldUrl, portraitUrl, realName, idNumber, deviceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    resultBean.setMsg(baseResultModel.getMessage());
                    // On success only the code and message are set, and no data is attached.
                    if (baseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void isQualifications(ResultCallback callback) {
        ResultBean resultBean = new ResultBean();
        HttpRequests.getInstance().isQualifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    resultBean.setMsg(baseResultModel.getMessage());
                    if (baseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);
                        // The server's payload is passed through unchanged as the result data.
                        resultBean.setData(baseResultModel.getData());
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void isOpen(ResultCallback callback) {
        ResultBean resultBean = new ResultBean();
        HttpRequests.getInstance().isOpen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    resultBean.setMsg(baseResultModel.getMessage());
                    if (baseResultModel.isSuccess()) {
                        // The data is set before the code, with the same outcome as the other
                        // wrappers.
                        resultBean.setData(baseResultModel.getData());
                        resultBean.setResultCode(0);
                    } else {
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }

    @Override
    public void getDeviceCode(ResultCallback callback) {
        ResultBean resultBean = new ResultBean();
        //查看是否同意了隐私政策
        if (SPUtils.getInstance().getString("appPrivacy").isEmpty()) {
            // This path returns without invoking the callback, so the caller receives no result at
            // all.
            MyToastUtils.showError("请详细阅读保护政策");
            return;
        }

        //判断之前是否已经获取过DeviceCode
        String deviceCode = SPUtils.getInstance().getString("deviceCode");
        // A cached code is returned straight away, with no permission prompt.
        if (!deviceCode.isEmpty()) {
            resultBean.setResultCode(0);
            resultBean.setData(deviceCode);
            callback.callBack(resultBean);
        } else if (SPUtils.getInstance().getInt("permissionPhoneNum") == -1) {
            SPUtils.getInstance().put("permissionPhoneNum", 1);
            //请求手机状态的权限
            PermissionPhoneDialog dialog = new PermissionPhoneDialog(ActivityUtils.getTopActivity());
            // The explanatory dialog is shown on the top activity before the system request and is
            // dismissed in both the granted and the denied callback.
            dialog.show();

            PermissionUtils permissionUtils = PermissionUtils.permission(Manifest.permission.READ_PHONE_STATE);
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    //获取deviceCode
                    String deviceId = "", imei = "", simId = "", uuid = "";
                    // Each identifier is read in its own try block, so one failure leaves only
                    // that part as "" and the code is still built from the rest.
                    try {
                        deviceId = DeviceUtils.getAndroidID();
                    } catch (Exception e) {
                        LogUtils.d(e.toString());
                    }
                    try {
                        imei = PhoneUtils.getIMEI();
                    } catch (Exception e) {
                        LogUtils.d(e.toString());
                    }
                    try {
                        simId = PhoneUtils.getIMSI();
                    } catch (Exception e) {
                        LogUtils.d(e.toString());
                    }
                    try {
                        uuid = PhoneUtils.getDeviceId();
                    } catch (Exception e) {
                        LogUtils.d(e.toString());
                    }
                    // nameUUIDFromBytes yields a name-based (MD5) UUID, so the same concatenated
                    // identifiers always produce the same upper-case code. getBytes uses the
                    // platform default charset.
                    String deviceCode = UUID.nameUUIDFromBytes((deviceId + imei + simId + uuid).getBytes()).toString().toUpperCase();
                    resultBean.setResultCode(0);
                    resultBean.setData(deviceCode);
                    // Caching the code means every later call takes the early-return branch above.
                    SPUtils.getInstance().put("deviceCode", deviceCode);
                    callback.callBack(resultBean);
                }

                @Override
                public void onDenied() {
                    // The counter is already 1 at this point, so later calls without a cached code
                    // report -2 without asking again.
                    resultBean.setResultCode(-2);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_no_permission));
                    callback.callBack(resultBean);
                    dialog.dismiss();
                }
            });
            permissionUtils.request();
        } else {
            // This runs when the permission prompt was shown before but no code was ever stored,
            // for example after an earlier denial.
            resultBean.setResultCode(-2);
            resultBean.setMsg(context.getString(R.string.library_result_msg_no_permission));
            callback.callBack(resultBean);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void checkDeviceCode(String deviceCode, ResultCallback callback) {
        // This result is typed Boolean, while the other wrappers use an untyped bean.
        ResultBean<Boolean> resultBean = new ResultBean<>();
        LogUtils.d("checkDeviceCode time = " + System.currentTimeMillis());
        HttpRequests.getInstance().checkDeviceCode(deviceCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseResultModel -> {
                    resultBean.setMsg(baseResultModel.getMessage());
                    if (baseResultModel.isSuccess()) {
                        resultBean.setResultCode(0);

                        // Only a status of 0 gives true; any other value gives false.
                        if (baseResultModel.getData().getDescribe_verify_check_status() == 0) {
                            resultBean.setData(true);
                        } else {
                            resultBean.setData(false);
                        }

                    } else {
                        // The data stays unset on failure, so callers should check the code before
                        // reading it.
                        resultBean.setResultCode(-2);
                    }
                    callback.callBack(resultBean);
                }, throwable -> {
                    resultBean.setResultCode(-1);
                    resultBean.setMsg(context.getString(R.string.library_result_msg_error));
                    callback.callBack(resultBean);
                    LogUtils.d(throwable.toString());
                });
    }
}
