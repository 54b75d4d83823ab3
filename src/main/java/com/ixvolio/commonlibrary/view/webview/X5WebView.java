/*
 * A WebView from the smtt SDK that sets a fixed group of settings when built, drives an optional
 * MyErrorUI overlay from page-load events, and shows fullscreen custom views (such as video) over
 * the host Activity's window. Both constructors install the same client, the same chrome client
 * and the same settings. The loadFailed flag is shared by onPageStarted, onReceivedError and
 * onPageFinished, so an error stays visible after a failed load ends. Fullscreen needs
 * bindActivity first. customView, flViewFullView and mCallback carry the fullscreen state from
 * onShowCustomView to onHideCustomView.
 */
package com.ixvolio.commonlibrary.view.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.utils.MyVirtualKeyUtils;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.web.FullscreenHolder;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.Method;

public class X5WebView extends WebView {
    /**
     * Returning true after loadUrl keeps every navigation inside this same view.
     */
    public WebViewClient client = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each new page clears the failure flag, so an earlier error does not keep the overlay
            // up; the overlay then switches to its loading state.
            loadFailed = false;
            if (errorUI != null) {
                errorUI.setVisibility(VISIBLE);
                errorUI.showLoaging();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The overlay is only hidden when no error came in since the page started, so a finish
            // callback that follows onReceivedError leaves the error display showing.
            if (errorUI != null && !loadFailed) {
                errorUI.hideLoading();
                errorUI.setVisibility(GONE);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The flag is set before the overlay changes, so the onPageFinished check that follows
            // sees it.
            loadFailed = true;
            if (errorUI != null) {
                errorUI.hideLoading();
                errorUI.showError();
            }
        }
    };
    /**
     * Overlay that shows loading while a page loads and the network error (with refresh) when it
     * fails; set with bindErrorUI.
     */
    public MyErrorUI errorUI;
    /**
     * True from onReceivedError until the next onPageStarted.
     */
    public boolean loadFailed;
    public TextView title;
    /**
     * Holder created in onShowCustomView and added to the Activity's decor view; it is removed
     * again in onHideCustomView.
     */
    public FrameLayout flViewFullView;
    /**
     * Required for orientation changes and for the decor view; while it is null, fullscreen show
     * and hide requests are ignored.
     */
    public Activity mActivity;
    /**
     * Non-null only while a fullscreen view is shown; it blocks a second show until the first is
     * hidden.
     */
    public View customView;
    public WebChromeClient webChromeClient;

    /**
     * Constructor used for layout inflation; the client and chrome client are set before
     * initWebViewSettings.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(client);
        webChromeClient = new MyWebChromeClient();
        setWebChromeClient(webChromeClient);
        initWebViewSettings();
        getView().setClickable(true);
    }

    /**
     * Must be called before fullscreen video can work.
     */
    public void bindActivity(Activity activity){
        this.mActivity = activity;
    }

    /**
     * Refresh calls reload(), which goes back through onPageStarted and clears loadFailed.
     */
    public void bindErrorUI(MyErrorUI errorUI) {
        this.errorUI = errorUI;
        errorUI.setOnRefreshClick(v -> reload());
    }

    /**
     * Flips orientation from the current configuration: portrait goes to landscape, and any other
     * value goes to portrait. Both show and hide call it, so each call undoes the previous one; it
     * needs mActivity to be non-null.
     */
    public void switchScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.d("横屏");
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.d("竖屏");
        }
    }

    /**
     * File and content access are allowed, but file URLs may not reach other files. Scripts may
     * open windows, and media plays without a user gesture.
     */
    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();

        getSettings().setJavaScriptEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowContentAccess(true);
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);
        getSettings().setSaveFormData(true);
        getSettings().setAppCacheEnabled(true);
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getSettings().setUseWideViewPort(true);
        getSettings().setDefaultTextEncodingName("utf-8");
        getSettings().setDomStorageEnabled(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        getSettings().setSupportMultipleWindows(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A hardware layer is only requested when the view is already hardware accelerated.
        if(isHardwareAccelerated()){
            setLayerType(View.LAYER_TYPE_HARDWARE,null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 5.0以上以兼容模式加载http和https混合的页面(不安全的脚本等主动内容不加载)
            getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The universal file-URL access setter is looked up by name on the runtime settings class;
        // if it is missing, the exception is printed and that setting is skipped.
        try {

            Method m = getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);

            if (m != null) {

                m.invoke(webSetting, false);

            }

        } catch (Exception e) {

            e.printStackTrace();

        }
        getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    /**
     * Programmatic constructor with the same setup as the inflation one, plus a background colour.
     */
    public X5WebView(Context context) {
        super(context);
        setWebViewClient(client);
        webChromeClient = new MyWebChromeClient();
        setWebChromeClient(webChromeClient);
        initWebViewSettings();
        getView().setClickable(true);
        this.setBackgroundColor(85621);
    }

    /**
     * The private constructor means only the enclosing view creates it; it handles entering and
     * leaving fullscreen.
     */
    public class MyWebChromeClient extends WebChromeClient {
        /**
         * Saved in onShowCustomView and notified in onHideCustomView.
         */
        public IX5WebChromeClient.CustomViewCallback mCallback ;

        private MyWebChromeClient() {
        }

        //全屏时视频相关功能
        @Override
        public void onHideCustomView() {
            if (customView == null) {
                return;
            }
            if (mActivity == null) {
                return;
            }
            // Restores the orientation that onShowCustomView switched away from.
            switchScreen();

            // The custom view is detached from the holder before the holder is removed from the
            // window.
            if (flViewFullView != null) {
                flViewFullView.removeView(customView);
                ((FrameLayout) mActivity.getWindow().getDecorView()).removeView(flViewFullView);
            }
            // Cleared so that a later onShowCustomView is accepted.
            customView = null;

            // Tells the engine that fullscreen has ended.
            if (mCallback != null) {
                mCallback.onCustomViewHidden();
            }

            // 显示web_view控件
            X5WebView.this.setVisibility(VISIBLE);
            flViewFullView.setVisibility(GONE);
            MyVirtualKeyUtils.showVirtualKey(mActivity);
        }

        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            // A request made while one view is already shown is refused at once by reporting that
            // view as hidden.
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            if (mActivity == null) {
                return;
            }
            switchScreen();

            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            // A new holder is made each time and placed over the whole window through the decor
            // view.
            flViewFullView = new FullscreenHolder(mActivity);
            flViewFullView.addView(view);
            decorView.addView(flViewFullView);

            customView = view;
            // The page is hidden while the fullscreen holder is shown, and the virtual keys are
            // hidden below.
            X5WebView.this.setVisibility(GONE);
            flViewFullView.setVisibility(VISIBLE);

            mCallback = customViewCallback;
            MyVirtualKeyUtils.hideVirtualKey(mActivity);
        }
    }
}
