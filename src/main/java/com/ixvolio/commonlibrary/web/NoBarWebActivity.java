/*
 * Activity at route /library/activity/noBarWeb that shows one page in an X5WebView. initView
 * injects url from the Intent, binds the layout's MyErrorUI overlay for loading and error states,
 * then loads url and focuses the view.
 */
package com.ixvolio.commonlibrary.web;

import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.webview.X5WebView;

@Route(path = "/library/activity/noBarWeb")
public class NoBarWebActivity extends BaseActivity {

    public X5WebView webView;
    @Autowired
    public String url;

    public MyErrorUI errorUi;

    @Override
    public int getContentView() {
        return R.layout.library_activity_no_bar_web;
    }

    @Override
    public void initView() {
        // Must run before loadWebPage; otherwise url is still null.
        Router.inject(this);

        webView = (X5WebView) findViewById(R.id.webView);
        errorUi = (MyErrorUI) findViewById(R.id.error_ui);
        webView.bindErrorUI(errorUi);

        loadWebPage();
    }

    public final void loadWebPage() {
        webView.loadUrl(url);
        webView.requestFocus();
    }

}
