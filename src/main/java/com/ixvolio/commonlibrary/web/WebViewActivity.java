/*
 * Activity at route /web/content that shows a MySimpleShowWebview with return and share buttons.
 * initView injects arguments, URL-decodes url, wipes cache, web storage and cookies, sets the
 * share button, then calls loadPage. loadPage waits for the current user from PresenterService
 * before loading url, adding an "app_token" header when a token was passed. JavaScript is enabled
 * in onResume and disabled in onStop. onDestroy posts event "1024" for the payment page and tears
 * down the web view.
 */
package com.ixvolio.commonlibrary.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.app.common.permission.StoragePermissionCallback;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.event.bus.EventManager;
import com.ixvolio.commonlibrary.BuildConfig;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.dialog.AffirmPayDialog;
import com.ixvolio.commonlibrary.view.webview.MySimpleShowWebview;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/web/content")
public class WebViewActivity extends BaseActivity {

    public MySimpleShowWebview webView;

    @Autowired
    public String url;
    @Autowired
    public String token;

    @Autowired
    public boolean hideShare;

    public ImageView shareButton;
    public FrameLayout fullViewLayout;
    public ImageView returnButton;
    public WbShareHandler shareHandler;
    /**
     * Set only by loadPage when url equals BuildConfig.payUrl; once true it stays true.
     */
    public boolean isPaymentCenter;


    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public WebViewActivity() {
        AppUtils.getAppVersionName();
    }

    /**
     * Static accessors give outside code access to fullViewLayout and shareImage through an
     * activity instance.
     */
    public static FrameLayout getFullViewLayout(WebViewActivity activity) {
        return activity.fullViewLayout;
    }

    public static void startShare(WebViewActivity activity) {
        activity.shareImage();
    }

    @Override
    public int getContentView() {
        return R.layout.library_activity_web;
    }

    @Override
    public void initView() {
        Router.inject(this);

        // The alias extra is URL-decoded before use; a null or empty value is left as it is.
        if (url != null && !url.isEmpty()) {
            url = EncodeUtils.urlDecode(url);
        }

        FrameLayout flViewFullView = (FrameLayout) findViewById(R.id.fl_video_fullView);

        webView = (MySimpleShowWebview) findViewById(R.id.webView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        returnButton = (ImageView) findViewById(R.id.iv_return);
        shareButton = (ImageView) findViewById(R.id.iv_share);
        fullViewLayout = (FrameLayout) findViewById(R.id.fl);

        returnButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each open starts without cache, web storage or cookies from earlier pages; flush makes
        // the cookie removal persistent.
        webView.clearCache(true);
        WebStorage.getInstance().deleteAllData();
        CookieManager.getInstance().removeAllCookie();
        CookieManager.getInstance().flush();


        if (hideShare) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        // The share click only asks for storage permission; what follows is up to
        // StoragePermissionCallback.
        shareButton.setOnClickListener(v -> {
            PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
            permissionUtils.callback(new StoragePermissionCallback(WebViewActivity.this));
            permissionUtils.request();
        });


        loadPage();

    }

    public final void loadPage() {
        // The page is only requested inside this callback, so nothing loads until the presenter
        // service answers.
        presenterService.getCurrentUserBean((ResultCallback<ResultBean>) param -> {
            if (param.getResultCode() == 0) {
                UserBean userBean = (UserBean) param.getData();
                EncodeUtils.base64Encode(userBean.getUser_token().getBytes());
            }

            // A non-empty token is sent as an extra header, for example token "abc" gives
            // loadUrl(url, {app_token=abc}).
            if (token != null && !token.isEmpty()) {
                Map<String, String> token1 = new HashMap<>();
                token1.put("app_token", WebViewActivity.this.token);
                webView.loadUrl(url, token1);
            } else {
                webView.loadUrl(url);
            }
        });

        // Runs right after the callback is registered, before the page loads, and compares the
        // strings exactly.
        if (url != null && url.equals(BuildConfig.payUrl)) {
            isPaymentCenter = true;
        }
    }


    /**
     * The share handler is created and registered once, then reused; fullViewLayout is captured as
     * a bitmap at the time of the call.
     */
    public final void shareImage() {
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(this);
            shareHandler.registerApp();
        }
        Bitmap bitmap = ShareUtils.viewToBitmap(fullViewLayout);
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        ImageObject mediaObject = new ImageObject();
        mediaObject.setImageObject(bitmap);
        weiboMessage.imageObject = mediaObject;
        shareHandler.shareMessage(weiboMessage, false);
    }

    @Override
    public void onDestroy() {
        // The event is posted before teardown, while the activity is still whole.
        if (isPaymentCenter) {
            EventManager.getInstance().post("1024", this);
        }

        // The web view is removed from its parent before destroy; setting the field to null makes
        // the later null checks skip it.
        if (webView != null) {
            //清理记录
            webView.clearHistory();
            //先将webView从视图树上移除
            ViewGroup parent = (ViewGroup) webView.getParent();
            //如果容器不为空，则从容器中移除该webView
            if (parent != null) {
                parent.removeView(webView);
            }
            //销毁webView
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, Router.inject would read the old Intent's extras again.
        setIntent(intent);

        Router.inject(this);
        if (url != null && !url.isEmpty()) {
            url = EncodeUtils.urlDecode(url);
        }
        loadPage();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
        }

        // When the web view reports a pending H5 payment, AffirmPayDialog is shown and the flag
        // cleared, so the dialog does not appear again on the next resume.
        if (webView.isAliH5Pay()) {
            AffirmPayDialog affirmPayDialog = new AffirmPayDialog(this);
            affirmPayDialog.show();
            webView.setAliH5Pay(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (webView != null) {
            // JavaScript is turned off while the activity is not visible and turned back on in
            // onResume.
            webView.getSettings().setJavaScriptEnabled(false);
        }
    }
}
