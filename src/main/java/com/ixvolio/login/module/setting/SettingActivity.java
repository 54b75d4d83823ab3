/*
 * Settings screen routed at "/login/setting/activity". It shows the app version and cache size,
 * and through one debounced click handler it opens account, user info, about and policy pages and
 * runs a version check. PresenterService does the login work: on start, and whenever tag "1000"
 * arrives on RxBus, checkLoginStatus closes the page for codes -1 and 30001. Logout fetches the
 * current user, removes its alias and tag, clears the secret, logs out and posts tag "1000".
 * Router.inject must come before any presenterService call, and the RxBus registration in initView
 * is paired with unregistering in onDestroy.
 */
package com.ixvolio.login.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.login.R;
import com.ixvolio.login.module.about.AboutActivity;
import com.ixvolio.login.module.account.AccountActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@Route(path = "/login/setting/activity")
public class SettingActivity extends BaseMvpActivity<SettinngPresenter> implements BaseView, View.OnClickListener {

    public ImageView backIcon;
    public TextView changeAccountText;
    public RelativeLayout userInfoLayout;
    public RelativeLayout aboutLayout;
    public RelativeLayout protectLayout;
    public RelativeLayout serviceLayout;
    public RelativeLayout clearCacheLayout;
    public RelativeLayout updateLayout;
    public RelativeLayout feedBackLayout;
    public TextView appVersionText;
    public TextView cacheSizeText;
    public TextView titleText;
    public ImageView titleLogo;
    public TextView logoutText;
    public RelativeLayout sdkLayout;
    public RelativeLayout protectHintLayout;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getContentView() {
        return R.layout.login_activity_setting;
    }

    @Override
    public void initView() {
        // Injection runs first because checkLoginStatus, called at the end of initView, uses
        // presenterService.
        Router.inject(this);
        RxBus.get().register(this);
        mPresenter = new SettinngPresenter(this);
        logoutText = (TextView) findViewById(R.id.tv_login_out);
        backIcon = (ImageView) findViewById(R.id.iv_return);
        changeAccountText = (TextView) findViewById(R.id.tv_change_account);
        titleText = (TextView) findViewById(R.id.tv_title);
        titleLogo=(ImageView)findViewById(R.id.iv_title_logo);
        userInfoLayout =  (RelativeLayout) findViewById(R.id.rl_user_info);
        aboutLayout = (RelativeLayout) findViewById(R.id.rl_about_us);
        protectLayout =(RelativeLayout) findViewById(R.id.rl_protect);
        serviceLayout = (RelativeLayout) findViewById(R.id.rl_service);
        clearCacheLayout = (RelativeLayout) findViewById(R.id.rl_clear_cache);
        updateLayout = (RelativeLayout) findViewById(R.id.rl_update);
        feedBackLayout =(RelativeLayout) findViewById(R.id.rl_feed_back);
        cacheSizeText = (TextView)findViewById(R.id.tv_cache_size);
        appVersionText = (TextView) findViewById(R.id.tv_app_version);
        sdkLayout = (RelativeLayout) findViewById(R.id.rl_sdk);
        protectHintLayout = (RelativeLayout) findViewById(R.id.rl_protect_hint);


        titleText.setText("设置");
        titleText.setVisibility(View.VISIBLE);
        titleLogo.setVisibility(View.GONE);
        // The cached size (bytes) is shown in MB, and the version with a "V" prefix.
        cacheSizeText.setText(String.format("%.2f", CacheDiskStaticUtils.getCacheSize() / 1024f / 1024f) + "MB");
        appVersionText.setText("V"+ AppUtils.getAppVersionName());

        bindClickListeners();
        checkLoginStatus();
    }

    public final void checkLoginStatus() {
        presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean callback) {
                // 结果码为 -1 或 30001 时关闭页面
                if (callback.getResultCode() == -1 || callback.getResultCode() == 30001) {
                    finish();
                } else {
                    // Every other result code, 0 included, keeps the page open and calls
                    // onLoggedOut.
                    onLoggedOut();
                }
            }
        });
    }

    public void onLoggedOut()
    {

    }

    public final void bindClickListeners() {
        // These twelve views share one click handler with a 500 ms debounce duration. onClick
        // dispatches on the view id.
        ClickUtils.applyGlobalDebouncing(new View[]{protectHintLayout,logoutText, sdkLayout, backIcon, changeAccountText, userInfoLayout, aboutLayout, protectLayout, serviceLayout,
                clearCacheLayout, updateLayout, feedBackLayout}, 500, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_login_out) {
            // Logout goes ahead only when the user lookup returns code 0. For any other code
            // nothing is removed and the page stays open.
            presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean callback) {
                    if (callback.getResultCode() == 0) {
                        UserBean userBean = (UserBean) callback.getData();
                        // The alias and the single tag both use the user's domain, and they are
                        // removed before clearSecret and loginOut run.
                        presenterService.deleteAlias(userBean.getDomain());
                        Set<String> tags = new HashSet<>();
                        tags.add(userBean.getDomain());
                        presenterService.deleteTags(tags);
                        // the secret is cleared in the current user's row, so before loginOut
                        presenterService.clearSecret();
                        presenterService.loginOut();
                        // This activity is itself subscribed to tag "1000", so the post also
                        // reaches receiveRxbus1000 here, which calls checkLoginStatus again
                        // alongside finish.
                        RxBus.get().post("1000",SettingActivity.this);
                        finish();
                    }
                }
            });
        } else if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.tv_change_account) {
            ActivityUtils.startActivity(AccountActivity.class);
        } else if (id == R.id.rl_user_info) {
            presenterService.startToUserInfoUI();
        } else if (id == R.id.rl_about_us) {
            ActivityUtils.startActivity(AboutActivity.class);
        } else if (id==R.id.rl_protect) {
            // Policy pages open through a scheme intent that carries the page address under
            // "alias" and isHideShare "true". These two entries use this activity as context with
            // startActivity, while the SDK list and privacy guideline entries below use the top
            // activity through ActivityUtils.
            Map<String, String> parmaMap = new HashMap<>() ;
            parmaMap.put("alias","https://portal.example/page/privacy") ;
            parmaMap.put("isHideShare","true");
            startActivity(MyIntentUtils.createSchemeIntent(this,"3", parmaMap));
        } else if (id==R.id.rl_service) {
            Map<String, String> parmaMap = new HashMap<>() ;
            parmaMap.put("alias","https://portal.example/page/service") ;
            parmaMap.put("isHideShare","true");
            startActivity(MyIntentUtils.createSchemeIntent(this,"3", parmaMap));
        } else if (id==R.id.rl_clear_cache) {
            // 无操作
        } else if (id==R.id.rl_update) {
            presenterService.checkVersion(new ResultCallback<ResultBean<Boolean>>() {
                @Override
                public void callBack(ResultBean<Boolean> callback) {
                    // Only a false result shows the already-latest toast. A true result does
                    // nothing here.
                    if (!callback.getData()) {
                        MyToastUtils.showError("当前已是最新版本");
                    }
                }
            });
        } else if (id==R.id.rl_feed_back) {
            // 无操作
        } else if (id == R.id.rl_sdk) {
            Map<String, String> parmaMap = new HashMap<>() ;
            parmaMap.put("alias","https://portal.example/page/sdklist") ;
            parmaMap.put("isHideShare","true");
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(ActivityUtils.getTopActivity(),"3", parmaMap));
        } else if (id == R.id.rl_protect_hint) {
            Map<String, String> parmaMap = new HashMap<>() ;
            parmaMap.put("alias","https://portal.example/page/privacyguidelines") ;
            parmaMap.put("isHideShare","true");
            ActivityUtils.startActivity(MyIntentUtils.createSchemeIntent(ActivityUtils.getTopActivity(),"3", parmaMap));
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

    @Override
    public void onDestroy() {
        // Unregistering pairs with the register call in initView, so this instance stops receiving
        // tag "1000" once it is destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread for any object posted under tag "1000", including this activity's
     * own logout post. The event object itself is ignored.
     */
    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object event) {
        checkLoginStatus();
    }
}
