/*
 * Java methods exposed to page JavaScript through @JavascriptInterface. They close the top
 * activity, log calls, return app and stored user data as JSON strings, post a refresh event, and
 * open the privacy dialog. Each call acts on whatever activity ActivityUtils reports on top, not
 * on a stored one.
 */
package com.ixvolio.commonlibrary.view.webview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.event.bus.EventManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ixvolio.commonlibrary.componentBean.AppBean;
import com.ixvolio.commonlibrary.view.dialog.AppPrivacyDialog;

public class MyJsViewListener {

    /**
     * Stored by the constructor; no method shown reads it or imageUrls.
     */
    public Context context;
    public String imageUrls[];

    public MyJsViewListener(Context context) {
        this.context = context;

    }

    @JavascriptInterface
    public void finish() {
        // Finishes the top activity at call time, which may differ from the one hosting the page.
        ActivityUtils.getTopActivity().finish();
    }

    @JavascriptInterface
    public void startFunction() {
        Log.e("startFunction","----无参");
    }

    /**
     * Overloaded with the no-argument version, so a page can call startFunction with or without a
     * string.
     */
    @JavascriptInterface
    public void startFunction(String text) {
        Log.e("startFunction","----有参"+text);

    }

    /**
     * 获取App 信息
     */
    @JavascriptInterface
    public String getAppInfo(){
        AppBean appBean = new AppBean();
        // A newly constructed AppBean is serialized on every call, so the JSON holds whatever that
        // constructor sets.
        return GsonUtils.toJson(appBean);
    }

    /**
     * 刷新用户信息
     */
    @JavascriptInterface
    public void refreshUserInfo(){
        // Posts under key "1000" with this listener as the payload, for subscribers of that key.
        EventManager.getInstance().post("1000",this);
    }

    /**
     * 获取用户信息，没有时返回 null
     */
    @JavascriptInterface
    public String getUserInfo(){
        String json = SPUtils.getInstance().getString("userBeanJson");
        // The page gets JavaScript null rather than an empty string when nothing is stored under
        // "userBeanJson".
        return json.isEmpty() ? null : json;
    }

    /**
     * 显示隐私协议弹窗
     * Bridge methods run on a background thread, so the dialog is shown on the main thread.
     */
    @JavascriptInterface
    public void rollbackPrivacy(){
        ThreadUtils.runOnUiThread(() -> new AppPrivacyDialog(ActivityUtils.getTopActivity()).show());
    }


}
