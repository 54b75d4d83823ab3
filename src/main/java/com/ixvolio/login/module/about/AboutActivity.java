/*
 * Shows the about screen: initView fills the version label from the app's version name, loads the
 * app logo into logoView through MyGlideUtils, and closes the activity when the return icon is
 * tapped. The BaseView loading and error callbacks do nothing here.
 */
package com.ixvolio.login.module.about;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.blankj.utilcode.util.AppUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.login.R;

public class AboutActivity extends BaseMvpActivity<AboutPresenter> implements BaseView {

    public ImageView returnView;
    public TextView versionText;
    public ImageView logoView;

    @Override
    public int getContentView() {
        return R.layout.login_activity_about;
    }

    @Override
    public void initView() {
        versionText = findViewById(R.id.tv_app_version);
        returnView = findViewById(R.id.iv_return);
        logoView = findViewById(R.id.iv_logo);
        // The version name gets a "V" prefix, so a version name of 1.2.0 shows as V1.2.0.
        versionText.setText("V" + AppUtils.getAppVersionName());
        MyGlideUtils.loadCornerImage(this, R.mipmap.app_logo, 40, logoView);
        returnView.setOnClickListener(v -> {
            finish();
        });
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
