/*
 * Shows the face verification failure screen: initView injects routed services, binds the return
 * icon and hint text, and sends their debounced clicks to onClick, which either closes the screen
 * or opens a community detail page through the injected PresenterService.
 */
package com.ixvolio.faceverify.module.verifyFail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.faceverify.R;

public class VerifyFailActivity extends BaseMvpActivity<VerifyFailPresenter> implements BaseView, View.OnClickListener {
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ImageView returnImage;
    public TextView hintText;

    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_fail;
    }


    @Override
    public void initView() {
        // Must run before any click reaches onClick, since the tv_hint branch calls
        // presenterService.
        Router.inject(this);
        returnImage= (ImageView) findViewById(R.id.iv_return);
        hintText= (TextView) findViewById(R.id.tv_hint);

        // Runs after findViewById so the listeners attach to the bound views rather than null
        // fields.
        setClickListeners();
    }

    public final void setClickListeners() {
        // Debounced clicks, 500 ms
        ClickUtils.applyGlobalDebouncing(new View[]{returnImage, hintText}, 500L, this);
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
    public void onClick(View view) {
        // Dispatch by view id; clicks on any other view do nothing.
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_hint) {
            presenterService.startToCommunityDetailUI("141194");
        }
    }
}
