/*
 * Embeds the live index web page as a fragment and reloads it whenever another part of the app
 * posts on RxBus tag "1006". It registers with RxBus in initView and unregisters in onDestroy, so
 * events only reach it between those two calls.
 */
package com.ixvolio.live.module;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.webview.MyJsUtils;
import com.ixvolio.commonlibrary.view.webview.X5WebView;
import com.ixvolio.live.R;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

@Route(path = "/live/fragment")
public class LiveFragment extends BaseMvpFragment<LivePresenter> implements BaseView {

    public X5WebView webView;
    public MyErrorUI errorUi;   //错误浮层

    @Override
    public int getLayoutId() {
        return R.layout.live_fragment;
    }

    @Override
    public void initView(View view) {

        RxBus.get().register(this);

        webView = view.findViewById(R.id.webView);
        errorUi = view.findViewById(R.id.error_ui);

        webView.bindErrorUI(errorUi);
        webView.loadUrl("https://live.example/webview/live_index");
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

    @Override
    public void onDestroy() {

        // Unregistering before super.onDestroy stops a late "1006" event from refreshing a web
        // view that is being torn down.
        RxBus.get().unregister(this);

        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the web view is driven from it; the payload is ignored,
     * so any post on this tag triggers a refresh.
     */
    @Subscribe(
            tags = {@Tag("1006")},
            thread = EventThread.MAIN_THREAD
    )
    public void receiveRxbus1006(Object obj){ //接收到刷新的通知
        MyJsUtils.refresh(webView);
    }
}
