/*
 * Displays a static screen that SecondVerifyActivity opens after a successful photo post or when
 * the audit status is "0". It uses the same header as the reject screen, and only the return
 * button is active. Pressing it does not finish the activity. Instead it starts an intent that
 * MyIntentUtils builds from a fixed app URI, which asks the main page to open its drawer.
 */
package com.ixvolio.faceverify.module.photoResult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.faceverify.R;

@Route(path = "/faceVerify/review")
public class ReviewActivity extends BaseMvpActivity<ReviewPresenter> implements BaseView, View.OnClickListener {

    public ImageView returnButton;
    public TextView titleText;
    public ImageView titleLogo;

    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_review;
    }

    @Override
    public void initView() {
        returnButton = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        titleText.setText("提交认证信息");
        titleText.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);
        setClickListeners();
    }

    public final void setClickListeners() {
        // Only the return button gets a listener, and its 0 ms window leaves taps unthrottled.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton}, 0, this);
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
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            // The openDrawer=true query parameter is passed on to the target screen, and this
            // handler leaves the activity unfinished.
            startActivity(MyIntentUtils.createUriIntent("exampleapp://app.example/app/main?openDrawer=true"));
        }
    }
}
