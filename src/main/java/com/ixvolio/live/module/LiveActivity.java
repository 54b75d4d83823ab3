/*
 * Full-screen host for the live index web page with a back button and a search button. initView
 * injects routed fields, looks up the views, binds the error overlay to the web view, loads the
 * page and wires both buttons to onClick. The search button hands off to the injected
 * presenterService, so injection has to happen before any click. The loading and error callbacks
 * are left empty.
 */
package com.ixvolio.live.module;

import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.webview.X5WebView;
import com.ixvolio.live.R;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

@Route(path = "/live/activity")
public class LiveActivity extends BaseMvpActivity<LivePresenter> implements BaseView , View.OnClickListener {

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public X5WebView webView;
    public MyErrorUI errorUi;   //错误浮层
    public ImageView returnButton;
    public ImageView searchButton;

    @Override
    public int getContentView() {
        return R.layout.live_activity;
    }

    @Override
    public void initView() {

        // Fills presenterService from the "/presenter/service" route; without this step onClick on
        // the search button would find the field null.
        Router.inject(this);

        webView = findViewById(R.id.webView);
        errorUi = findViewById(R.id.error_ui);
        returnButton = findViewById(R.id.iv_return);
        searchButton = findViewById(R.id.iv_search);

        // Bound before loadUrl so that a failure on the very first load already has its overlay to
        // show.
        webView.bindErrorUI(errorUi);
        webView.loadUrl("https://live.example/webview/live_index");

        searchButton.setVisibility(View.VISIBLE);

        bindClickListeners();
    }

    public final void bindClickListeners() {

        ClickUtils.applyGlobalDebouncing(new View[]{returnButton,searchButton},0L,this);
    }

    @Override
    public void onClick(View v) {

        int vid = v.getId();

        if(vid == R.id.iv_return){ //返回

            finish();
        }  else if(vid == R.id.iv_search){

            presenterService.startToLiveSearchUI();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
