/*
 * Shows a static photo example screen whose only action is the return button, which finishes the
 * activity; it makes no requests.
 */
package com.ixvolio.faceverify.module.bgPhoto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.faceverify.R;

public class ExamplesActivity extends BaseMvpActivity<ExamplesPresenter> implements BaseView, View.OnClickListener {
    public ImageView returnButton;
    public TextView titleText;
    public ImageView titleLogo;


    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_examples;
    }

    @Override
    public void initView() {
        // The title bar views come from the shared layout; the text title is shown and the logo
        // hidden, as on the submission screen.
        returnButton = findViewById(R.id.iv_return);
        titleText = findViewById(R.id.tv_title);
        titleLogo = findViewById(R.id.iv_title_logo);
        titleText.setText("照片示例");
        titleText.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);
        // Only the return button is bound, so onClick never receives any other id.
        bindClicks();
    }

    public final void bindClicks() {
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton}, 0L, this);
    }

    @Override
    public void onError(Throwable throwable) {

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        }
    }

    /**
     * The loading hooks do nothing because nothing on this screen loads.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
