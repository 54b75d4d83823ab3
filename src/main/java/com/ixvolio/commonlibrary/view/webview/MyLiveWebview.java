/*
 * An android.webkit WebView that configures itself in the constructor for H5 content and registers
 * MJavascriptInterface as window.imagelistener. It installs a chrome client that moves fullscreen
 * video into a holder on the activity's decor view. Its view client re-injects the image and click
 * scripts after each page load and sends non-http URLs to other apps. The host must call
 * bindActivity before fullscreen or back handling can use the activity. It forwards the back key
 * to onKeyDown and calls onResume, onStop and destroy at the matching times.
 */
package com.ixvolio.commonlibrary.view.webview;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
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

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvolio.commonlibrary.utils.MyVirtualKeyUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.web.FullscreenHolder;

import java.lang.reflect.Method;

/**
 * des：H5和native交互
 */

public class MyLiveWebview extends WebView {
    /**
     * Set only by bindActivity. While null, fullscreen requests are ignored and onKeyDown finishes
     * nothing.
     */
    public Activity mActivity;
    /**
     * Non-null only while fullscreen video is shown; it blocks a second show and guards the hide
     * path.
     */
    public View customView;
    /**
     * Created for each fullscreen session, added to the decor view, then removed and set to null
     * on hide.
     */
    public FrameLayout flViewFullView;
    /**
     * Kept so that hideCustomView and showCustomView can call the client directly.
     */
    public WebChromeClient webChromeClient;

    public MyLiveWebview(Context context) {
        this(getFixedContext(context), (AttributeSet) null);
    }

    public MyLiveWebview(Context context, AttributeSet attributeSet) {
        this(getFixedContext(context), attributeSet, 0);
    }


    public MyLiveWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        // Runs before any page loads; it acts only on API 11 to 16.
        removeJavascriptInterfaces(this);

        getSettings().setLoadWithOverviewMode(true);
        getSettings().setAllowFileAccess(true);
        // File URLs may not read other file URLs; the reflection below also turns off universal
        // access from them.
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

        // Enable hardware acceleration
        if (isHardwareAccelerated()) {
            // Applies only when acceleration is already on for this view at construction time.
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        // Allow only passive mixed http/https content (images, media)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // API 21 and later only; older versions keep their default mixed-content handling.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        try {
            // getMethod throws rather than returning null when the method is absent. A missing
            // method therefore ends in the catch and leaves the setting as it was.
            Method m = getSettings().getClass().getMethod(
                    "setAllowUniversalAccessFromFileURLs", boolean.class);
            if (m != null) {
                m.invoke(getSettings(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        getSettings().setPluginState(WebSettings.PluginState.ON);

        // The scripts injected in onPageFinished call this object as window.imagelistener.
        addJavascriptInterface(new MJavascriptInterface(getFixedContext(context)), "imagelistener");

        webChromeClient = new MyWebChromeClient();
        this.setWebChromeClient(webChromeClient);
        this.setWebViewClient(new MyViewClient());
    }

    public void bindActivity(Activity activity) {
        this.mActivity = activity;
    }

    public class MyWebChromeClient extends WebChromeClient {

        /**
         * The player's callback, told when fullscreen ends.
         */
        public CustomViewCallback mCallback;

        private MyWebChromeClient() {
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (customView != null) {
                // A second request while one is active is refused at once by reporting the new
                // view as hidden.
                callback.onCustomViewHidden();
                return;
            }
            if (mActivity == null) {
                // Without a bound activity there is no decor to attach to, and the callback is not
                // called.
                return;
            }
            //切换横竖屏，并把视频 View 放入全屏容器
            switchScreen();
            // The decor view is cast to FrameLayout so the holder covers the whole window.
            FrameLayout decor = (FrameLayout) mActivity.getWindow().getDecorView();
            flViewFullView = new FullscreenHolder(mActivity);
            flViewFullView.addView(view);
            decor.addView(flViewFullView);
            customView = view;

            // The page is hidden while the video fills the holder.
            MyLiveWebview.this.setVisibility(View.GONE);
            flViewFullView.setVisibility(View.VISIBLE);

            mCallback = callback;

            //隐藏虚拟按键
            MyVirtualKeyUtils.hideVirtualKey(mActivity);

        }

        @Override
        public void onHideCustomView() {
            // Does nothing unless a show has succeeded.
            if (customView == null || mActivity == null) {
                return;
            }
            // Toggles orientation again, so a show and hide pair started in portrait goes to
            // landscape and back to portrait.
            switchScreen();
            if (flViewFullView != null) {
                flViewFullView.removeView(customView);
            }
            customView = null;
            if (mCallback != null) {
                mCallback.onCustomViewHidden();
            }
            MyLiveWebview.this.setVisibility(View.VISIBLE);
            flViewFullView.setVisibility(View.GONE);
            ((ViewGroup) mActivity.getWindow().getDecorView()).removeView(flViewFullView);
            flViewFullView = null;

            //显示虚拟按键
            MyVirtualKeyUtils.showVirtualKey(mActivity);

        }
    }

    //视频播放全屏时 横竖屏切换
    public void switchScreen() {
        // mActivity must be set. Any orientation other than portrait, landscape included, asks for
        // portrait.
        Configuration configuration = this.getResources().getConfiguration();
        //竖屏转横屏
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.d("横屏");
        } else {
            //竖屏
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.d("竖屏");
        }
    }

    /**
     * Returns true when back was consumed, either by leaving fullscreen or going back in history.
     * Otherwise it blanks the page, finishes the bound activity and returns false.
     */
    public boolean onKeyDown() {
        if (customView != null) {
            hideCustomView();
            return true;
        } else if (canGoBack()) {
            goBack();
            return true;
        } else { //当网页不可以返回时，就相当于按了返回键
            // Loading about:blank drops the current page before the activity is finished.
            loadUrl("about:blank");
            if (mActivity != null) {
                mActivity.finish();
            }
        }
        return false;
    }

    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    public void showCustomView() {
        // Puts this WebView itself into the fullscreen holder. With a null callback, nothing is
        // notified on hide, since mCallback is checked there.
        webChromeClient.onShowCustomView(this, null);
    }

    public class MyViewClient extends WebViewClient {

        private MyViewClient() {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldOverrideUrlLoading(webView, webResourceRequest);
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
            return super.shouldInterceptRequest(webView, webResourceRequest);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after each load, so the page must contain a news-wrap element again for the
            // click script to attach.
            addImageClickListener(view);// 页面加载完成后注入图片与链接的点击脚本
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.d("");
        }

        @Nullable
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String str) {
            return super.shouldInterceptRequest(webView, str);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL not starting with "http", such as a tel: or mailto: link, goes to an
            // external app; https also starts with "http".
            if (!url.startsWith("http")) {
                try {
                    // 非 http 链接交给外部 App 打开
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    // NEW_TASK is set because startActivity may get a context outside a task;
                    // SINGLE_TOP reuses a matching top activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    ActivityUtils.getTopActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // Reached when no installed app handles the URL, or when starting it fails for
                    // another reason.
                    MyToastUtils.showError("您所打开的第三方App未安装！");
                }
                return true;
            } else {
                // http and https pages load in this same view; returning true keeps the system
                // from loading them a second time.
                view.loadUrl(url);
                return true;
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Cancelling aborts the load of any page whose certificate has an error.
            handler.cancel(); // Refuse pages with invalid SSL certificates
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turns JS back on after onStop turned it off.
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * 停止时禁用 JS
     */
    public void onStop() {
        // Not a lifecycle override, so the host must call it.
        getSettings().setJavaScriptEnabled(false);
    }

    /**
     * 从父布局移除后再销毁
     */
    @Override
    public void destroy() {
        clearHistory();
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            // Detached from its parent before the base destroy runs.
            parent.removeView(this);
        }
        super.destroy();
    }


    /**
     * Remove unwanted javascript interfaces, so that untrusted third party
     * Javascript cannot interfere with the application
     *
     * @param webView to remove interfaces from
     */
    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeJavascriptInterfaces(WebView webView) {
        try {
            // Only API 11 to 16 are affected; other versions skip this.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                    Build.VERSION.SDK_INT < 17) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_");
                webView.removeJavascriptInterface("accessibility");
                webView.removeJavascriptInterface("accessibilityTraversal");
            }
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }

    /**
     * 在 android 21、22 上返回用默认 Configuration 创建的 Context，其它版本原样返回
     */
    public static Context getFixedContext(Context context) {
        // API 21 and 22 get a context with a default Configuration; every other version gets the
        // context passed in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build
                .VERSION_CODES.M) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }

    /**
     * Runs the same two scripts as addJsOfPreImage and addJsOfLinkOrPreImage in MyJsUtils, whose
     * methods take the com.tencent.smtt.sdk WebView type rather than this one. The image list is
     * sent first, then the click listener is attached.
     */
    private void addImageClickListener(WebView webView) {
        //收集页面中所有img的地址，交给 imagelistener.getImage
        webView.loadUrl("javascript:(function(){ var objs = document.getElementsByTagName(\"img\");" +
                " var array=new Array();  for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }  window.imagelistener.getImage(array);   })()");
        //再添加链接与图片的点击事件
        webView.loadUrl(
                "javascript:(function(){ " +
                        "var n_d = document.getElementsByClassName('news-wrap')[0];\n" +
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
                        "})" +
                        "})()");
    }


}
