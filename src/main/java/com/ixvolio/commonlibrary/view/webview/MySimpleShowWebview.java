/*
 * Wraps an Android WebView with a fixed set of settings, two JavaScript bridge objects and its own
 * page and chrome clients. Page-initiated navigation goes through MyViewClient: custom schemes are
 * handed to external apps as browsable intents, while http and https URLs are reloaded in this
 * view with optional extra headers. After each page finishes, injected scripts report every image
 * URL and intercept clicks inside the first news-wrap element, passing hrefs and image sources to
 * the bridge. Fullscreen custom views go into a holder on the bound activity's decor view, and
 * orientation is flipped on both show and hide. bindActivity must run before fullscreen works, and
 * onKeyDown reads the same state to decide what Back does.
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
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyVirtualKeyUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.web.FullscreenHolder;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class MySimpleShowWebview extends WebView {
    /**
     * Set only through bindActivity; while it is null the chrome client ignores show and hide
     * requests and onKeyDown finishes nothing.
     */
    public Activity mActivity;

    /**
     * Holder attached to the decor view for fullscreen content; after a hide it stays attached but
     * GONE until the next show removes it and creates a new one.
     */
    public FrameLayout flViewFullView;

    /**
     * Set when a custom view is shown and cleared when it is hidden; onKeyDown checks it to decide
     * whether Back should leave fullscreen first.
     */
    public View customView;

    /**
     * Kept in a field so showCustomView and hideCustomView can call the chrome client directly
     * instead of going through the WebView.
     */
    public WebChromeClient webChromeClient;

    /**
     * Set to true just before an alipay-scheme intent is launched and reset to false only if that
     * launch throws; nothing in this class clears it after a successful launch.
     */
    public boolean aliH5Pay = false;

    public boolean isAliH5Pay() {
        return aliH5Pay;
    }

    public void setAliH5Pay(boolean aliH5Pay) {
        this.aliH5Pay = aliH5Pay;
    }
    /**
     * On any other API level the caller's context comes back unchanged; on 21 and 22 a fresh
     * configuration context is created around it.
     */
    public static Context getFixedContext(Context context) {
        //当 Android 版本为 5.0 至 5.1 时，使用 createConfigurationContext 来更新 configuration
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return context.createConfigurationContext(new Configuration());
        return context;
    }

    public MySimpleShowWebview(Context context) {
        // Delegates to the three-argument constructor, where all setup happens, passing no
        // attributes and style 0.
        this(getFixedContext(context), null);
    }

    public MySimpleShowWebview(Context context, AttributeSet attrs) {
        this(getFixedContext(context), attrs, 0);
    }

    /**
     * Applies all settings first, then registers the bridges and installs the clients, so both
     * clients and bridges exist before any page can load.
     */
    @SuppressLint({"AddJavascriptInterface", "SetJavaScriptEnabled"})
    public MySimpleShowWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setAllowFileAccess(true);
        getSettings().setAllowFileAccessFromFileURLs(false);
        getSettings().setAllowContentAccess(true);

        // 支持缩放，默认为true。
        getSettings().setSupportZoom(true);
        // 设置内置的缩放控件。若为false，则该WebView不可缩放
        getSettings().setBuiltInZoomControls(true);
        // 隐藏原生的缩放控件
        getSettings().setDisplayZoomControls(false);
        //保存表单数据
        getSettings().setSaveFormData(true);
        // 开启 DOM storage API 功能
        getSettings().setDomStorageEnabled(true);
        //不使用缓存，只从网络获取数据.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持使用viewport属性
        getSettings().setUseWideViewPort(true);
        // 开启应用程序缓存
        getSettings().setAppCacheEnabled(true);
        //支持内容重新布局
        getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        //支持多窗口
        getSettings().setSupportMultipleWindows(true);
        //支持自动加载图片
        getSettings().setLoadsImagesAutomatically(true);
        //设置编码格式
        getSettings().setDefaultTextEncodingName("utf-8");
        //允许JS打开新窗口
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        // This call is static and affects every WebView in the process, not only this instance.
        WebView.setWebContentsDebuggingEnabled(true);
        /**
         * 硬件加速时 layertype 设置为 LAYER_TYPE_HARDWARE
         */
        if (isHardwareAccelerated()) {
            setLayerType(LAYER_TYPE_HARDWARE, null);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // 通过反射调用 setAllowUniversalAccessFromFileURLs
        try {
            // Looked up by name at runtime; if the method is missing, getMethod throws, the
            // exception is caught and only printed, and construction continues.
            Method m = getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (m != null) {
                m.invoke(getSettings(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSettings().setPluginState(WebSettings.PluginState.ON);

        // The injected page scripts reach these objects as window.imagelistener and
        // window.viewlistener.
        addJavascriptInterface(new MJavascriptInterface(getFixedContext(context)), "imagelistener");
        addJavascriptInterface(new MyJsViewListener(getFixedContext(context)), "viewlistener");
        webChromeClient = new MyWebChromeClient();
        setWebChromeClient(webChromeClient);
        setWebViewClient(new MyViewClient());
    }

    public class MyViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.d("");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The two scripts are injected once per finished page load; elements a page adds
            // afterwards are not picked up unless another load finishes.
            addImageClickListener(view);

        }

        /**
         * The base WebViewClient implementation forwards this request form to the string overload
         * below, so both callback forms end up in the same routing.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {


            return super.shouldOverrideUrlLoading(view, request);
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

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            if (url.startsWith("weixin://")) {
                try {
                    ActivityUtils.getTopActivity().startActivity(toBrowsableIntent(MyIntentUtils.createUriIntent(url)));
                    return true;
                } catch (Exception e) {
                    // Returning true even on failure keeps the WebView from trying to load the
                    // unknown scheme as a page.
                    MyToastUtils.showError("该手机没有安装微信");
                    return true;
                }
            }
            if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                try {
                    aliH5Pay = true;
                    ActivityUtils.getTopActivity().startActivity(toBrowsableIntent(MyIntentUtils.createUriIntent(url)));
                    return true;
                } catch (Exception e) {
                    aliH5Pay = false;
                    MyToastUtils.showError("该手机没有安装支付宝");
                    return true;
                }
            }
            // Headers for the in-view reload; the map stays empty unless the URL contains the host
            // checked below, in which case a fixed Referer is added.
            Map<String, String> map = new HashMap<>();
            if (url.contains("wx.tenpay.com")) {
                map.put("Referer", "https://pay.gamesite.example");
            }
            if (!url.startsWith("http")) {
                try {
                    Intent intent = toBrowsableIntent(MyIntentUtils.createUriIntent(url));
                    ActivityUtils.getTopActivity().startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    MyToastUtils.showError("您所打开的第三方App未安装！");
                }
                return true;
            } else {
                // Reloading explicitly instead of returning false is what lets the header map be
                // attached to the request.
                view.loadUrl(url, map);
                return true;
            }

        }
    }

    /**
     * Adds CATEGORY_BROWSABLE and clears the component and selector, so the intent can only
     * resolve through browsable intent filters rather than naming a target; the same intent object
     * is changed and returned.
     */
    private static Intent toBrowsableIntent(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    // 注入js函数监听
    public void addImageClickListener(WebView webView) {

        // Collects the src of every img element, in document order, and passes the array to
        // getImage on the imagelistener bridge; a page with no images sends an empty array.
        // Loading a javascript: URL runs the code in the current page.
        String js = "javascript:(function(){ " +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "var array=new Array();  " +
                "for(var j=0;j<objs.length;j++){ " +
                "array[j]=objs[j].src; " +
                "}  " +
                "window.imagelistener.getImage(array); " +
                "  })()";
        webView.loadUrl(js);
        // Attaches one click handler to the first element with class news-wrap and cancels the
        // click's default action; an anchor's href or an image's src is sent to whichever of the
        // message-handler or bridge methods exist, while an empty value or "javascript:;" is
        // ignored. If no such element exists, addEventListener throws inside the script and no
        // handler is attached.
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
     * Passes this WebView itself as the fullscreen view, together with a null callback.
     */
    public void showCustomView() {
        webChromeClient.onShowCustomView(MySimpleShowWebview.this, null);
    }

    public void hideCustomView() {
        webChromeClient.onHideCustomView();
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        super.loadUrl(url, additionalHttpHeaders);
    }


    /**
     * Pairs with onStop: the owner must forward both lifecycle calls, or scripts stay disabled
     * after a stop.
     */
    @Override
    public void onResume() {
        super.onResume();
        getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Not a WebView override; it turns JavaScript off until onResume turns it back on.
     */
    public void onStop() {
        getSettings().setJavaScriptEnabled(false);
    }


    /**
     * Moves a custom view into a fullscreen holder on the activity's decor view and back, hiding
     * this WebView and the virtual keys while fullscreen is shown.
     */
    public class MyWebChromeClient extends WebChromeClient {
        public CustomViewCallback mCallback;

        @Override
        public void onHideCustomView() {
            if (customView == null) return;
            if (mActivity == null) {
                return;
            }
            // switchScreen flips relative to the current orientation, which undoes the flip made
            // when the view was shown.
            switchScreen();

            if (flViewFullView != null) {
                flViewFullView.removeView(customView);
            }
            customView = null;
            if (null != mCallback) {
                mCallback.onCustomViewHidden();
            }
            MySimpleShowWebview.this.setVisibility(VISIBLE);
            flViewFullView.setVisibility(View.GONE);

            MyVirtualKeyUtils.showVirtualKey(mActivity);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
            // A second show while one is already active is refused at once by telling the caller
            // its view is hidden.
            if (customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            if (mActivity == null) {
                return;
            }
            switchScreen();
            FrameLayout decorView = (FrameLayout) mActivity.getWindow().getDecorView();
            // Detaches the holder left behind by the previous hide before a new one is created.
            if (flViewFullView != null) {
                decorView.removeView(flViewFullView);
            }
            flViewFullView = new FullscreenHolder(mActivity);
            flViewFullView.addView(view);
            decorView.addView(flViewFullView);
            customView = view;
            MySimpleShowWebview.this.setVisibility(GONE);
            flViewFullView.setVisibility(VISIBLE);
            // Kept so onHideCustomView can notify the same caller when fullscreen ends.
            mCallback = customViewCallback;
            MyVirtualKeyUtils.hideVirtualKey(mActivity);
        }
    }

    public void bindActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Back order: leave fullscreen if active; otherwise go back in history; otherwise blank the
     * page and finish the bound activity. Only that last case returns false, telling the caller
     * the key was not consumed.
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

    @Override
    public void destroy() {
        // History is cleared and the view detached from its parent before super.destroy; the
        // instance must not be used afterwards.
        clearHistory();
        ViewGroup parent = (ViewGroup) this.getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        super.destroy();
    }


    /**
     * 切换横竖屏
     */
    public void switchScreen() {
        // Portrait requests landscape; any other value, including landscape and undefined,
        // requests portrait. Needs mActivity to be set, which both chrome-client callers check
        // first.
        int ori = getResources().getConfiguration().orientation;     //获取屏幕方向
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            LogUtils.d("横屏");

        } else {
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            LogUtils.d("竖屏");
        }
    }

    /**
     * Removes the three named interfaces only on API 11 through 16 and does nothing on other
     * levels; any Throwable is caught and printed.
     */
    @SuppressLint({"ObsoleteSdkInt", "JavascriptInterface"})
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void removeJavascriptInterfaces(WebView webView) {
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
}
