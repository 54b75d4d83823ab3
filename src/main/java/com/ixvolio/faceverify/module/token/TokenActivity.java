/*
 * Shows a rotating code for the current account, but only after a chain of login and
 * face-verification checks passes. Otherwise it shows an error panel whose button leads to the
 * missing step. initView starts loadLoginStatus, which either sets errorState for onClick or
 * reveals the data panel and starts loadToken, startCountdown and loadUserInfo. loadToken renders
 * the code from the stored dynamic token; when none is stored, it asks TokenPresenter for the
 * secret key, which comes back through onTokenReceived. A 30-second countdown reloads the code at
 * the start of each window, and an RxBus event tagged 1000 rechecks the face status and shows the
 * code again.
 */
package com.ixvolio.faceverify.module.token;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.QualifyBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.dao.DaoUtilsStore;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.faceverify.R;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.faceverify.utils.FaceVerityTimeUtils;
import com.ixvolio.faceverify.utils.TokenUtils;
import com.ixvolio.faceverify.utils.google.DependencyInjector;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

@Route(path = "/auth/password")
public class TokenActivity extends BaseMvpActivity<TokenPresenter>  implements BaseView, View.OnClickListener {

    /**
     * Stays null until Router.inject runs in initView; every login, status and navigation call
     * goes through it.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Shows the seconds left in the current 30-second window; each countdown tick rewrites its
     * value and its drawable.
     */
    public ProgressBar progressBar;
    public ImageView ivReturn;
    public TextView tvTitle;
    public ImageView ivTitleLogo;
    public ImageView ivHeader;
    public TextView tvName;
    public TextView tvAccount;
    public TextView tvChangeAccount;
    /**
     * tvFirst through tvSix each hold one character of the code, in order; renderToken fills them.
     */
    public TextView tvFirst;
    public TextView tvSecond;
    public TextView tvThird;
    public TextView tvFour;
    public TextView tvSix;
    public TextView tvFive;
    /**
     * llData and llError are always switched together, so only one of the two panels shows.
     */
    public LinearLayout llData;

    @Override
    public int getContentView() {
        return R.layout.faceverify_activity_token;
    }

    public LinearLayout llError;
    /**
     * loadLoginStatus writes this value and onClick reads it to pick where btnError leads. Result
     * code 30002 leaves it unchanged but hides the button, so no route is taken from that state.
     */
    public int errorState=0;//0 未登录，1 未认证，2表示未认证或未录入人脸


    public TextView tvDesc;
    public TextView btnError;

    /**
     * Made visible only by checkNotificationPermission; ivClose and tvToSetting hide it again.
     */
    public LinearLayout llMessage;

    public ImageView ivClose;
    public TextView tvToSetting;

    @Override
    public void initView() {
        // Registers before any status call, so receiveRxbus1000 can receive events; onDestroy
        // unregisters it.
        RxBus.get().register(this);
        // Must run before loadLoginStatus, which uses presenterService at once.
        Router.inject(this);
        DependencyInjector.configureForProductionIfNotConfigured(this);

        // Created before loadLoginStatus, because loadToken may reach mPresenter.fetchSecretKey
        // when no dynamic token is stored.
        mPresenter = new TokenPresenter(this);

        progressBar = findViewById(R.id.progress_bar);
        ivReturn = findViewById(R.id.iv_return);
        tvTitle = findViewById(R.id.tv_title);
        ivTitleLogo = findViewById(R.id.iv_title_logo);
        ivHeader = findViewById(R.id.iv_header);
        tvName = findViewById(R.id.tv_name);
        tvAccount = findViewById(R.id.tv_account);
        tvChangeAccount = findViewById(R.id.tv_change_account);

        tvFirst = findViewById(R.id.tv_first);
        tvSecond = findViewById(R.id.tv_second);
        tvThird = findViewById(R.id.tv_third);
        tvFour = findViewById(R.id.tv_four);
        tvFive = findViewById(R.id.tv_five);
        tvSix = findViewById(R.id.tv_six);
        llData = findViewById(R.id.ll_data);
        llError=findViewById(R.id.ll_error);
        tvDesc=findViewById(R.id.tv_desc);
        btnError=findViewById(R.id.btn_error);

        llMessage=findViewById(R.id.ll_message);
        ivClose=findViewById(R.id.iv_close);
        tvToSetting=findViewById(R.id.tv_to_setting);

        tvTitle.setVisibility(View.VISIBLE);
        ivTitleLogo.setVisibility(View.GONE);
        tvTitle.setText("我的令牌");
        loadLoginStatus();
        addListener();
        // Only ever shows the banner; hiding it is left to the two click handlers.
        checkNotificationPermission();
    }
    /**
     * 检测通知权限是否开启，未开启时显示提示
     */
    public final void checkNotificationPermission(){
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        boolean isEnabled = notificationManager.areNotificationsEnabled();
        if(!isEnabled){
            llMessage.setVisibility(View.VISIBLE);
        }
    }

    public final void loadLoginStatus(){
        presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                // Codes -1 and 30001 mean not logged in and 30002 shows the library_toast_ban
                // text. Every other code, including 0, moves on to the user status check.
                switch (bean.getResultCode()) {
                    // Sets errorState to 0, so btnError opens the login screen.
                    case -1:
                    case 30001: {
                        errorState=0;
                        llError.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                        tvDesc.setText(getString(R.string.library_toast_no_login));
                        btnError.setText("立即前往");
                        break;
                    }
                    case 30002: {
                        llError.setVisibility(View.VISIBLE);
                        llData.setVisibility(View.GONE);
                        tvDesc.setText(getString(R.string.library_toast_ban));
                        // The button is hidden here, so this state offers no way forward from the
                        // screen.
                        btnError.setVisibility(View.GONE);
                        break;
                    }
                    default: {
                        presenterService.getUserStatus(new ResultCallback<ResultBean>() {
                            @Override
                            public void callBack(ResultBean bean) {
                                if (bean.getResultCode() == 0) {
                                    UserStatusBean describe_info = (UserStatusBean) bean.getData();
                                    // A status of "0" clears the secret and sets errorState to 1,
                                    // so btnError opens the first verify screen.
                                    if (describe_info.getDescribe_verify_status().equals("0")) {
                                        presenterService.clearSecret();
                                        errorState=1;
                                        llError.setVisibility(View.VISIBLE);
                                        llData.setVisibility(View.GONE);
                                        tvDesc.setText(getString(R.string.library_toast_no_verify_face));
                                        btnError.setText("立即前往");
                                    } else {
                                        //判断是否认证成功
                                        presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                            @Override
                                            public void callBack(ResultBean bean) {
                                                if (bean.getResultCode() == 0) {
                                                    presenterService.checkDeviceCode((String) bean.getData(), new ResultCallback<ResultBean>() {
                                                        @Override
                                                        public void callBack(ResultBean bean) {
                                                            if (bean.getResultCode() == 0) {
                                                                // The data is cast to Boolean. When it is true, the
                                                                // device code is fetched again, and the data panel
                                                                // shows only if that second fetch also succeeds.
                                                                if((Boolean) bean.getData()){//已认证成功
                                                                    presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                                                        @Override
                                                                        public void callBack(ResultBean bean) {
                                                                            if (bean.getResultCode() == 0) {
                                                                                llData.setVisibility(View.VISIBLE);
                                                                                llError.setVisibility(View.GONE);
                                                                                // loadToken shows a code at once, startCountdown
                                                                                // schedules reloads at window starts, and
                                                                                // loadUserInfo fills the header.
                                                                                loadToken();
                                                                                startCountdown();
                                                                                loadUserInfo();
                                                                            } else {
                                                                                // A failed device code lookup clears the secret,
                                                                                // opens the verify-fail screen and closes this one.
                                                                                presenterService.clearSecret();
                                                                                presenterService.startToVerifyFailUI();
                                                                                finish();
                                                                            }
                                                                        }
                                                                    });
                                                                }else{
                                                                    // A false result sets errorState to 2, so btnError
                                                                    // goes through the qualification check in onClick.
                                                                    errorState=2;
                                                                    presenterService.clearSecret();
                                                                    llError.setVisibility(View.VISIBLE);
                                                                    llData.setVisibility(View.GONE);
                                                                    tvDesc.setText(getString(R.string.library_toast_no_verify_face));
                                                                    btnError.setText("立即前往");
                                                                }
                                                            } else {//未录入人脸
                                                                // A failed check is handled the same way as a false
                                                                // result.
                                                                errorState=2;
                                                                presenterService.clearSecret();
                                                                llError.setVisibility(View.VISIBLE);
                                                                llData.setVisibility(View.GONE);
                                                                tvDesc.setText(getString(R.string.library_toast_no_verify_face));
                                                                btnError.setText("立即前往");
                                                            }
                                                        }
                                                    });
                                                } else {
                                                    // Handled the same way as the second device code
                                                    // failure: clear the secret, open the verify-fail
                                                    // screen, finish.
                                                    presenterService.clearSecret();
                                                    presenterService.startToVerifyFailUI();
                                                    finish();
                                                }
                                            }
                                        });
                                    }


                                } else {
                                    // A failed user status lookup is treated like an unverified
                                    // account and sets errorState to 1.
                                    presenterService.clearSecret();
                                    errorState=1;
                                    llError.setVisibility(View.VISIBLE);
                                    llData.setVisibility(View.GONE);
                                    tvDesc.setText(getString(R.string.library_toast_no_verify_face));
                                    btnError.setText("立即前往");
                                }
                            }
                        });
                        break;
                    }
                }
            }
        });
    }

    public final void addListener() {
        // Taps on any of these five views within 500 ms are dropped, so one gesture triggers at
        // most one navigation.
        ClickUtils.applyGlobalDebouncing(new View[]{
                ivReturn,
                tvChangeAccount,
                btnError,
                ivClose,
                tvToSetting
        }, 500, this);
    }

    /**
     * Held so that onDestroy can dispose the countdown.
     */
    public Disposable disposable;
    /**
     * Seconds left in the current window, from 0 to 30. The tick handler decrements it and shows
     * it on progressBar.
     */
    public int currentSeconds=0;
    /**
     * Aligns the countdown with the 30-second window: it starts from the seconds left in the
     * current window, e.g. 45 gives 15 and 10 gives 20, so the reload falls on the window's start.
     */
    public final void startCountdown(){
        int time = FaceVerityTimeUtils.getCurrentSeconds();
        currentSeconds=30-time%30;
        // With an initial delay of 0, the first tick comes at once, then one tick per second; each
        // tick is handled on the main thread.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(bindAutoDispose())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // A tick that finds 0 resets to 30 and reloads before the decrement, so
                        // the bar shows 29. For a start value of 15, ticks show 14 down to 0, and
                        // the sixteenth tick, 15 seconds after the start, reloads the code.
                        if(currentSeconds==0){
                            currentSeconds=30;
                            loadToken();
                        }
                        progressBar.setProgress(--currentSeconds);
                        // Values from 10 to 29 use the blue drawable, and values from 9 down to 0
                        // use the red one.
                        if(currentSeconds>=10){
                            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.faceverify_progress_bar_blue));
                        }else{
                            progressBar.setProgressDrawable(getResources().getDrawable(R.drawable.faceverify_progress_bar_red));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.d(throwable.toString());

                    }
                });
    }
    public final void loadToken(){
        // Looks up the account stored for the domain saved under the key "currentDomain".
        UserBean userBean = (UserBean) DaoUtilsStore.getInstance().getUserBeanDaoUtils().queryByDomain(SPUtils.getInstance().getString("currentDomain"));
        // A null or empty token triggers a network fetch. When the device code lookup fails,
        // nothing is rendered and the old digits stay.
        if(userBean.getDynamicToken()==null||userBean.getDynamicToken().isEmpty()){//如果动态口令为空
            presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean bean) {
                    if(bean.getResultCode()==0){
                        // The result arrives later through onTokenReceived, after TokenPresenter
                        // saves the key.
                        mPresenter.fetchSecretKey((String) bean.getData());
                    }
                }
            });
        }else{//如果动态口令不为空，就走本地生成
            String token=userBean.getDynamicToken();
            renderToken(token);
        }
    }

    public final void renderToken(String token){
        // The counter counts 30-second steps since the epoch. For example, 1,000,000,000,000 ms
        // gives 1,000,000,000 s, and integer division by 30 gives 33,333,333. The counter stays
        // the same for a whole window, so it changes only at the reload the countdown times.
        long verifyTimeMillis = TimeUtils.getNowMills() / 1000 / 30;
        String tokenCode = TokenUtils.getToken(token, verifyTimeMillis);
        // An empty code leaves the previous digits on screen.
        if(!tokenCode.isEmpty()){
            // The first six characters go into six separate views, one character each.
            tvFirst.setText(tokenCode.substring(0,1));
            tvSecond.setText(tokenCode.substring(1,2));
            tvThird.setText(tokenCode.substring(2,3));
            tvFour.setText(tokenCode.substring(3,4));
            tvFive.setText(tokenCode.substring(4,5));
            tvSix.setText(tokenCode.substring(5,6));
        }
    }
    public final void loadUserInfo() {
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                if(bean.getResultCode()==0){
                    UserBean userBean = (UserBean) bean.getData();
                    MyGlideUtils.loadCircleImage(TokenActivity.this, userBean.getAvatar_url(), ivHeader);
                    tvName.setText(userBean.getUsername());
                    // When the mobile number is empty, the email is shown in the account line
                    // instead.
                    if(userBean.getMobile().isEmpty()){
                        tvAccount.setText(userBean.getEmail());
                    }else{
                        tvAccount.setText(userBean.getMobile());
                    }

                }
            }
        });
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_change_account) {
            presenterService.startToAccountUI();
        } else if (id == R.id.btn_error) {
            // Only states 0, 1 and 2 are handled; any other value does nothing.
            switch (errorState){
                case 0:{//登录
                    presenterService.startToLoginUI();
                    break;
                }
                case 1:{//认证
                    presenterService.startToFirstVerifyUI(false);
                    break;
                }
                case 2:{//录入人脸
                    // A nonzero result shows the server message. Non-null data with
                    // describe_status 3 opens the first verify screen with true and returns early.
                    // Null data, or any other status, clears the secret and opens the second
                    // verify screen.
                    presenterService.isQualifications(new ResultCallback<ResultBean>() {
                        @Override
                        public void callBack(ResultBean bean) {
                            if (bean.getResultCode() != 0) {
                                MyToastUtils.showError(bean.getMsg());
                            } else {//录脸
                                if(bean.getData()!=null){
                                    QualifyBean qualifyBean = (QualifyBean) bean.getData();
                                    if(qualifyBean.getDescribe_status()==3){//核验不通过
                                        presenterService.startToFirstVerifyUI(true);
                                        return;
                                    }
                                }
                                //走人脸
                                presenterService.clearSecret();
                                presenterService.startToSecondVerifyUI();
                            }
                        }
                    });
                    break;
                }
            }

        } else if(id==R.id.iv_close){
            llMessage.setVisibility(View.GONE);
        } else if(id==R.id.tv_to_setting){
            // The banner is hidden as soon as settings open; the permission is not checked again
            // when the user returns.
            openAppSettings();
            llMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {

    }
    /**
     * TokenPresenter calls this with the asval value it has just saved, and the value is rendered
     * directly.
     */
    public void onTokenReceived(String token) {//根据secretKey获取到令牌
        renderToken(token);
    }
    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }


    @Override
    public void onDestroy() {
        // Stops the countdown before the view is torn down, and unregisters from the bus so no
        // more events reach this activity.
        if(disposable!=null){
            disposable.dispose();
        }
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Builds a URI of the form package:<this app's package name>, which opens the system details
     * page for this app.
     */
    public final void openAppSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    @Subscribe(tags = @Tag("1000"), thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object data) {
        presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                if (bean.getResultCode() != 0) {
                    finish();
                } else {
                    presenterService.getFaceStatus((String) bean.getData(), new ResultCallback<ResultBean>() {
                        @Override
                        public void callBack(ResultBean bean) {
                            if(bean.getResultCode()==0){
                                if(((String) bean.getData()).equals("1")){
                                    llData.setVisibility(View.VISIBLE);
                                    llError.setVisibility(View.GONE);
                                    loadUserInfo();
                                    loadToken();
                                    startCountdown();
                                }else{
                                    finish();
                                }
                            }
                        }
                    });
                }
            }
        });
    }
}
