/*
 * Hosts five bottom-navigation fragments, a left drawer with account and verification rows, and a
 * toolbar whose pieces are shown or hidden for each tab. initView finds the views and then calls
 * setupTitles, which ends in setupDrawer, and setupBottomNav, which loads the fragments, shows tab
 * 0 and then honors an openMe intent flag. Almost all data arrives asynchronously through
 * presenterService callbacks, which update the drawer through loadUserInfo and the three
 * show*State methods. currentTab is the shared state that decides both which fragment is visible
 * and which toolbar pieces those callbacks may change. presenterService is an injected field that
 * nearly every method reads, so injection at the top of initView must come before any other call.
 */
package com.ixvolio.module.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.event.bus.EventManager;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.faceVerifyBean.VerifyIsOpenBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.utils.update.UpdateManager;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.AppHintDialog;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.popupwindow.FollowPopupWindow;
import com.ixvolio.commonlibrary.view.tablayout.TabLayout;
import com.ixvolio.dialog.FaceAuthDialog;
import com.ixvolio.main.R;
import com.ixvolio.main.view.MainView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Main host activity.
 * It owns the hidden drawer, top toolbar, bottom navigation, fragment switching, and the
 * auth/profile shortcuts that the drawer can launch.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainView,
        BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    /**
     * This screen is mostly a UI orchestrator.
     * Most business data is still fetched through {@link PresenterService}, while MainActivity
     * turns those async responses into:
     * - drawer/profile UI in {@link #loadUserInfo()} and the drawer setup methods
     * - top-toolbar visibility changes in the setter helpers near the bottom of the class
     * - fragment tab switching in {@link #switchFragment(int, int)}
     */
    /** Fragments for the five bottom navigation destinations. */
    public List<Fragment> fragments;
    /**
     * Toolbar tab strips; onNavigationItemSelected decides which one shows: matchTabLayout on tab
     * 0 (together with liveIcon), videoTabLayout on tab 1, meTabLayout on tab 2, and homeTabLayout
     * on tab 4 once the login check passes.
     */
    public TabLayout videoTabLayout;
    public TabLayout matchTabLayout;
    public TabLayout meTabLayout;
    public TabLayout homeTabLayout;
    /**
     * Toolbar avatar; a tap opens the drawer, and it keeps the default header image until
     * loadUserInfo or showLoggedOutState loads it again.
     */
    public ImageView avatarImage;
    public BottomNavigationView bottomNav;
    /**
     * Shown on the Chat tab and on the Me tab while logged out; hidden on every other tab.
     */
    public ImageView hintIcon;
    /**
     * Left-edge drawer that can be opened by the avatar tap, by the openDrawer flag or by a
     * gesture; each open refreshes the verification rows.
     */
    public DrawerLayout drawerLayout;
    public LinearLayout settingsEntry;
    /**
     * loggedOutLayout and loggedInLayout are switched as a pair: loadUserInfo shows the logged-in
     * one and showLoggedOutState shows the other.
     */
    public LinearLayout loggedOutLayout;
    public RelativeLayout loggedInLayout;

    /**
     * statusTitle, statusIcon and actionButton make up the verification row, which is restyled
     * only by showUnverifiedState, showPendingVerifyState and showVerifyRequiredState.
     */
    public TextView statusTitle;
    public ImageView statusIcon;
    public TextView actionButton;
    public ImageView smallAvatar;
    public TextView usernameText;
    public TextView loginText;
    /** Face authentication entry in drawer. */
    public LinearLayout faceAuthEntry;
    /** Token verification entry in drawer. */
    public LinearLayout tokenEntry;
    /**
     * Filled in loadUserInfo by joining the user's day count into a fixed sentence.
     */
    public TextView daysText;
    public LinearLayout userInfoEntry;
    public LinearLayout qqServiceEntry;
    /**
     * Badge whose image and visibility follow vip_level in loadUserInfo.
     */
    public ImageView vipIcon;

    /**
     * Receives a blurred copy of the user's avatar in loadUserInfo.
     */
    public ImageView blurBackground;
    /**
     * Title lists filled once in setupTitles and passed to presenterService; hotspotTitles is
     * passed without any entries added here.
     */
    public List<String> hotspotTitles = new ArrayList<String>();
    public List<String> matchTitles = new ArrayList<String>();
    public List<String> videoTitles = new ArrayList<String>();
    public List<String> meTitles = new ArrayList<String>();
    public ImageView searchIcon;
    /**
     * Three-step overlay; each tap on guideLayout moves it one step forward in onClick.
     */
    public RelativeLayout guideLayout;
    public LinearLayout guideStepOne;
    public LinearLayout guideStepTwo;
    /**
     * Used in nearly every method and callback; it is null until injection runs at the top of
     * initView.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /** Current visible tab index: 0=Hotspot, 1=Video, 2=Match, 3=Chat, 4=Me. */
    public int currentTab = 0;
    /**
     * Follow and fans counts written from the login-status bean in refreshLoginStatus.
     */
    public TextView fansCountText;
    public TextView followCountText;
    /**
     * Intent flag read by setupDrawer to start with the drawer open or closed.
     */
    @Autowired
    public boolean openDrawer;
    /**
     * Intent flag that makes selectPresetTab jump to the fifth bottom item.
     */
    @Autowired
    public boolean openMe;
    /**
     * Sent as the payload of event "1016" by selectPresetTab; it has no effect unless openMe is
     * also set.
     */
    @Autowired
    public int openTab;
    /**
     * Toolbar icon that opens the "/live/activity" route; it is shown and hidden together with
     * matchTabLayout.
     */
    public ImageView liveIcon;
    public ImageView chatIcon;
    public LinearLayout followEntry;
    public LinearLayout fansEntry;
    public LinearLayout guideStepThree;
    /**
     * Set on the first setupDrawer call so the drawer listener is attached once, even though
     * onNewIntent calls setupDrawer again.
     */
    private boolean drawerListenerAdded;

    @Override
    public int getContentView() {
        return com.ixvolio.main.R.layout.activity_main;
    }

    @Override
    public void initView() {
        // Inject the autowired fields and register for events.
        Router.inject(this);
        // Registered here and unregistered in onDestroy, so events are delivered for the
        // activity's whole life.
        EventManager.getInstance().register(this);
        mPresenter = new MainPresenter(this);
        // Every view must be found before bindClickListeners puts them in the click array and
        // before any callback touches them.
        bottomNav = findViewById(R.id.bottom_nav);
        hintIcon = findViewById(R.id.hint_icon);
        videoTabLayout = findViewById(R.id.video_tab);
        avatarImage = findViewById(R.id.avatar_image);
        drawerLayout = findViewById(R.id.drawer_layout);
        settingsEntry = findViewById(R.id.settings_entry);
        loggedOutLayout = findViewById(R.id.logged_out_layout);
        loggedInLayout = findViewById(R.id.logged_in_layout);
        statusTitle = findViewById(R.id.status_title);
        statusIcon = findViewById(R.id.status_icon);
        actionButton = findViewById(R.id.action_button);
        smallAvatar = findViewById(R.id.small_avatar);
        usernameText = findViewById(R.id.username_text);
        loginText = findViewById(R.id.login_text);
        faceAuthEntry = findViewById(R.id.face_auth_entry);
        tokenEntry = findViewById(R.id.token_entry);
        daysText = findViewById(R.id.days_text);
        userInfoEntry = findViewById(R.id.user_info_entry);
        qqServiceEntry = findViewById(R.id.qq_service_entry);
        vipIcon = findViewById(R.id.vip_icon);
        blurBackground = findViewById(R.id.blur_background);
        searchIcon = findViewById(R.id.search_icon);
        guideLayout = findViewById(R.id.guide_layout);
        guideStepOne = findViewById(R.id.guide_step_one);
        guideStepTwo = findViewById(R.id.guide_step_two);
        chatIcon = findViewById(R.id.chat_icon);
        homeTabLayout = findViewById(R.id.home_tab);
        FrameLayout fragmentContainer = findViewById(R.id.fragment_container);
        fansCountText = findViewById(R.id.fans_count_text);
        followCountText = findViewById(R.id.follow_count_text);
        TextView me_title = findViewById(R.id.me_title);
        matchTabLayout = findViewById(R.id.match_tab);
        liveIcon = findViewById(R.id.live_icon);
        meTabLayout = findViewById(R.id.me_tab);
        followEntry = findViewById(R.id.follow_entry);
        fansEntry = findViewById(R.id.fans_entry);
        guideStepThree = findViewById(R.id.guide_step_three);
        // Attaches the debounced click handler to the views found above.
        bindClickListeners();
        // AppHintDialog is shown on the top activity unless the stored "appPrivacy" value is
        // exactly "3".
        if(!SPUtils.getInstance().getString("appPrivacy").equals("3")){
            new AppHintDialog(ActivityUtils.getTopActivity()).show();
        }
        // setupTitles also runs setupDrawer, so the drawer is opened or closed according to the
        // injected openDrawer before setupBottomNav picks the starting tab.
        setupTitles();
        setupBottomNav();
        bindClickListeners();
        // Set default avatar
            MyGlideUtils.loadCircleImage(this, com.ixvolio.commonlibrary.R.drawable.ic_default_header, avatarImage);
    }

    /**
     * Fills drawer-heavy account summary data such as nickname, avatar, VIP, and join-day text.
     */
    public final void loadUserInfo(){
        // The layout becomes logged-in at once, before either request answers; both callers invoke
        // this only after a successful status or user lookup.
        loggedOutLayout.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.VISIBLE);
        //获取用户信息
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                // Only result code 0 updates the header; any other code leaves avatars, name and
                // badge as they were.
                if (bean.getResultCode() == 0) {
                    UserBean data = (UserBean) bean.getData();
                    // The same avatar URL feeds three views: a circular toolbar avatar, a circular
                    // drawer avatar and a blurred drawer background.
                    MyGlideUtils.loadCircleImage(MainActivity.this, ((UserBean) bean.getData()).getAvatar_url(), avatarImage);
                    MyGlideUtils.loadCircleImage(MainActivity.this, ((UserBean) bean.getData()).getAvatar_url(), smallAvatar);
                    MyGlideUtils.loadBlurImage(MainActivity.this, ((UserBean) bean.getData()).getAvatar_url(), blurBackground);
                    // The user's domain is sent to bandTags as a set holding that one value.
                    Set<String> tags = new HashSet<String>();
                    tags.add(((UserBean) bean.getData()).getDomain());
                    presenterService.bandTags(tags);
                    usernameText.setText(data.getUsername());
                    daysText.setText("已经加入5E"+data.getDays()+"天");
                    // Map `vip_level` directly to the badge asset used for each membership tier.
                    int vipLevel = data.getVip_level();
                    // Levels 1 to 3 all use ic_1, while 4, 5 and 6 use ic_2, ic_3 and ic_4; for
                    // example, level 5 shows ic_3. A level outside 0 to 6 leaves the badge's
                    // visibility and image as the previous update set them.
                    if (vipLevel == 0) {
                        vipIcon.setVisibility(View.GONE);
                    } else if (vipLevel == 1) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.drawable.ic_1);
                    } else if (vipLevel == 2) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.drawable.ic_1);
                    } else if (vipLevel == 3) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.drawable.ic_1);
                    } else if (vipLevel == 4) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.drawable.ic_2);
                    } else if (vipLevel == 5) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.drawable.ic_3);
                    } else if (vipLevel == 6) {
                        vipIcon.setVisibility(View.VISIBLE);
                        vipIcon.setImageResource(R.drawable.ic_4);
                    }
                }
            }
        });
        //获取认证状态
        presenterService.getUserStatus(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                // The status row ends in one of three states: a failed request or status "0" gives
                // showUnverifiedState, a missing or rejected device code gives
                // showVerifyRequiredState, and an accepted code gives showPendingVerifyState.
                if(bean.getResultCode() != 0){
                    showUnverifiedState();
                    return;
                }else {
                    UserStatusBean data = (UserStatusBean) bean.getData();
                    if (data.getDescribe_verify_status().equals("0")) {
                        showUnverifiedState();
                        return;
                    }else {
                        //获取本地存储的设备码
                        String deviceCode = SPUtils.getInstance().getString("deviceCode");
                        // An empty stored "deviceCode" skips the server check and goes straight to
                        // the verify-required state.
                        if(deviceCode.isEmpty()){
                            showVerifyRequiredState();
                            return;
                        }
                        //设备码认证
                        presenterService.checkDeviceCode(deviceCode, new ResultCallback<ResultBean>() {
                            @Override
                            public void callBack(ResultBean bean) {
                                if(bean.getResultCode() == 0){
                                    // The data is the server's Boolean result for the stored code;
                                    // true shows the pending state and then runs a second user
                                    // lookup to bind the user's domain as an alias.
                                    if((Boolean) bean.getData()) {
                                        showPendingVerifyState();
                                        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
                                            @Override
                                            public void callBack(ResultBean bean) {
                                                if(bean.getResultCode() == 0){
                                                    // The alias is bound only when this extra lookup
                                                    // succeeds; a failure leaves the pending state shown
                                                    // with no alias call.
                                                    presenterService.bandAlias(((UserBean) bean.getData()).getDomain());
                                                }
                                            }
                                        });
                                        return;
                                    }else {
                                        showVerifyRequiredState();
                                        return;
                                    }
                                }else {
                                    showVerifyRequiredState();
                                    return;
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Refreshes the drawer and the Me-tab toolbar from the current login status.
     */
    public final void refreshLoginStatus(){
        // 请求接口
        presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(final ResultBean bean) {
                // Codes 0 and 30002 take the logged-in path and every other code the logged-out
                // path; the follow and fans counts come from the same status bean and are left
                // unchanged when its data is null.
                if(bean.getResultCode() == 0 || bean.getResultCode() == 30002){
                    loadUserInfo();
                    if(bean.getData() != null) {
                        followCountText.setText(((UserStatusBean) bean.getData()).getFollow_count());
                        fansCountText.setText(((UserStatusBean) bean.getData()).getFans_count());
                    }
                    // Only the Me tab's toolbar depends on login, so the header is rearranged only
                    // while currentTab is 4; these sets match the ones the Me case of
                    // onNavigationItemSelected applies after its own login check.
                    if(currentTab == 4) {
                        setSearchIconVisible(true);
                        setHomeTabVisible(true);
                        setChatIconVisible(true);
                        setAvatarVisible(false);
                        setHintIconVisible(false);
                        setVideoTabVisible(false);
                    }
                }else {
                    showLoggedOutState();
                    // Logged out on the Me tab gives the hint icon and avatar back and hides the
                    // search, home tab and chat pieces.
                    if(currentTab == 4) {
                        setHintIconVisible(true);
                        setAvatarVisible(true);
                        setSearchIconVisible(false);
                        setHomeTabVisible(false);
                        setChatIconVisible(false);
                        setVideoTabVisible(false);
                    }
                }
            }
        });
    }

    /**
     * Configures the hidden drawer itself. This method decides whether the intent should
     * start with the drawer open and refreshes dynamic auth rows whenever the drawer opens again.
     */
    public final void setupDrawer() {
        // Drawer can be opened by normal gesture or by the intent extra (`openDrawer=true`).
        LogUtils.a("openDrawer: " + openDrawer);
        // onNewIntent resets openDrawer to false before injecting again, so a new intent without
        // the extra closes the drawer.
        if (openDrawer) {
            drawerLayout.openDrawer(Gravity.START);
        } else {
            drawerLayout.closeDrawers();
        }
        // Without this guard every onNewIntent would add one more listener, and each drawer open
        // would then start that many refreshes.
        if (!drawerListenerAdded) {
        drawerListenerAdded = true;
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View view, float v) {

            }

            @Override
            public void onDrawerOpened(@NonNull View view) {
                // Each open refreshes the verification entries and, through refreshVerifyStatus,
                // the login state and user info as well.
                refreshFromDrawer(MainActivity.this);
            }

            @Override
            public void onDrawerClosed(@NonNull View view) {

            }

            @Override
            public void onDrawerStateChanged(int i) {

            }
        });
        }
    }

    /**
     * Static step used by the drawer listener; it only forwards to refreshVerifyStatus on the
     * given activity.
     */
    public static void refreshFromDrawer(MainActivity mainActivity) {
        mainActivity.refreshVerifyStatus();
    }

    /**
     * Shows the verification drawer entries only while that feature is open, then refreshes the login status.
     */
    public final void refreshVerifyStatus() {
        // Both entries are shown only when isOpen succeeds and its open value equals 1; a failed
        // request or any other value hides both.
        presenterService.isOpen(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                if (bean.getResultCode() != 0) {
                    faceAuthEntry.setVisibility(View.GONE);
                    tokenEntry.setVisibility(View.GONE);
                } else {
                    if(((VerifyIsOpenBean)bean.getData()).getOpen() == 1){
                        faceAuthEntry.setVisibility(View.VISIBLE);
                        tokenEntry.setVisibility(View.VISIBLE);
                    }else {
                        faceAuthEntry.setVisibility(View.GONE);
                        tokenEntry.setVisibility(View.GONE);
                    }
                }
            }
        });
        // refreshLoginStatus is started right away without waiting for isOpen, so the two
        // callbacks may return in either order; they change different views.
        refreshLoginStatus();
    }

    /**
     * Builds bottom-navigation icon states and restores the initially selected child fragment.
     */
    public final void setupBottomNav() {
        // The list is indexed like currentTab, 0 to 4, and switchFragment reads up to index 4, so
        // it must hold at least five fragments.
        fragments = presenterService.getFragments();
        // A null tint list lets the selector drawables set below keep their own colors instead of
        // the default tint.
        bottomNav.setItemIconTintList(null);
        bottomNav.inflateMenu(com.ixvolio.main.R.menu.nav_menu);
        bottomNav.getMenu().findItem(com.ixvolio.main.R.id.nav_hotspot).setIcon(com.ixvolio.main.R.drawable.hotspot_selector);
        bottomNav.getMenu().findItem(com.ixvolio.main.R.id.nav_video).setIcon(com.ixvolio.main.R.drawable.video_selector);
        bottomNav.getMenu().findItem(com.ixvolio.main.R.id.nav_match).setIcon(com.ixvolio.main.R.drawable.white_selector);
        bottomNav.getMenu().findItem(com.ixvolio.main.R.id.nav_chat).setIcon(com.ixvolio.main.R.drawable.discover_selector);
        bottomNav.getMenu().findItem(com.ixvolio.main.R.id.nav_me).setIcon(com.ixvolio.main.R.drawable.me_selector);
        // Registered after the menu and icons exist, so later selections, including the one made
        // by selectPresetTab, reach onNavigationItemSelected.
        bottomNav.setOnNavigationItemSelectedListener(this);
        // With currentTab at 0 this is switchFragment(0, 0): the same fragment is hidden, added
        // and shown in one transaction, which leaves tab 0 visible.
        switchFragment(currentTab, 0);
        // Runs last because it selects a menu item by its position, so the menu must already be
        // inflated.
        selectPresetTab();
    }


    /**
     * Binds the top-level interaction targets that live directly in this host.
     */
    public final void bindClickListeners() {
        // All 13 views share a 500 ms debounce window before reaching onClick; views left out of
        // this array, such as actionButton and hintIcon, get no click handling from here.
        ClickUtils.applyGlobalDebouncing(new View[]{avatarImage, settingsEntry, loginText, faceAuthEntry, tokenEntry, userInfoEntry, qqServiceEntry, searchIcon, guideLayout, chatIcon, liveIcon, followEntry, fansEntry}, 500L, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10086 is the update flow's request code; the download starts once storage permission is granted.
        if (resultCode == RESULT_OK && requestCode == 10086) {
            PermissionUtils permission = PermissionUtils.permission(
                    "android.permission-group.STORAGE"
            );
            permission
                    .callback(new PermissionUtils.FullCallback() {
                        @Override
                        public void onGranted(List<String> permissionsGranted) {
                            // Runs only when the storage permission group is granted; the update
                            // manager is set up with this activity just before the download
                            // starts.
                            MyToastUtils.showSuccess("开始下载");
                            UpdateManager.getInstance()
                                    .init(MainActivity.this)
                                    .download();
                        }

                        @Override
                        public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                            // Both permanently denied and ordinarily denied permissions end here
                            // with the same toast and no new request.
                            MyToastUtils.showError("权限未开启");
                        }
                    })
                    .request();
        }
    }

    /**
     * Single click dispatcher for header shortcuts, drawer rows, service entries, and auth actions.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // Each case matches a view from bindClickListeners; any other id falls to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.avatar_image://打开抽屉
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.settings_entry:
                // Settings opens only when logged in; otherwise go to login.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean bean) {
                        // Codes -1 and 30001 lead to the login screen; every other code, 30002
                        // included, opens settings and closes the drawer.
                        if(bean.getResultCode() == -1 || bean.getResultCode() == 30001){
                            presenterService.startToLoginUI();
                        }else {
                            presenterService.startToSettingUI();
                            //关闭抽屉
                            drawerLayout.closeDrawers();
                        }
                    }
                });
                break;
            case R.id.login_text://跳转登陆页面
                presenterService.startToLoginUI();
                break;
            case R.id.face_auth_entry://面部认证
                // Face auth checks the saved verification state and jumps to the matching verify/info page.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean bean) {
                        // Login gate shared with the token entry: -1 or 30001 shows NoLoginDialog,
                        // 30002 shows an error toast, and only the remaining codes go on to the
                        // status check.
                        if(bean.getResultCode() == -1 || bean.getResultCode() == 30001){
                            NoLoginDialog.show(MainActivity.this);
                            return;
                        }else if(bean.getResultCode() == 30002){
                            MyToastUtils.showError(getString(2131886427));
                            return;
                        } else {
                            presenterService.getUserStatus(new ResultCallback<ResultBean>() {
                                @Override
                                public void callBack(ResultBean bean) {
                                    // A failed status lookup and a status of "0" both clear the
                                    // secret and offer FaceAuthDialog with the current user; the
                                    // two branches hold the same code, so a change to one must be
                                    // made in the other as well.
                                    if (bean.getResultCode() != 0) {
                                        presenterService.clearSecret();
                                        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
                                            @Override
                                            public void callBack(ResultBean bean) {
                                                if (bean.getResultCode() == 0) {
                                                    UserBean data = (UserBean) bean.getData();
                                                    FaceAuthDialog dialog = new FaceAuthDialog(MainActivity.this, data);
                                                    // Dialog confirmation requests a device code, then opens the first verify UI.
                                                    dialog.setClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The device code is requested only when the
                                                            // dialog's listener fires; a failure opens the fail
                                                            // screen and a success opens the first verification
                                                            // screen with false.
                                                            presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                                                @Override
                                                                public void callBack(ResultBean bean) {
                                                                    if (bean.getResultCode() != 0) {
                                                                        presenterService.startToVerifyFailUI();
                                                                    } else {
                                                                        presenterService.startToFirstVerifyUI(false);
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                    dialog.show();
                                                }
                                            }
                                        });
                                    } else {
                                        UserStatusBean data = (UserStatusBean) bean.getData();
                                        if(data.getDescribe_verify_status().equals("0")){
                                            presenterService.clearSecret();
                                            presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
                                                @Override
                                                public void callBack(ResultBean bean) {
                                                    if (bean.getResultCode() == 0) {
                                                        UserBean data = (UserBean) bean.getData();
                                                        FaceAuthDialog dialog = new FaceAuthDialog(MainActivity.this, data);
                                                        dialog.setClickListener(new View.OnClickListener() {
                                                            @Override
                                                            public void onClick(View v) {
                                                                presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                                                    @Override
                                                                    public void callBack(ResultBean bean) {
                                                                        if (bean.getResultCode() != 0) {
                                                                            presenterService.startToVerifyFailUI();
                                                                        } else {
                                                                            presenterService.startToFirstVerifyUI(false);
                                                                        }
                                                                    }
                                                                });
                                                            }
                                                        });
                                                        dialog.show();
                                                    }
                                                }
                                            });
                                        }else {
                                            // For any other status a fresh device code is
                                            // requested and checked; a true result opens the info
                                            // screen, while a failed check or a false result
                                            // clears the secret and opens the second verification
                                            // screen.
                                            presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                                @Override
                                                public void callBack(ResultBean bean) {
                                                    if (bean.getResultCode() != 0) {
                                                        // A failed device-code request clears the secret and
                                                        // opens the fail screen without any check.
                                                        presenterService.clearSecret();
                                                        presenterService.startToVerifyFailUI();
                                                    } else {
                                                        String deviceCode = (String) bean.getData();
                                                        presenterService.checkDeviceCode(deviceCode, new ResultCallback<ResultBean>() {
                                                            @Override
                                                            public void callBack(ResultBean bean) {
                                                                if (bean.getResultCode() != 0) {
                                                                    presenterService.clearSecret();
                                                                    presenterService.startToSecondVerifyUI();
                                                                } else {
                                                                    if ((Boolean) bean.getData()) {
                                                                        presenterService.startToShowInfoUI();
                                                                    } else {
                                                                        presenterService.clearSecret();
                                                                        presenterService.startToSecondVerifyUI();
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.token_entry://令牌
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean bean) {
                        if(bean.getResultCode() == -1 || bean.getResultCode() == 30001){
                            NoLoginDialog.show(MainActivity.this);
                            return;
                        }else if(bean.getResultCode() == 30002){
                            MyToastUtils.showError(getString(2131886427));
                            return;
                        } else {
                            presenterService.getUserStatus(new ResultCallback<ResultBean>() {
                                @Override
                                public void callBack(ResultBean bean) {
                                    // The token path uses the same gates as face auth, but each
                                    // failure clears the secret and shows the token_hint_back
                                    // toast instead of opening a verification screen.
                                    if (bean.getResultCode() != 0) {
                                        presenterService.clearSecret();
                                        MyToastUtils.showError(getString(R.string.token_hint_back));
                                    } else {
                                        UserStatusBean data = (UserStatusBean) bean.getData();
                                        if(data.getDescribe_verify_status().equals("0")){
                                            presenterService.clearSecret();
                                            MyToastUtils.showError(getString(R.string.token_hint_back));
                                        }else {
                                            presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                                @Override
                                                public void callBack(ResultBean bean) {
                                                    if (bean.getResultCode() != 0) {
                                                        presenterService.clearSecret();
                                                        MyToastUtils.showError(getString(R.string.token_hint_back));
                                                    } else {
                                                        String deviceCode = (String) bean.getData();
                                                        presenterService.checkDeviceCode(deviceCode, new ResultCallback<ResultBean>() {
                                                            @Override
                                                            public void callBack(ResultBean bean) {
                                                                if (bean.getResultCode() != 0) {
                                                                    presenterService.clearSecret();
                                                                    MyToastUtils.showError(getString(R.string.token_hint_back));
                                                                } else {
                                                                    if ((Boolean) bean.getData()) {
                                                                        // After the check passes, a device code is requested
                                                                        // a second time; only its success opens the token
                                                                        // screen and closes the drawer, while its failure
                                                                        // clears the secret and opens the fail screen.
                                                                        presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                                                            @Override
                                                                            public void callBack(ResultBean bean) {
                                                                                if (bean.getResultCode() != 0) {
                                                                                    presenterService.clearSecret();
                                                                                    presenterService.startToVerifyFailUI();
                                                                                } else {
                                                                                    presenterService.startToTokenUI();
                                                                                    //关闭抽屉
                                                                                    drawerLayout.closeDrawers();
                                                                                }
                                                                            }
                                                                        });

                                                                    } else {
                                                                        presenterService.clearSecret();
                                                                        MyToastUtils.showError(getString(R.string.token_hint_back));
                                                                    }
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.user_info_entry://用户信息
                presenterService.startToUserInfoUI();
                break;
            case R.id.qq_service_entry://QQ联系
                Intent qqIntent = MyIntentUtils.startServiceQQ();
                startActivity(qqIntent);
                break;
            case R.id.search_icon://搜索
                // What search opens depends on currentTab: live search on tab 2, friend search on
                // tab 4, and nothing on the other tabs.
                if(currentTab == 2){
                    presenterService.startToLiveSearchUI();
                }else if(currentTab == 4){
                    presenterService.startToSearchFriendUI();
                }
                break;
            case R.id.guide_layout://点击关闭
                // Each tap moves the overlay one step and stores the progress under "appGuide":
                // step one goes to two, step two goes to three and also selects the third bottom
                // menu item by position, and any other state hides the whole overlay.
                if(guideStepOne.getVisibility() == View.VISIBLE){
                    SPUtils.getInstance().put("appGuide", "3.3.2-1");
                    guideStepOne.setVisibility(View.GONE);
                    guideStepTwo.setVisibility(View.VISIBLE);
                    guideStepThree.setVisibility(View.GONE);
                }else if(guideStepTwo.getVisibility() == View.VISIBLE){
                    SPUtils.getInstance().put("appGuide", "3.3.2-2");
                    guideStepOne.setVisibility(View.GONE);
                    guideStepTwo.setVisibility(View.GONE);
                    guideStepThree.setVisibility(View.VISIBLE);
                    bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(2).getItemId());
                }else {
                    SPUtils.getInstance().put("appGuide", "3.3.2-3");
                    guideStepOne.setVisibility(View.GONE);
                    guideStepTwo.setVisibility(View.GONE);
                    guideStepThree.setVisibility(View.GONE);
                    guideLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.live_icon://开启直播
                // Opens the live route with no extras.
                Router.navigate("/live/activity");
                break;
            case R.id.follow_entry:
                // Follow and fans use the same "/me/follow" route; the position extra is 0 for the
                // follow entry and 1 for the fans entry.
                Router.build("/me/follow")
                        .withInt("position", 0)
                        .navigation();
                break;
                case R.id.fans_entry:
                Router.build("/me/follow")
                        .withInt("position", 1)
                        .navigation();
                    break;
            default:
                break;
        }

    }

    /**
     * The MainView callbacks for loading and errors have empty bodies, so nothing reported through
     * them appears on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void onDestroy() {
        // Removes the registration made in initView before the base class tears the activity down.
        EventManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /** Timestamp used to detect the double-back exit gesture. */
    public long lastBackPressTime = 0;
    /**
     * Starts true, and every path through onKeyDown leaves it true.
     */
    public boolean exitArmed = true;

    /**
     * Double-press back moves the task to the background instead of dismissing a specific screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at 5000 ms following one at 4300 ms (a 700 ms gap) sends the task back,
        // while a gap of 1000 ms or more only shows the toast and starts a new window. The first
        // press is compared against 0, so it takes the toast branch.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - lastBackPressTime < 1000) {
                lastBackPressTime = currentTime;
                if (exitArmed) {
                    // moveTaskToBack(true) moves the whole task to the background without
                    // finishing this activity.
                    moveTaskToBack(true);
                    return true;
                } else {
                    exitArmed = true;
                    MyToastUtils.showError("再按一次返回退出程序");
                    return false;
                }
            } else {
                lastBackPressTime = currentTime;
                exitArmed = true;
                MyToastUtils.showError("再按一次返回退出程序");
                // Returning false leaves the key event unconsumed by this method.
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Switches between hotspot/video/match/chat/me children and updates which toolbar pieces belong to each tab.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Each case switches fragments only when the target differs from currentTab; currentTab is
        // updated after switchFragment because the switch needs the old index. The case then sets
        // every toolbar piece for that tab, and returning true marks the item as selected.
        switch (menuItem.getItemId()) {
            case R.id.nav_hotspot://热点
                if (0 != currentTab) {
                    switchFragment(currentTab, 0);
                    currentTab = 0;
                } else {
                    // Selecting Hotspot again posts event "1001" with this activity instead of
                    // switching; selecting Match again posts "1018" in the same way.
                    EventManager.getInstance().post("1001", this);
                }
                setHintIconVisible(false);
                setAvatarVisible(true);
                setVideoTabVisible(false);
                setHomeTabVisible(false);
                setSearchIconVisible(false);
                setChatIconVisible(false);
                setTabsVisible(true);
                setMeTabVisible(false);
                return true;
            case R.id.nav_video://视频
                if (1 != currentTab) {
                    switchFragment(currentTab, 1);
                    currentTab = 1;
                }
                // Video and Chat do nothing extra when selected again; their toolbar sets run
                // every time.
                setAvatarVisible(true);
                setHintIconVisible(false);
                setVideoTabVisible(true);
                setHomeTabVisible(false);
                setSearchIconVisible(false);
                setChatIconVisible(false);
                setTabsVisible(false);
                setMeTabVisible(false);
                return true;
            case R.id.nav_match://比赛
                if (2 != currentTab) {
                    switchFragment(currentTab, 2);
                    currentTab = 2;
                }else {
                    EventManager.getInstance().post("1018", this);
                }
                setAvatarVisible(true);
                setHintIconVisible(false);
                setSearchIconVisible(false);
                setVideoTabVisible(false);
                setHomeTabVisible(false);
                setChatIconVisible(false);
                setTabsVisible(false);
                setMeTabVisible(true);
                return true;
            case R.id.nav_chat://朋友
                if (3 != currentTab) {
                    switchFragment(currentTab, 3);
                    currentTab = 3;
                }
                setAvatarVisible(true);
                setHintIconVisible(true);
                setSearchIconVisible(false);
                setVideoTabVisible(false);
                setHomeTabVisible(false);
                setChatIconVisible(false);
                setTabsVisible(false);
                setMeTabVisible(false);
                return true;
            case R.id.nav_me://我的
                // The Me case does nothing when selected again; on a real switch the toolbar is
                // first set to its logged-out form and is upgraded only if the async login check
                // returns 0 or 30002.
                if (4 != currentTab) {
                    switchFragment(currentTab, 4);
                    currentTab = 4;
                    setHintIconVisible(true);
                    setAvatarVisible(true);
                    setSearchIconVisible(false);
                    setHomeTabVisible(false);
                    setChatIconVisible(false);
                    setVideoTabVisible(false);
                    setTabsVisible(false);
                    setMeTabVisible(false);
                    // Re-check session state when switching to the Me tab.
                    presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                        @Override
                        public void callBack(ResultBean bean) {
                            // Any other code keeps the logged-out toolbar set just above.
                            if(bean.getResultCode() == 0 || bean.getResultCode() == 30002){
                                setSearchIconVisible(true);
                                setHomeTabVisible(true);
                                setChatIconVisible(true);
                                setAvatarVisible(false);
                                setHintIconVisible(false);
                                setVideoTabVisible(false);
                                setTabsVisible(false);
                                setMeTabVisible(false);
                            }
                        }
                    });
                }
                return true;
        }
        return false;
    }

    /**
     * Toggles matchTabLayout and liveIcon together; only the Hotspot case passes true.
     */
    public final void setTabsVisible(boolean b) {
        if(b){
            matchTabLayout.setVisibility(View.VISIBLE);
            liveIcon.setVisibility(View.VISIBLE);
        }else {
            matchTabLayout.setVisibility(View.GONE);
            liveIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Each single-view setter below maps true to VISIBLE and false to GONE, so hidden pieces take
     * up no toolbar space.
     */
    public final void setChatIconVisible(boolean b) {
        if(b){
            chatIcon.setVisibility(View.VISIBLE);
        }else {
            chatIcon.setVisibility(View.GONE);
        }
    }

    public final void setHomeTabVisible(boolean b) {
        if(b){
            homeTabLayout.setVisibility(View.VISIBLE);
        }else {
            homeTabLayout.setVisibility(View.GONE);
        }
    }

    public final void setVideoTabVisible(boolean b) {
        if(b){
            videoTabLayout.setVisibility(View.VISIBLE);
        }else {
            videoTabLayout.setVisibility(View.GONE);
        }
    }

    public final void setMeTabVisible(boolean b) {
        if(b){
            meTabLayout.setVisibility(View.VISIBLE);
        }else {
            meTabLayout.setVisibility(View.GONE);
        }
    }

    public final void setSearchIconVisible(boolean b) {
        if(b){
            searchIcon.setVisibility(View.VISIBLE);
        }else {
            searchIcon.setVisibility(View.GONE);
        }
    }

    public final void setAvatarVisible(boolean b) {
        if(b){
            avatarImage.setVisibility(View.VISIBLE);
        }else {
            avatarImage.setVisibility(View.GONE);
        }
    }

    public final void setHintIconVisible(boolean b) {
        if(b){
            hintIcon.setVisibility(View.VISIBLE);
        }else {
            hintIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed because injection reads getIntent, which would otherwise still return the launch
        // intent.
        setIntent(intent);
        // The flags are reset first because injection keeps a field's current value when its extra
        // is absent; without the reset, an earlier openMe or openDrawer would be applied again.
        openDrawer = false;
        openMe = false;
        openTab = 0;
        // Re-inject the autowired extras from the new intent.
        ARouter.getInstance().inject(this);
        // Reapplies the drawer state from the new flags; the listener guard stops a second
        // listener from being added.
        setupDrawer();
        selectPresetTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume a successful user lookup calls loadUserInfo, which fetches the user
        // again together with the verification status; a failed lookup leaves the drawer as it
        // was.
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                if(bean.getResultCode() == 0){
                    loadUserInfo();
                }
            }
        });
    }

    /**
     * With openMe set, selecting the fifth menu item by position runs the Me case of
     * onNavigationItemSelected, and then event "1016" carries openTab to its subscribers.
     */
    public final void selectPresetTab() {
        // Intent-driven selection of the Me tab.
        if(openMe){
            bottomNav.setSelectedItemId(bottomNav.getMenu().getItem(4).getItemId());
            EventManager.getInstance().post("1016", openTab);
        }
    }

    /**
     * The titles are appended to field lists, so this must run once per activity; a second call
     * would add duplicate entries before passing the lists on.
     */
    public final void setupTitles() {
        //热点标题
        presenterService.setHospotTitle(hotspotTitles);
        //比赛
        matchTitles.add(getString(R.string.competition_hall));
        // Match receives two resource titles, and video and me each receive two fixed strings, in
        // the order added.
        matchTitles.add(getString(R.string.friendly_battle));
        presenterService.setMatchTitle(matchTitles);
        //视频
        videoTitles.add("推荐");
        videoTitles.add("关注");
        presenterService.setVideoTitle(videoTitles);
        final FollowPopupWindow followPopupWindow = new FollowPopupWindow(this);
        //我的
        meTitles.add("战绩数据");
        meTitles.add("个人动态");
        presenterService.setMeTitle(meTitles);
        // During startup setupDrawer is reached only from here; onNewIntent calls it directly.
        setupDrawer();
    }

    /** Shows the logged-out drawer state and the generic header avatar. */
    public final void showLoggedOutState() {
        loggedOutLayout.setVisibility(View.VISIBLE);
        loggedInLayout.setVisibility(View.GONE);
        // The status row is also reset to unverified, so a previous session's verification look
        // does not remain after logout.
        showUnverifiedState();
        MyGlideUtils.loadCircleImage(this, com.ixvolio.commonlibrary.R.drawable.ic_default_header, avatarImage);
    }

    /** Drawer state shown when the saved device code passes its check. */
    public final void showPendingVerifyState() {
        statusIcon.setVisibility(View.VISIBLE);
        statusTitle.setText(getString(R.string.unverified));
        statusTitle.setTextColor(getResources().getColor(R.color.status_pending_text_color));
        actionButton.setText(getString(R.string.wait_verify));
        actionButton.setBackgroundResource(R.drawable.main_gradient_btn_default_background);
        actionButton.setTextColor(getResources().getColor(R.color.btn_default_text_color));
    }

    /** Drawer state shown when verification has not been completed yet. */
    public final void showUnverifiedState() {
        statusIcon.setVisibility(View.GONE);
        statusTitle.setText(getString(R.string.unverified_text));
        statusTitle.setTextColor(getResources().getColor(R.color.btn_default_text_color));
        actionButton.setText(getString(R.string.first_verify));
        actionButton.setBackgroundResource(R.drawable.main_verify_button_default_background);
        actionButton.setTextColor(getResources().getColor(R.color.btn_default_text_color_press));
    }

    /** Drawer state shown when the device code is missing or fails its check; also clears the stored secret. */
    public final void showVerifyRequiredState() {
        statusIcon.setVisibility(View.GONE);
        statusTitle.setText(getString(R.string.need_verify));
        statusTitle.setTextColor(getResources().getColor(R.color.btn_default_text_color));
        actionButton.setText(getString(R.string.require_verify));
        actionButton.setBackgroundResource(R.drawable.main_verify_button_default_background);
        actionButton.setTextColor(getResources().getColor(R.color.btn_default_text_color_press));
        // Every path that reaches this state, whether an empty stored code, a failed check or a
        // false result, drops the secret here.
        presenterService.clearSecret();
    }

    /**
     * Swaps child fragments by hide/show so each top-level tab keeps its own view state alive.
     */
    public final void switchFragment(int lastIndex, int index) {
        // Example: going from Video to Me calls switchFragment(1, 4), which hides fragment 1, adds
        // fragment 4 to fragment_container on its first visit only, and shows it, all in one
        // commit.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        //隐藏上次的Fragment
        transaction.hide(fragments.get(lastIndex));
        //若当前Fragment未被添加，则先添加到容器中
        if (!fragments.get(index).isAdded()) {
            // isAdded stops the same fragment from being added twice, which the fragment manager
            // would reject.
            transaction.add(com.ixvolio.main.R.id.fragment_container, fragments.get(index));
        }
        //显示新Fragment
        transaction.show(fragments.get(index)).commit();
    }

}
