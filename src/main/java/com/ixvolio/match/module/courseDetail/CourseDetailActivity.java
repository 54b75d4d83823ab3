/*
 * Shows the detail screen for one match session. The screen has a collapsing header with both
 * teams, the score and like percentages, five tabs (analysis, data, report, course, comments) and
 * a panel of per-side player lists. initView binds the views, builds the dialogs and tabs, shows
 * the loading state and asks CourseDetailPresenter to load the session by sessionId; the result
 * comes back through updateDetail or onError. Once detailBean is set, MQTT may be started through
 * presenterService when the "mqttSwitch" preference is 1, and RxBus tags "1025" and "1026" then
 * update the score and the player panel. Likes, replies and comments first ask presenterService
 * for login status, and onDestroy undoes the RxBus registration and the network listener and stops
 * MQTT for the loaded session.
 */
package com.ixvolio.match.module.courseDetail;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.constants.CommentConstants;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.listener.OnPublishListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MqttSessionPictureLiveBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyReplyBottomView;
import com.ixvolio.commonlibrary.view.MyReplyDialog;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.LiveListDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.tablayout.ScaleTransitionPagerTitleView;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.PictureLiveLeftAdapter;
import com.ixvolio.match.adapter.PictureLiveRightAdapter;
import com.ixvolio.match.module.courseDetailTab.analysis.AnalysisFragment;
import com.ixvolio.match.module.courseDetailTab.data.DataFragment;
import com.ixvolio.match.module.courseDetailTab.matchChild.MatchChildFragment;
import com.ixvolio.match.module.courseDetailTab.matchReport.MatchReportFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Reached through the "/battle/detail" route; callers pass the session id as "alias" and an
 * optional starting tab index as "page".
 */
@Route(path = "/battle/detail")
public class CourseDetailActivity extends BaseMvpActivity<CourseDetailPresenter> implements BaseView, View.OnClickListener {

    /**
     * Copied from the loaded detail in updateDetail and 0 until then. Value 2 makes the play
     * button list reviewList and any other value lists liveList; updateDetail also picks the
     * header text and tab from it.
     */
    public int sessionStatus;

    /**
     * Starting tab index from the "page" extra, 0 when absent: 0 analysis, 1 data, 2 report, 3
     * course, 4 comments. updateDetail may later move the pager to tab 1.
     */
    @Autowired(name = "page")
    public int initialPage;
    /**
     * Filled from the "alias" extra. It is passed to every tab and used for loads, likes and
     * comments.
     */
    @Autowired(name = "alias")
    public String sessionId;
    /**
     * Tab fragments and their titles are kept in the same order, so index i of one matches index i
     * of the other; the pager adapter and the tab navigator both read these lists.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    public ViewPager viewPager;
    public MagicIndicator tabIndicator;

    public LinearLayout foldTitleLayout;
    public AppBarLayout appBarLayout;
    public ImageView leftLogoImage;
    public TextView leftNameText;
    public ImageView rightLogoImage;
    public TextView rightNameText;
    public TextView groupTitleText;
    public TextView scoreText;
    public TextView titleText;
    public ImageView returnImage;
    public ImageView foldLeftLogoImage;
    public ImageView foldRightLogoImage;
    public TextView foldTitleText;
    public MyReplyBottomView replyBottomView;
    public LinearLayout playLiveLayout;
    public TextView watchMatchText;
    public RelativeLayout dataLayout;
    public MyErrorUI errorUi;
    public TextView praiseLeftText;
    public TextView praiseRightText;
    public LinearLayout praiseLeftLayout;
    public LinearLayout praiseRightLayout;

    /**
     * Found by route path. It supplies the comment tab fragment, the login status check, the login
     * screen, likes, the device code and the MQTT connection, so it must be injected before
     * initView uses it.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    //详情和直播集合数据
    public CourseDetailBean detailBean;
    /**
     * Broadcast and replay entries taken from the detail; the play button shows one of them
     * depending on sessionStatus, and a null or empty list gives a toast instead of the dialog.
     */
    public List<CourseDetailBean.LiveBeanX> liveList;
    public List<CourseDetailBean.LiveBeanX> reviewList;

    /**
     * Created once in initReplyDialog and reused for every reply opened from the bottom bar's
     * tell-me button.
     */
    public MyReplyDialog replyDialog;
    public LinearLayout imageTextLayout;
    public LinearLayout pictureLiveLayout;
    public RecyclerView leftRecycler;
    public RecyclerView rightRecycler;
    /**
     * Player list adapters for the picture-live panel; receiveRxbus1026 fills the left list with
     * team1's side and the right list with team2's, whichever of them is CT.
     */
    public PictureLiveLeftAdapter leftPictureAdapter;
    public PictureLiveRightAdapter rightPictureAdapter;
    public ImageView closePictureLiveIcon;

    public TextView descText;
    public LinearLayout descLayout;

    public TextView pictureTitleText;
    public TextView pictureTimeText;
    public TextView leftNamePictureText;
    public TextView rightNamePictureText;
    public ImageView leftLogoPictureImage;
    public ImageView rightLogoPictureImage;
    public TextView roundPictureText;
    public TextView mapPictureText;
    public TextView leftNumPictureText;
    public TextView rightNumPictureText;

    /**
     * Per-team flag icons. updateMatchScore shows the icon on the side whose team id equals the
     * matching flag field of the latest match entry, and hides the same icon on the other side.
     */
    public ImageView flagR1LeftImage;
    public ImageView flagW5LeftImage;
    public ImageView flagR16LeftImage;

    public ImageView flagR1RightImage;
    public ImageView flagW5RightImage;
    public ImageView flagR16RightImage;
    /**
     * Built in initView and rebuilt on demand if null; each login-required action calls
     * create().show() on it, so every tap produces a fresh dialog from the same settings.
     */
    public AlertDialog.Builder loginAlertBuilder;
    /**
     * Kept in a field so onDestroy can unregister the same instance that bindListeners registered.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;

    @Override
    public int getContentView() {
        return R.layout.match_activity_course_detail;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        setStatusBarColor(this, R.color.library_tran);
        setAndroidNativeLightStatusBar(this, false);
    }

    @Override
    public void initView() {
        // Runs before anything below reads the @Autowired fields sessionId, initialPage and
        // presenterService.
        Router.inject(this);
        // Registration enables the @Subscribe handlers at the end of the class; onDestroy
        // unregisters.
        RxBus.get().register(this);
        mPresenter = new CourseDetailPresenter(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        appBarLayout = findViewById(R.id.app_bar);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.ctl);
        LinearLayout titleLayout = findViewById(R.id.ll_title);
        foldTitleLayout = findViewById(R.id.ll_fold_title);
        titleText = findViewById(R.id.tv_title);

        tabIndicator = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        leftLogoImage = findViewById(R.id.iv_left);
        leftNameText = findViewById(R.id.tv_left);
        rightLogoImage = findViewById(R.id.iv_right);
        rightNameText = findViewById(R.id.tv_right);
        groupTitleText = findViewById(R.id.tv_group_title);
        scoreText = findViewById(R.id.tv_score);
        watchMatchText = findViewById(R.id.tv_watch_match);
        returnImage = findViewById(R.id.iv_return);
        foldLeftLogoImage = findViewById(R.id.iv_left_fold);
        foldRightLogoImage = findViewById(R.id.iv_right_fold);
        foldTitleText = findViewById(R.id.tv_title_fold);
        replyBottomView = findViewById(R.id.reply_view);
        playLiveLayout = findViewById(R.id.ll_play_live);
        dataLayout = findViewById(R.id.ll_data);
        errorUi = findViewById(R.id.error_ui);
        praiseLeftText = findViewById(R.id.tv_praise_left);
        praiseRightText = findViewById(R.id.tv_praise_right);
        praiseLeftLayout = findViewById(R.id.ll_praise_left);
        praiseRightLayout = findViewById(R.id.ll_praise_right);
        imageTextLayout = findViewById(R.id.rl_image_text);
        pictureLiveLayout = findViewById(R.id.ll_picture_live);
        leftRecycler = findViewById(R.id.rv_left);
        rightRecycler = findViewById(R.id.rv_right);
        closePictureLiveIcon = findViewById(R.id.iv_close_picture_live);
        descText = findViewById(R.id.tv_desc);
        descLayout = findViewById(R.id.ll_desc);

        pictureTitleText = findViewById(R.id.tv_picture_title);
        pictureTimeText = findViewById(R.id.tv_time_picture);
        leftNamePictureText = findViewById(R.id.tv_left_name_picture);
        rightNamePictureText = findViewById(R.id.tv_right_name_picture);
        leftLogoPictureImage = findViewById(R.id.iv_left_logo_picture);
        rightLogoPictureImage = findViewById(R.id.iv_right_logo_picture);
        roundPictureText = findViewById(R.id.tv_round_picture);
        mapPictureText = findViewById(R.id.tv_map_picture);
        leftNumPictureText = findViewById(R.id.tv_left_num_picture);
        rightNumPictureText = findViewById(R.id.tv_right_num_picture);
        flagR1LeftImage = findViewById(R.id.iv_r1_left);
        flagW5LeftImage = findViewById(R.id.iv_w5_left);
        flagR16LeftImage = findViewById(R.id.iv_r16_left);
        flagR1RightImage = findViewById(R.id.iv_r1_right);
        flagW5RightImage = findViewById(R.id.iv_w5_right);
        flagR16RightImage = findViewById(R.id.iv_r16_right);
        // These run before bindListeners, so replyDialog, the login builder and the picture
        // adapters exist by the time any bound listener can fire.
        initReplyDialog();
        buildLoginDialog();
        initPictureLiveAdapters();
        bindListeners();

        // One Bundle instance is handed to all five tabs; fromType and fromId are put into it only
        // after the first four setArguments calls, just before the comment tab receives it.
        Bundle bundle = new Bundle();
        bundle.putString("sessionId", sessionId);

        titles.add(getString(R.string.match_tab_analysis));
        Fragment analysisFragment = new AnalysisFragment();
        analysisFragment.setArguments(bundle);
        ((List) fragments).add(analysisFragment);

        titles.add(getString(R.string.match_tab_data));
        Fragment dataFragment = new DataFragment();
        dataFragment.setArguments(bundle);
        ((List) fragments).add(dataFragment);

        titles.add(getString(R.string.match_tab_report));
        Fragment matchReportFragment = new MatchReportFragment();
        matchReportFragment.setArguments(bundle);
        ((List) fragments).add(matchReportFragment);

        titles.add(getString(R.string.match_tab_course));
        Fragment matchChildFragment = new MatchChildFragment();
        matchChildFragment.setArguments(bundle);
        ((List) fragments).add(matchChildFragment);

        titles.add(getString(R.string.match_tab_comment));
        // The comment tab comes from presenterService instead of being created here, so this call
        // needs the injected service.
        Fragment commentFragment = presenterService.getCommentFragment();
        bundle.putString("fromType", CommentConstants.matchType);
        bundle.putString("fromId", sessionId);
        commentFragment.setArguments(bundle);
        ((List) fragments).add(commentFragment);

        // The adapter gets the same two lists, so titles and fragments must stay equal in length
        // and order.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles));

        // Tab strip: adjust mode spreads the titles across the width, each title tap moves the
        // pager to its own index, and the indicator is a rounded line drawn with the listed
        // colors.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titles.get(index));
                simplePagerTitleView.setTextSize(18);
                simplePagerTitleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1D1D1D"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(4f));
                indicator.setColors(
                        Color.parseColor("#6BAFFF")
                        , Color.parseColor("#9E74FF")
                        , Color.parseColor("#6BAFFF")
                        , Color.parseColor("#9E74FF")
                        , Color.parseColor("#6BAFFF")
                );
                return indicator;
            }
        });
        tabIndicator.setNavigator(commonNavigator);
        // Binding keeps the indicator in step with swipes and page changes on the pager.
        ViewPagerHelper.bind(tabIndicator, viewPager);
        // A limit equal to the tab count, 5 here, keeps every tab's fragment alive instead of
        // recreating pages as the user swipes.
        viewPager.setOffscreenPageLimit(fragments.size());
        // Applies the "page" extra before the detail arrives; updateDetail may then move to tab 1.
        viewPager.setCurrentItem(initialPage);
        // The loading state stays until updateDetail or onError replaces it.
        showLoading();
        mPresenter.loadCourseDetail(sessionId);
    }

    /**
     * Non-cancelable prompt: the positive button opens the login screen through presenterService
     * and the negative one only dismisses. Only the builder is kept, and callers create a new
     * dialog from it each time.
     */
    public final void buildLoginDialog() {
        //弹窗提示去登录
        loginAlertBuilder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.library_dialog_title_no_login))
                .setCancelable(false)
                .setMessage(getString(R.string.library_dialog_desc_no_login))
                .setPositiveButton(getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        presenterService.startToLoginUI();
                    }
                }).setNegativeButton(getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * The router lookup happens only on the first call, while the publish listener is set on every
     * call. After a publish it posts RxBus tag "1002" with the listener object itself as payload,
     * then clears and closes the dialog.
     */
    public final void initReplyDialog() {
        if (replyDialog == null) {
            replyDialog = (MyReplyDialog) Router.navigation("/library/view/dialog/reply");
            replyDialog.setPhotoImage(false);
        }
        replyDialog.setOnPublishListener(new OnPublishListener() {
            @Override
            public void onPublish() {
                RxBus.get().post("1002", this);
                replyDialog.clearContent();
                replyDialog.dismiss();
            }
        });
    }

    /**
     * Wires the click, page, toolbar, retry and network listeners; it must run after the views and
     * replyDialog exist.
     */
    public final void bindListeners() {
        // Clicks on these views are routed to onClick with a 500 ms debounce.
        ClickUtils.applyGlobalDebouncing(new View[]{
                returnImage,
                playLiveLayout,
                titleText,
                praiseLeftLayout,
                praiseRightLayout,
                pictureLiveLayout,
                closePictureLiveIcon,
        }, 500L, this);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 4 is the comment tab, added last in initView, and it is the only tab that
                // shows the reply bar; reordering the tabs means updating this index.
                if (position == 4) {
                    replyBottomView.setVisibility(View.VISIBLE);
                } else {
                    replyBottomView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Tell-me button: the login check comes first. Codes -1 and 30001 show the login prompt,
        // 30002 shows the returned message, and any other code opens the reply dialog for this
        // session with the comment type constant.
        replyBottomView.setOnClickOfTellMe(v -> {
            presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean bean) {
                    switch (bean.getResultCode()) {
                        case -1:
                        case 30001://去登录
                            if (loginAlertBuilder == null) {
                                buildLoginDialog();
                            }
                            loginAlertBuilder.create().show();
                            break;
                        case 30002:
                            MyToastUtils.showError(bean.getMsg());
                            break;
                        default://登录成功
                            replyDialog.initData("", "淘汰赛", "", CommentConstants.matchType, sessionId);
                            // If the dialog fragment is still attached, it is removed first so
                            // that show does not add the same fragment twice.
                            if (replyDialog.isAdded()) {
                                getSupportFragmentManager().beginTransaction().remove(replyDialog).commit();
                            }
                            replyDialog.show(getSupportFragmentManager(), "");
                            break;
                    }
                }
            });
        });

        // The comment button runs the same login check but does nothing on success.
        replyBottomView.setOnClickOfComment(v -> {
            presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean bean) {
                    switch (bean.getResultCode()) {
                        case -1:
                        case 30001://去登录
                            if (loginAlertBuilder == null) {
                                buildLoginDialog();
                            }
                            loginAlertBuilder.create().show();
                            break;
                        case 30002:
                            MyToastUtils.showError(bean.getMsg());
                            break;
                        default://登录成功
                            break;
                    }
                }
            });
        });

        replyBottomView.setOnClickOfShare(v -> {

        });
        // Retry from the error view repeats the initial load with the same sessionId.
        errorUi.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                mPresenter.loadCourseDetail(sessionId);
            }
        });
        // Switches the header between expanded, collapsed and in-between, and uses toolbarState so
        // views change only when the state changes. Offset 0 is fully expanded; an offset whose
        // absolute value reaches getTotalScrollRange, for example -300 with a range of 300, is
        // collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    //完全展开
                    if (toolbarState != 1) {
                        toolbarState = 1;
                        if (titleText.getVisibility() == View.GONE)
                            titleText.setVisibility(View.VISIBLE);
                        if (foldTitleLayout.getVisibility() == View.VISIBLE)
                            foldTitleLayout.setVisibility(View.GONE);
                        // White back arrow over the expanded header and a black arrow once
                        // collapsed; the in-between state keeps whichever icon was set last.
                        returnImage.setImageResource(R.drawable.library_icon_return_left_white);
                    }
                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    //完全折叠
                    if (toolbarState != 2) {
                        toolbarState = 2;
                        titleText.setVisibility(View.GONE);
                        foldTitleLayout.setVisibility(View.VISIBLE);
                        returnImage.setImageResource(R.drawable.login_return_left_black);
                    }
                } else {
                    //中间状态
                    if (toolbarState != 3) {
                        toolbarState = 3;
                        if (titleText.getVisibility() == View.GONE)
                            titleText.setVisibility(View.VISIBLE);
                        if (foldTitleLayout.getVisibility() == View.VISIBLE)
                            foldTitleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        // On reconnect, MQTT restarts only if the detail has loaded, the "mqttSwitch" preference
        // is 1 and presenterService reports no connection. The device code must come back with
        // result code 0 before mqttInit is called with the session id.
        NetworkUtils.registerNetworkStatusChangedListener(networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                if (detailBean != null && SPUtils.getInstance().getInt("mqttSwitch") == 1 && !presenterService.mqttIsConnected()) {
                    presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                        @Override
                        public void callBack(ResultBean bean) {
                            if (bean.getResultCode() == 0) {
                                presenterService.mqttInit(CourseDetailActivity.this, null, detailBean.getSession_id(), (String) bean.getData());
                            }
                        }
                    });
                }
            }

            @Override
            public void onDisconnected() {

            }
        });
    }

    /**
     * Starts at 0, which matches none of the three states, so the first offset callback always
     * applies one of them.
     */
    public int toolbarState;//1展开，2折叠，3中间状态

    /**
     * Both player lists are vertical; the adapters start empty and are filled later by
     * receiveRxbus1026.
     */
    public final void initPictureLiveAdapters() {
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(this);
        leftLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecycler.setLayoutManager(leftLayoutManager);
        leftPictureAdapter = new PictureLiveLeftAdapter(this);
        leftRecycler.setAdapter(leftPictureAdapter);

        LinearLayoutManager rightLayoutManager = new LinearLayoutManager(this);
        rightLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightRecycler.setLayoutManager(rightLayoutManager);
        rightPictureAdapter = new PictureLiveRightAdapter(this);
        rightRecycler.setAdapter(rightPictureAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.ll_play_live) {
            // Status 2 lists reviewList and any other status lists liveList; tapping an entry
            // starts an intent built from that entry's URL.
            if (sessionStatus == 2) {
                if (reviewList == null || reviewList.isEmpty()) {
                    MyToastUtils.showError("暂无集锦");
                } else {
                    LiveListDialog.show(CourseDetailActivity.this, reviewList, new ItemClickListener<CourseDetailBean.LiveBeanX>() {
                        @Override
                        public void onItemClick(int position, CourseDetailBean.LiveBeanX liveBeanX) {
                            ActivityUtils.startActivity(MyIntentUtils.createUriIntent(liveBeanX.getUrl()));
                        }
                    });
                }
            } else {
                if (liveList == null || liveList.isEmpty()) {
                    MyToastUtils.showError("暂无直播");
                } else {
                    LiveListDialog.show(CourseDetailActivity.this, liveList, new ItemClickListener<CourseDetailBean.LiveBeanX>() {
                        @Override
                        public void onItemClick(int position, CourseDetailBean.LiveBeanX liveBeanX) {
                            ActivityUtils.startActivity(MyIntentUtils.createUriIntent(liveBeanX.getUrl()));
                        }
                    });
                }
            }
        } else if (id == R.id.tv_title) {
            // Opens the match screen for this session's event, passing its event id as "alias"; it
            // reads detailBean, so it relies on the detail having loaded.
            Router.build("/match/detail")
                    .withString("alias", detailBean.getEvent_id())
                    .navigation();
        } else if (id == R.id.ll_praise_left) {
            // Left like: after a successful login check it sends praise with "3", the session id
            // and "0", while the right button sends "1" instead.
            presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean bean) {
                    switch (bean.getResultCode()) {
                        case -1:
                        case 30001://去登录
                            if (loginAlertBuilder == null) {
                                buildLoginDialog();
                            }
                            loginAlertBuilder.create().show();
                            break;
                        case 30002:
                            MyToastUtils.showError(bean.getMsg());
                            break;
                        default://登录成功
                            presenterService.praise("3", sessionId, "0", new ResultCallback<ResultBean>() {
                                @Override
                                public void callBack(ResultBean resultBean) {
                                    if (resultBean.getResultCode() != 0) {
                                        MyToastUtils.showError(resultBean.getMsg());
                                    } else {
                                        MyToastUtils.showSuccess("点赞成功");
                                        // On success the percentages are recomputed with one more
                                        // like, while the counts in detailBean stay as loaded. The
                                        // intToPercen3 string is parsed, multiplied by 100 and
                                        // truncated, so a result of 0.6667 shows as 66%.
                                        Integer session_likes = Integer.valueOf(detailBean.getSession_likes()) + 1;
                                        Integer session_dislikes = Integer.valueOf(detailBean.getSession_dislikes());
                                        Double likeTemp = Double.valueOf(MyStringUtils.intToPercen3(session_likes, session_likes + session_dislikes)) * 100;
                                        Double dislikeTemp = Double.valueOf(MyStringUtils.intToPercen3(session_dislikes, session_likes + session_dislikes)) * 100;
                                        String leftTempStr = likeTemp.intValue() + "%";
                                        String rightTempStr = dislikeTemp.intValue() + "%";
                                        praiseLeftText.setText(leftTempStr);
                                        praiseRightText.setText(rightTempStr);
                                    }
                                }
                            });
                            break;
                    }
                }
            });
        } else if (id == R.id.ll_praise_right) {
            presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean bean) {
                    switch (bean.getResultCode()) {
                        case -1:
                        case 30001://去登录
                            if (loginAlertBuilder == null) {
                                buildLoginDialog();
                            }
                            loginAlertBuilder.create().show();
                            break;
                        case 30002:
                            MyToastUtils.showError(bean.getMsg());
                            break;
                        default://登录成功
                            presenterService.praise("3", sessionId, "1", new ResultCallback<ResultBean>() {
                                @Override
                                public void callBack(ResultBean resultBean) {
                                    if (resultBean.getResultCode() != 0) {
                                        MyToastUtils.showError(resultBean.getMsg());
                                    } else {
                                        MyToastUtils.showSuccess("点赞成功");
                                        // Same as the left button, except that one is added to the
                                        // dislike count instead of the likes.
                                        Integer session_likes = Integer.valueOf(detailBean.getSession_likes());
                                        Integer session_dislikes = Integer.valueOf(detailBean.getSession_dislikes()) + 1;
                                        Double likeTemp = Double.valueOf(MyStringUtils.intToPercen3(session_likes, session_likes + session_dislikes)) * 100;
                                        Double dislikeTemp = Double.valueOf(MyStringUtils.intToPercen3(session_dislikes, session_likes + session_dislikes)) * 100;
                                        String leftTempStr = likeTemp.intValue() + "%";
                                        String rightTempStr = dislikeTemp.intValue() + "%";
                                        praiseLeftText.setText(leftTempStr);
                                        praiseRightText.setText(rightTempStr);
                                    }
                                }
                            });
                            break;
                    }
                }
            });
        } else if (id == R.id.ll_picture_live) {
            // The panel opens only once the left adapter has items, which it gets from
            // receiveRxbus1026.
            if (leftPictureAdapter.getItemCount() == 0) {
                MyToastUtils.showError("暂无图文直播");
            } else {
                imageTextLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.iv_close_picture_live) {
            imageTextLayout.setVisibility(View.GONE);
        }
    }

    /**
     * MQTT is stopped only when a detail was loaded, since it is never started before
     * updateDetail.
     */
    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        if (presenterService != null && detailBean != null) {
            presenterService.stopMqtt(detailBean.getSession_id());
        }
        super.onDestroy();
    }

    /**
     * Any load failure hides the content and shows the error view with its retry button.
     */
    @Override
    public void onError(Throwable throwable) {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    /**
     * Receives the presenter's load result. A null bean shows the empty state; otherwise it fills
     * the header, the picture panel, the score, the like percentages and the history line, and may
     * start MQTT.
     */
    public void updateDetail(CourseDetailBean bean) {
        if (bean == null) {
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
            return;
        }
        dataLayout.setVisibility(View.VISIBLE);
        errorUi.setVisibility(View.GONE);
        // Assigned before the MQTT start and before updateMatchScore, since both read detailBean
        // and updateMatchScore returns early while it is null.
        this.detailBean = bean;
        // MQTT starts only when the "mqttSwitch" preference is 1 and the device-code request
        // returns result code 0.
        if (SPUtils.getInstance().getInt("mqttSwitch") == 1) {
            presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean bean) {
                    if (bean.getResultCode() == 0) {
                        presenterService.mqttInit(CourseDetailActivity.this, null, detailBean.getSession_id(), (String) bean.getData());
                    }
                }
            });
        }
        titleText.setText(bean.getEvent_name());
        groupTitleText.setText(bean.getTime() + " " + bean.getSection_name());
        MyGlideUtils.loadNormalImage(this, bean.getTeam1_info().getTeam_logo(), leftLogoImage);
        MyGlideUtils.loadNormalImage(this, bean.getTeam1_info().getTeam_logo(), foldLeftLogoImage);
        leftNameText.setText(bean.getTeam1_info().getTeam_name());
        MyGlideUtils.loadNormalImage(this, bean.getTeam2_info().getTeam_logo(), rightLogoImage);
        MyGlideUtils.loadNormalImage(this, bean.getTeam2_info().getTeam_logo(), foldRightLogoImage);
        rightNameText.setText(bean.getTeam2_info().getTeam_name());

        pictureTitleText.setText(bean.getEvent_name());
        pictureTimeText.setText(MyTimeUtils.getDate2(bean.getSession_start_time()));
        leftNamePictureText.setText(bean.getTeam1_info().getTeam_name());
        rightNamePictureText.setText(bean.getTeam2_info().getTeam_name());
        MyGlideUtils.loadNormalImage(this, bean.getTeam1_info().getTeam_logo(), leftLogoPictureImage);
        MyGlideUtils.loadNormalImage(this, bean.getTeam2_info().getTeam_logo(), rightLogoPictureImage);

        // Without live match data, the header shows the stored team scores; otherwise
        // updateMatchScore derives them from the latest match entry.
        if (bean.getMatches_constantly() == null) {
            scoreText.setText(bean.getTeam1_score() + " : " + bean.getTeam2_score());
            foldTitleText.setText(bean.getTeam1_score() + " : " + bean.getTeam2_score());
        } else {
            updateMatchScore(bean.getMatches_constantly());
        }
        liveList = bean.getLive();
        reviewList = bean.getReview();
        sessionStatus = bean.getSession_status();
        // Header text and tab by status: status 0 with initialPage 0 keeps the current tab, and
        // status 1 goes to tab 1. Every other case, such as status 2 or status 0 with initialPage
        // 2, shows the video text and also goes to tab 1.
        if (sessionStatus == 0 && initialPage == 0) {
            watchMatchText.setText(getString(R.string.match_watch_online));
        } else if (sessionStatus == 1) {
            watchMatchText.setText(getString(R.string.match_watch_online));
            viewPager.setCurrentItem(1);
        } else {
            watchMatchText.setText(getString(R.string.match_good_match_video));
            viewPager.setCurrentItem(1);
        }
        // Each count is divided by likes plus dislikes through intToPercen3, then multiplied by
        // 100 and truncated; a returned 0.25 makes the left text read 25%.
        Integer session_likes = Integer.valueOf(bean.getSession_likes());
        Integer session_dislikes = Integer.valueOf(bean.getSession_dislikes());
        Double likeTemp = Double.valueOf(MyStringUtils.intToPercen3(session_likes, session_likes + session_dislikes)) * 100;
        Double dislikeTemp = Double.valueOf(MyStringUtils.intToPercen3(session_dislikes, session_likes + session_dislikes)) * 100;
        String leftTempStr = likeTemp.intValue() + "%";
        String rightTempStr = dislikeTemp.intValue() + "%";
        praiseLeftText.setText(leftTempStr);
        praiseRightText.setText(rightTempStr);
        // Only the first history entry's league name is shown, and a null or empty list hides the
        // line.
        if (bean.getMatches_history() == null || bean.getMatches_history().isEmpty()) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
            CourseDetailBean.MatchesHistoryBean history = bean.getMatches_history().get(0);
            descText.setText(history.getLeague_name());
        }
    }

    /**
     * Updates the header score from a live session payload and ignores payloads for another
     * session or with no match data. Only the last match_data entry counts; if its left team is
     * not team1, the two numbers are swapped so that team1 stays on the left.
     */
    public final void updateMatchScore(MqttSessionBean.DataBean dataBean) {
        if (detailBean == null || dataBean == null || dataBean == null || !detailBean.getSession_id().equals(dataBean.getSession_id()))
            return;
        if (dataBean.getMatch_data() == null || dataBean.getMatch_data().isEmpty()) return;
        CourseDetailBean.MatchesHistoryBean matchesHistoryBean = dataBean.getMatch_data().get(dataBean.getMatch_data().size() - 1);
        String leftTeamId = detailBean.getTeam1_info().getTeam_id();
        String rightTeamId = detailBean.getTeam2_info().getTeam_id();
        // Format "0" shows the entry's own left and right scores, and any other format shows the
        // payload's round scores. Example: with team1 id A and an entry whose left team is B with
        // 10 to 16, the header reads "16 : 10".
        if (dataBean.getFormat().equals("0")) {
            if (matchesHistoryBean.getLeft_team_id().equals(leftTeamId)) {
                scoreText.setText(matchesHistoryBean.getLeft_score() + " : " + matchesHistoryBean.getRight_score());
                foldTitleText.setText(matchesHistoryBean.getLeft_score() + " : " + matchesHistoryBean.getRight_score());
            } else {
                scoreText.setText(matchesHistoryBean.getRight_score() + " : " + matchesHistoryBean.getLeft_score());
                foldTitleText.setText(matchesHistoryBean.getRight_score() + " : " + matchesHistoryBean.getLeft_score());
            }
        } else {
            if (matchesHistoryBean.getLeft_team_id().equals(leftTeamId)) {
                scoreText.setText(dataBean.getLeft_round_score() + " : " + dataBean.getRight_round_score());
                foldTitleText.setText(dataBean.getLeft_round_score() + " : " + dataBean.getRight_round_score());
            } else {
                scoreText.setText(dataBean.getRight_round_score() + " : " + dataBean.getLeft_round_score());
                foldTitleText.setText(dataBean.getRight_round_score() + " : " + dataBean.getLeft_round_score());
            }
        }
        // Each flag field is compared with both team ids, and the right-team checks run last; a
        // flag that matches neither team leaves its icons as they were.
        if (matchesHistoryBean.getFlag_r1().equals(leftTeamId)) {
            flagR1LeftImage.setVisibility(View.VISIBLE);
            flagR1RightImage.setVisibility(View.GONE);
        }
        if (matchesHistoryBean.getFlag_w5().equals(leftTeamId)) {
            flagW5LeftImage.setVisibility(View.VISIBLE);
            flagW5RightImage.setVisibility(View.GONE);
        }
        if (matchesHistoryBean.getFlag_r16().equals(leftTeamId)) {
            flagR16LeftImage.setVisibility(View.VISIBLE);
            flagR16RightImage.setVisibility(View.GONE);
        }
        if (matchesHistoryBean.getFlag_r1().equals(rightTeamId)) {
            flagR1LeftImage.setVisibility(View.GONE);
            flagR1RightImage.setVisibility(View.VISIBLE);
        }
        if (matchesHistoryBean.getFlag_w5().equals(rightTeamId)) {
            flagW5LeftImage.setVisibility(View.GONE);
            flagW5RightImage.setVisibility(View.VISIBLE);
        }
        if (matchesHistoryBean.getFlag_r16().equals(rightTeamId)) {
            flagR16LeftImage.setVisibility(View.GONE);
            flagR16RightImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loading hides the content layout and uses the error view as a spinner; hideLoading only
     * stops the spinner and leaves the choice of layout to updateDetail or onError.
     */
    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    /**
     * Tag "1005" switches the pager to tab 2, the report tab.
     */
    @Subscribe(tags = {@Tag(value = "1005")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1005(Object object) {
        viewPager.setCurrentItem(2);
    }

    /**
     * Tag "1025" is ignored until the detail has loaded, and only the first data item is applied
     * to the score.
     */
    @Subscribe(tags = {@Tag(value = "1025")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1025(MqttSessionBean mqttSessionBean) {
        if (detailBean == null ||
                mqttSessionBean == null ||
                mqttSessionBean.getData() == null ||
                mqttSessionBean.getData().isEmpty())
            return;
        MqttSessionBean.DataBean matchesHistoryBean = mqttSessionBean.getData().get(0);
        updateMatchScore(matchesHistoryBean);
    }

    /**
     * Tag "1026" fills the picture panel and is ignored until the detail has loaded.
     */
    @Subscribe(tags = {@Tag(value = "1026")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1026(MqttSessionPictureLiveBean mqttSessionPictureLiveBean) {
        if (detailBean == null ||
                mqttSessionPictureLiveBean == null ||
                mqttSessionPictureLiveBean.getData() == null)
            return;
        MqttSessionPictureLiveBean.DataBean dataBean = mqttSessionPictureLiveBean.getData();
        dataBean.getTTeamId();
        String ctId = dataBean.getCtTeamId();
        // Team1 sits on the left. When its hltv_teamid equals the CT team id, the left list gets
        // the CT players with the library_51baff score color and the right list gets the TERRORIST
        // players with library_ffcf3c; otherwise the sides and colors swap.
        if (detailBean.getTeam1_info().getHltv_teamid().equals(ctId)) {//主队是ct
            leftPictureAdapter.setCtSide(true);
            rightPictureAdapter.setCtSide(false);
            leftPictureAdapter.setPlayers(dataBean.getCT());
            rightPictureAdapter.setPlayers(dataBean.getTERRORIST());
            leftNumPictureText.setTextColor(getResources().getColor(R.color.library_51baff));
            rightNumPictureText.setTextColor(getResources().getColor(R.color.library_ffcf3c));
        } else {
            leftPictureAdapter.setCtSide(false);
            rightPictureAdapter.setCtSide(true);
            leftPictureAdapter.setPlayers(dataBean.getTERRORIST());
            rightPictureAdapter.setPlayers(dataBean.getCT());
            leftNumPictureText.setTextColor(getResources().getColor(R.color.library_ffcf3c));
            rightNumPictureText.setTextColor(getResources().getColor(R.color.library_51baff));
        }
        // The round label wraps the current round number, and the map name is passed through
        // MyMapNameUtils.getName.
        roundPictureText.setText("第" + dataBean.getCurrentRound() + "回合");
        mapPictureText.setText(MyMapNameUtils.getName(dataBean.getMapName()));
        // Repeats the same side test for the numbers, so the left number belongs to the side the
        // left list shows.
        if (detailBean.getTeam1_info().getHltv_teamid().equals(dataBean.getCtTeamId())) {
            leftNumPictureText.setText(dataBean.getCounterTerroristScore() + "");
            rightNumPictureText.setText(dataBean.getTerroristScore() + "");
        } else {
            leftNumPictureText.setText(dataBean.getTerroristScore() + "");
            rightNumPictureText.setText(dataBean.getCounterTerroristScore() + "");
        }
        // Redraws both lists after their player data was replaced.
        leftPictureAdapter.notifyDataSetChanged();
        rightPictureAdapter.notifyDataSetChanged();
        pictureLiveLayout.setBackgroundResource(R.drawable.library_shape_7c8aff_13_0_13_0);
    }
}
