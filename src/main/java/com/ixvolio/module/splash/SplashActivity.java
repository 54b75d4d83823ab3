/*
 * Shows a splash screen that either waits out a server-driven ad or goes straight to
 * Main2Activity. onCreate sets up the window and views. If the stored "appPrivacy" value is "8" it
 * loads the ad at once; otherwise it loads it after the AppHintDialog click. On success, loadAD
 * shows the image, applies the skip rule and link, and starts a countdown that ends in goToMain.
 * adClicked links onClick, the countdown and onResume: opening the ad link stops the countdown
 * from leaving, and the next resume leaves instead.
 */
package com.ixvolio.module.splash;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.app.LibApplication;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.adBean.ADBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyRxUtils;
import com.ixvolio.commonlibrary.view.dialog.AppHintDialog;
import com.ixvolio.module.main.Main2Activity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * 启动页
 */
public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Filled by injection in onCreate; loadAD calls it without a null check, so injection must run
     * before loadAD.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public boolean adClicked;

    public TextView countDownView;
    public ImageView adImage;
    public LinearLayout skipLayout, adLayout;
    public TextView skipButton;

    //是否可跳过
    public boolean skippable = true;
    //倒计时时间/秒
    public int countDownSeconds = 2;
    public String jumpLink = null;

    /**
     * Must run after setContentView, since findViewById searches the inflated layout. The three
     * views share a 500 ms debounce window and all send their clicks to onClick.
     */
    public void initView() {
        countDownView = findViewById(2131363289);
        skipLayout = findViewById(2131362504);
        adImage = findViewById(2131362123);
        skipButton = findViewById(2131363244);
        adLayout = findViewById(2131362423);

        ClickUtils.applyGlobalDebouncing(new View[]{skipLayout, adImage, adLayout}, 500L, this);
    }

    /**
     * Passes countDownSeconds minus one to MyRxUtils.countDown and shows each emitted value. It
     * goes to main on error, or on completion unless the ad was clicked. AutoDispose ends the
     * subscription at ON_DESTROY. Example: a server time of "5" gives countDownSeconds 5 and
     * countDown(4).
     */
    public void startCountDown() {
        LogUtils.d("countDown start");
        MyRxUtils.countDown(this.countDownSeconds - 1)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(v -> countDownView.setText(v + ""), e -> {
                    goToMain();
                }, () -> {
                    if (!adClicked) {
                        goToMain();
                    }
                });
    }

    /**
     * There are four ways out: no network, a non-zero result code and missing data or screen data
     * each call goToMain at once. Otherwise the ad is shown and the countdown decides the exit.
     */
    public final void loadAD() {
        if (NetworkUtils.isConnected()) {
            presenterService.getAD(new ResultCallback<ResultBean<ADBean>>() {
                @Override
                public void callBack(ResultBean<ADBean> result) {
                    if (result.getResultCode() == 0) {
                        if (result.getData() != null && result.getData().getScreen_data() != null) {
                            //显示广告
                            ADBean adBean = result.getData();
                            adImage.setVisibility(View.VISIBLE);
                            countDownView.setText(adBean.getScreen_data().getTime() + "");
                            RequestBuilder<Drawable> requestBuilder = Glide.with(SplashActivity.this).load(adBean.getScreen_data().getImages());

                            // Both callbacks return false, so Glide still applies its default
                            // handling to adImage. The skip and ad layouts become visible only
                            // once the image is ready, and stay as they are if loading fails.
                            requestBuilder.listener(new RequestListener<Drawable>() {

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    skipLayout.setVisibility(View.VISIBLE);
                                    adLayout.setVisibility(View.VISIBLE);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                            });
                            requestBuilder.into(adImage);

                            // An is_skip of "0" hides the skip button and makes onClick ignore
                            // skip taps. Any other value shows the button and allows skipping.
                            if (adBean.getScreen_data().getIs_skip().equals("0")) {
                                skipButton.setVisibility(View.GONE);
                                skippable = false;
                            } else {
                                skipButton.setVisibility(View.VISIBLE);
                                skippable = true;
                            }

                            jumpLink = adBean.getScreen_data().getJump_link();
                            // The server time string is parsed here, so it must be set before
                            // startCountDown reads countDownSeconds.
                            countDownSeconds = Integer.valueOf(adBean.getScreen_data().getTime());
                            startCountDown();
                        } else
                            goToMain();
                    } else
                        goToMain();
                }
            });
        } else {
            goToMain();
        }
    }

    public void goToMain() {
        LogUtils.d("toMain");
        ActivityUtils.startActivity(Main2Activity.class);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //跳过
            case 2131362504: {
                if (skippable) {
                    goToMain();
                }
                break;
            }
            //广告
            case 2131362123:
            case 2131362423: {
                // adClicked is set before launching, so a countdown that completes while the link
                // is open leaves the exit to onResume. Links starting with "http" go through
                // ActivityUtils; other links use the activity's own startActivity.
                if (jumpLink != null && !TextUtils.isEmpty(jumpLink)) {
                    adClicked = true;
                    if (jumpLink.startsWith("http"))
                        ActivityUtils.startActivity(MyIntentUtils.createUriIntent(jumpLink));
                    else
                        startActivity(MyIntentUtils.createUriIntent(jumpLink));
                }
                break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LibApplication.APP_STATUS = 1;
        super.onCreate(savedInstanceState);
        setContentView(2131558433);
        // Display cutout mode exists only from API 28, the first level above O_MR1. Short-edges
        // mode lets the window extend into the cutout on the short edges.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }

        Router.inject(this);

        initView();

        // When the value is not "8", loadAD runs only from the dialog's click listener. When it is
        // "8", LibApplication.afterInit runs first and the ad loads immediately.
        if (!SPUtils.getInstance().getString("appPrivacy").equals("8")) {
            AppHintDialog dialog = new AppHintDialog(this);
            dialog.setOnClick(view -> loadAD());
            dialog.show();

        } else { //初始化APP
            LibApplication.afterInit();
            loadAD();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from an opened ad link clears the flag and goes to main, taking over the
        // countdown exit that was skipped while adClicked was true.
        if (adClicked) {
            adClicked = false;
            goToMain();
        }
    }
}
