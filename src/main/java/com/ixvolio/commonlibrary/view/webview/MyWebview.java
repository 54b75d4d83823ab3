/*
 * Configures a WebView that shows pages without letting them navigate anywhere: MyViewClient
 * consumes every page-initiated URL change, so only URLs the app loads itself are displayed. After
 * each page finishes, two injected scripts report image URLs and intercept link and image clicks
 * in the first news-wrap element, passing them to the object registered as imagelistener. All
 * three constructors share init, which applies the settings, removes certain built-in bridge names
 * on old API levels, registers the bridge and installs both clients. Fullscreen custom views use a
 * holder that is added to and removed from the bound activity's decor view, with orientation
 * toggled each time, so bindActivity must be called before they work.
 */
package com.ixvolio.commonlibrary.view.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.utils.MyVirtualKeyUtils;
import com.ixvolio.commonlibrary.web.FullscreenHolder;

import java.lang.reflect.Method;

public class MyWebview extends WebView {
    /**
     * On API 21 and 22 a configuration context is created around the caller's context; on every
     * other level the same context is returned.
     */
    public static Context getFixedContext(Context context) {
        //当 Android 版本为 5.0 至 5.1 时，使用 createConfigurationContext 来更新 configuration
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

    /**
     * Stays null until bindActivity; while it is null, fullscreen requests are ignored and
     * onKeyDown finishes nothing.
     */
    public Activity mActivity;
    public FrameLayout flViewFullView;
    /**
     * Set when a custom view is shown and cleared when it is hidden; onKeyDown uses it to route
     * Back to fullscreen exit first.
     */
    public View customView;
    public WebChromeClient webChromeClient;

    /**
     * Only the super call receives the adjusted context; init gets the caller's original context
     * and adjusts it again for the bridge.
     */
    public MyWebview(Context context) {
        super(getFixedContext(context));
        init(context);
    }

    public MyWebview(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
        init(context);
    }

    public MyWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        init(context);
    }

    /**
     * Settings come first, then the bridge, then the clients, so both clients are in place before
     * the first load.
     */
    private void init(Context context) {
        getSettings().setJavaScriptEnabled(true);
        /**
         * 移除JavaScript接口
         */
        removeJavascriptInterfaces(this);

        /**
         * 以概览模式加载页面，内容宽度适配屏幕
         */
        getSettings().setLoadWithOverviewMode(true);
        /**
         * 支持File协议
         */
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowContentAccess(true);
        /**
         * 支持缩放，默认为true。
         * 设置内置的缩放控件。
         * 若为false，则该WebView不可缩放
         */
        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        /**
         * 隐藏原生的缩放控件
         */
        getSettings().setDisplayZoomControls(false);
        /**
         * 保存表单数据
         */
        getSettings().setSaveFormData(true);

        getSettings().setAppCacheEnabled(true);
        /**
         * 缓存模式 LOAD_DEFAULT：根据cache-control决定是否从网络上取数据。
         */
        getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        /**
         * 支持使用viewport属性
         */
        getSettings().setUseWideViewPort(true);
        /**
         * 设置编码格式
         */
        getSettings().setDefaultTextEncodingName("utf-8");

        /**
         * 使用 localStorage 则必须打开
         * 开启 DOM storage API 功能
         */
        getSettings().setDomStorageEnabled(true);
        /**
         * 支持自动加载图片
         */
        getSettings().setLoadsImagesAutomatically(true);

        /**
         * 使用普通布局算法渲染
         */
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);

        getSettings().setSupportMultipleWindows(true);
        /**
         * 允许JS自动打开新窗口
         */
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        if (isHardwareAccelerated()) {
            /**
             * 硬件加速时 layertype 设置为 LAYER_TYPE_HARDWARE
             */
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            /**
             * 混合内容模式
             * MIXED_CONTENT_NEVER_ALLOW: 安全页面中不加载不安全来源的内容
             */
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        /**
         * 通过反射禁止 file URL 中的 JS 访问任意来源
         */
        try {
            // Resolved by name at runtime; a missing method makes getMethod throw, and the
            // exception is only printed so init carries on.
            Method m = getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (m != null) {
                m.invoke(getSettings(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSettings().setPluginState(WebSettings.PluginState.ON);

        // The only bridge added here; both injected scripts call into it as window.imagelistener.
        addJavascriptInterface(new MJavascriptInterface(getFixedContext(context)), "imagelistener");
        webChromeClient = new MyWebChromeClient();
        setWebChromeClient(webChromeClient);
        setWebViewClient(new MyViewClient());
    }

    /**
     * Private constructor, so only this class can create and install it.
     */
    public class MyViewClient extends WebViewClient {

        private MyViewClient() {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Only logs; the base callback is not called.
            LogUtils.d("");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both scripts run in the current page as javascript: URLs, the link handler first and
            // then the image list.
            addlinklistener(view);
            addImageClickListener(view);
        }

        /**
         * Returning true for every request swallows link clicks, redirects and form navigations;
         * URLs passed to loadUrl by the app are not routed through this callback.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // 拦截所有跳转，不在 webview 内加载
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书错误时按默认处理，取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @TargetApi(android.os.Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

    }

    /**
     * 移除系统注入的 JS 接口
     */
    @SuppressLint({"ObsoleteSdkInt", "JavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeJavascriptInterfaces(WebView webView) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    webView.removeJavascriptInterface("searchBoxJavaBridge_");
                    webView.removeJavascriptInterface("accessibility");
                    webView.removeJavascriptInterface("accessibilityTraversal");
                }
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * js注入 跳转到link
     */
    private void addlinklistener(WebView webView) {
        // Adds one click handler to the first news-wrap element and cancels the default action; an
        // anchor's href or an image's src goes to whichever message-handler or bridge methods
        // exist, while an empty value or "javascript:;" is ignored. Without such an element the
        // script throws before attaching anything.
        String js2 = "javascript:(function(){ var n_d = document.getElementsByClassName('news-wrap')[0];\n" +
                "n_d.addEventListener('click', function (e) {\n" +
                "    e.stopPropagation && e.stopPropagation();\n" +
                "    e.preventDefault && e.preventDefault();\n" +
                "    var target = e.target || window.event.target; \n" +
                "    if (target.nodeName.toLowerCase() == 'a') {\n" +
                "        var href = target.getAttribute('href');\n" +
                "        if (href == '' || href == 'javascript:;') return;\n" +
                "        window.webkit &&\n" +
                "            window.webkit.messageHandlers &&\n" +
                "            window.webkit.messageHandlers.route &&\n" +
                "            window.webkit.messageHandlers.route.postMessage(href);\n" +
                "        window.imagelistener &&\n" +
                "            window.imagelistener.link &&\n" +
                "            window.imagelistener.link(href);\n" +
                "    } else if (target.nodeName.toLowerCase() == 'img') {\n" +
                "        var src = target.getAttribute('src');\n" +
                "        if (src == '' || src == 'javascript:;') return;\n" +
                "        window.webkit &&\n" +
                "            window.webkit.messageHandlers &&\n" +
                "            window.webkit.messageHandlers.clickImage &&\n" +
                "            window.webkit.messageHandlers.clickImage.postMessage(src);\n" +
                "        window.imagelistener &&\n" +
                "            window.imagelistener.imagePosition &&\n" +
                "            window.imagelistener.imagePosition(src);\n" +
                "    }\n" +
                "})})()";
        webView.loadUrl(js2);
    }

    /**
     * js注入 跳转到image
     */
    private void addImageClickListener(WebView webView) {
        // Sends the src of every img element, in document order, to getImage on the bridge; a page
        // with no images sends an empty array.
        String js = "javascript:(function(){ " +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}  " +
                "window.imagelistener.getImage(array); " +
                "  })()";
        webView.loadUrl(js);
    }

    /**
     * Fullscreen handling for custom views, sharing customView, flViewFullView and mActivity with
     * the outer WebView.
     */
    public class MyWebChromeClient extends WebChromeClient {
        public CustomViewCallback mCallback;

        private MyWebChromeClient() {
        }

        @Override
        public void onHideCustomView() {
            if (customView == null) return;
            if (mActivity == null) {
                return;
            }
            // Flips relative to the current orientation, undoing the flip made on show.
            switchScreen();
            // The holder is also detached from the decor view, so no stale holder remains and each
            // show can add a fresh one without cleanup.
            if (flViewFullView != null) {
                flViewFullView.removeView(customView);
                ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(flViewFullView);
            }
            customView = null;
            if (null != mCallback) {
                mCallback.onCustomViewHidden();
            }
            MyWebview.this.setVisibility(VISIBLE);
            flViewFullView.setVisibility(View.GONE);
            MyVirtualKeyUtils.showVirtualKey(mActivity);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // Refuses a second view while one is shown by reporting it hidden straight away.
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            if (mActivity == null) {
                return;
            }
            switchScreen();
            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            // A new holder is made on every show; the previous one was already detached by
            // onHideCustomView.
            flViewFullView = new FullscreenHolder(mActivity);
            flViewFullView.addView(view);
            decorView.addView(flViewFullView);
            customView = view;
            MyWebview.this.setVisibility(GONE);
            flViewFullView.setVisibility(VISIBLE);
            mCallback = customViewCallback;
            // Stored so the same caller is told when fullscreen ends.
            MyVirtualKeyUtils.hideVirtualKey(mActivity);
        }
    }

    /**
     * Required before fullscreen or the activity finish in onKeyDown can take effect.
     */
    public void bindActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Back order: exit fullscreen, else go back in history, else blank the page and finish the
     * bound activity; only the last path returns false so the caller can treat the key as
     * unhandled.
     */
    public boolean onKeyDown() {
        if (customView != null) {
            hideCustomView();
            return true;
        } else if (canGoBack()) {
            goBack();
            return true;
        } else {
            loadUrl("about:blank");
            if (mActivity != null) {
                mActivity.finish();
            }
        }
        return false;
    }

    /**
     * Re-enables JavaScript after onStop disabled it; the owner has to forward both calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSettings().setJavaScriptEnabled(true);
    }

    public void onStop() {
        getSettings().setJavaScriptEnabled(false);
    }

    /**
     * Clears history and detaches from the parent before super.destroy; the view is unusable
     * afterwards.
     */
    @Override
    public void destroy() {
        clearHistory();
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        super.destroy();
    }

    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    /**
     * Makes this WebView itself the fullscreen view and passes a null callback.
     */
    public void showCustomView() {
        webChromeClient.onShowCustomView(MyWebview.this, null);
    }

    /**
     * 切换横竖屏
     */
    public void switchScreen() {
        // Portrait leads to a landscape request; every other orientation value leads to a portrait
        // request. mActivity must be non-null, which both callers check first.
        int ori = getResources().getConfiguration().orientation;
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.d("横屏");
        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.d("竖屏");
        }
    }

}
