/*
 * Shows a user's profile page: a header with avatar, name, level, VIP, priority, credit and
 * identity badges sits above a one-tab ViewPager, and the toolbar restyles as the AppBarLayout
 * collapses. initView binds the views, reads the "domain" argument, builds the tab, installs
 * listeners and asks PersonalPresenter for the profile. The presenter answers through
 * showUserMatchInfo. An RxBus share event that arrives while the fragment is both user-visible and
 * resumed asks for storage permission and can post a bitmap of the pager to Weibo.
 */
package com.ixvolio.me.module.tab.personal;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.ActionMoreDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.me.R;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.me.module.tab.personal.tab.VideoLightFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseMvpFragment<PersonalPresenter> implements BaseView, View.OnClickListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Last toolbar state applied by the offset listener: 1 is expanded, 2 is fully collapsed, 3 is
     * in between, and 0 holds until the first callback. It lets each state's restyling run once
     * per transition instead of on every scroll step.
     */
    public int pageState;
    public ImageView headerImage;
    public TextView nameText;
    public TextView levelText;
    public ImageView vipImage;
    public ImageView firstMatchingImage;
    public TextView creditScoreText;
    public TextView identityText;
    public ImageView identityImage;
    public RelativeLayout headerLayout;
    public ImageView actionMoreImage;
    public AppBarLayout appBar;
    public LinearLayout foldTitleLayout;
    public TextView titleText;
    public ImageView returnImage;
    public WbShareHandler shareHandler;
    /**
     * Set from the "domain" argument in initView, then passed into the tab fragment's arguments
     * and into the profile request.
     */
    public String domain = "";
    /**
     * Parallel to titles: entry i of each list is page i of the pager adapter, so both must grow
     * together.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Together with resumed, this gates receiveRxbus1009 so that only a fragment the user is
     * looking at reacts to a broadcast share event.
     */
    public boolean userVisible;
    public boolean resumed;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_personal;
    }

    /**
     * Renders the whole ViewPager into a bitmap and sends it as a single image message. The
     * handler is built and registered only while it is still null, so later shares reuse it.
     */
    public final void shareViewToWeibo() {
        if (shareHandler == null) {
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
        }
        Bitmap bitmap = ShareUtils.viewToBitmap(viewPager);
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject object = new ImageObject();
        object.setImageObject(bitmap);
        message.imageObject = object;
        shareHandler.shareMessage(message, false);
    }

    public final void initListener() {
        // Both views share one debounced click path into onClick, which tells them apart by id, so
        // rapid repeat taps are dropped.
        ClickUtils.applyGlobalDebouncing(new View[]{actionMoreImage, returnImage}, this);
        // 监听appbar滑动
        appBar.addOnOffsetChangedListener((appBarLayout, i) -> {
            //appbar展开
            if (i == 0) {
                if (pageState != 1) {
                    pageState = 1;
                    if (foldTitleLayout.getVisibility() == View.VISIBLE) {
                        foldTitleLayout.setVisibility(View.GONE);
                    }
                    // Expanded mode switches light status bar mode off and uses the white icons;
                    // the collapsed branch does the reverse and shows the folded title.
                    BaseFragment.setAndroidNativeLightStatusBar(getActivity(), false);
                    actionMoreImage.setImageResource(R.drawable.library_icon_action_more);
                    returnImage.setImageResource(R.drawable.library_icon_return_left_white);
                }
                //AppBarLayout完全折叠
            } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                // The offset i is zero or negative. With a total scroll range of 300, i = -300
                // gives abs 300 >= 300 and lands here, while i = -150 falls through to the
                // in-between branch.
                if (pageState != 2) {
                    pageState = 2;
                    foldTitleLayout.setVisibility(View.VISIBLE);
                    BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
                    actionMoreImage.setImageResource(R.drawable.library_icon_more_black);
                    returnImage.setImageResource(R.drawable.library_icon_left_return_black);
                }
                // 其他状态
            } else {
                // Partway through the scroll only the folded title is hidden; the status bar and
                // icons keep whatever the last expanded or collapsed state set.
                if (pageState != 3) {
                    pageState = 3;
                    if (foldTitleLayout.getVisibility() == View.VISIBLE) {
                        foldTitleLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    @Override
    public void initView(View view) {
        // Paired with the unregister in onDestroy; from this point on receiveRxbus1009 can be
        // called.
        RxBus.get().register(this);
        Router.inject(this);
        mPersenter=new PersonalPresenter(this);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        headerImage = (ImageView) view.findViewById(R.id.iv_header);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        levelText = (TextView) view.findViewById(R.id.tv_level);
        vipImage = (ImageView) view.findViewById(R.id.iv_vip);
        firstMatchingImage = (ImageView) view.findViewById(R.id.iv_first_matching);
        creditScoreText = (TextView) view.findViewById(R.id.tv_credit_score);
        identityText = (TextView) view.findViewById(R.id.tv_identity);
        identityImage = (ImageView) view.findViewById(R.id.iv_identity);
        headerLayout = (RelativeLayout) view.findViewById(R.id.rl_header);
        actionMoreImage = (ImageView) view.findViewById(R.id.iv_action_more);
        appBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        titleText = (TextView) view.findViewById(R.id.tv_title_name);
        foldTitleLayout = (LinearLayout) view.findViewById(R.id.ll_fold_title);
        returnImage = (ImageView) view.findViewById(R.id.iv_return);
        // Read before setupTabs and loadUserMatchInfo, both of which use it; a missing key leaves
        // domain null rather than the empty default.
        this.domain = getArguments().getString("domain");
        setupTabs();
        initListener();
        loadUserMatchInfo();
    }
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.iv_action_more) {
            // The first listener opens friend search through presenterService; the second dialog
            // action gets an empty listener, so it does nothing here.
            ActionMoreDialog.show(getActivity(), v -> {
                presenterService.startToSearchFriendUI();
            }, v -> {
            });
        } else if (i == R.id.iv_return) {
            // Posts "0" on tag "1016" for whichever RxBus subscriber handles that tag; the
            // fragment does not close itself.
            RxBus.get().post("1016", "0");
        }
    }
    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Cleared in onStop, not onPause, so a fragment that is paused but still started keeps
        // accepting share events.
        resumed = true;
    }
    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Delivered on the main thread, so views and dialogs can be touched directly. Only tag "1"
     * acts, and only when userVisible and resumed are both true. It asks for storage permission,
     * shows an error toast if permission is denied, and if it is granted shows a share dialog over
     * viewPager whose listener calls shareViewToWeibo.
     */
    @Subscribe(tags = {@Tag("1009")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1009(RxShareBean rx) {
        if (userVisible && resumed) {
            if (rx.getTag().equals("1")) {
                PermissionUtils utils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
                utils.callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onDenied() {
                        MyToastUtils.showError("请打开权限");
                    }
                    @Override
                    public void onGranted() {
                        ShareDialog.show(getActivity(), "1", "", "", "",
                                "", viewPager, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        shareViewToWeibo();
                                    }
                                });
                    }
                });
                utils.request();
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }
    /**
     * The value is copied here because receiveRxbus1009 needs it: every registered fragment
     * instance receives the same share event.
     */
    @Override
    public void setUserVisibleHint(boolean userVisible) {
        super.setUserVisibleHint(userVisible);
        this.userVisible = userVisible;
    }

    /**
     * Asks by domain only; the filter, status and mode arguments are sent as empty strings.
     */
    public final void loadUserMatchInfo() {
        mPersenter.requestUserMatchInfo(domain, "", "", "");
    }
    /**
     * Builds a single page: a VideoLightFragment given domain and matchModel "9", titled "GO圈".
     * Each call appends to fragments and titles, and initView calls it once.
     */
    public final void setupTabs() {
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        bundle.putString("matchModel", "9");
        Bundle bundle2 = new Bundle();
        bundle2.putString("domain", domain);
        bundle2.putString("matchModel", "8");
        titles.add("GO圈");
        Fragment fragment = new VideoLightFragment();
        fragment.setArguments(bundle);
        fragments.add((BaseFragment) fragment);
        MyFragmentPagerAdapter discoverPagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles);
        viewPager.setAdapter(discoverPagerAdapter);
        // The tab is added by hand with a custom view, so the two listeners below are what keep
        // tab selection and page selection in step in both directions.
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("GO圈", R.drawable.library_icon_triangle_white)));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.ViewPagerOnTabSelectedListener tabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
            }
        };
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        // getTabAt(0) is the tab added above, so it is non-null here; its triangle icon is made
        // visible explicitly.
        tabLayout.getTabAt(0).getCustomView().findViewById(R.id.iv).setVisibility(View.VISIBLE);
        viewPager.setOffscreenPageLimit(1);
    }
    /**
     * Inflates with no parent, so the root's layout params are not applied; the layout must
     * contain tv_content and iv, which receive the label and the icon.
     */
    public final View createTabView(String text, int imgRes) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.library_view_tablayout_tab_simple, null);
        ((TextView) view.findViewById(R.id.tv_content)).setText(text);
        ((ImageView) view.findViewById(R.id.iv)).setImageResource(imgRes);
        return view;
    }
    /**
     * Called by the presenter on the main thread with the first profile entry; a null entry leaves
     * the header unchanged.
     */
    public void showUserMatchInfo(UserMatchInfoBean userMatchInfoBeans) {
        if (userMatchInfoBeans != null) {
            MyGlideUtils.loadCircleImage(getContext(), userMatchInfoBeans.getUser().getAvatar_url(), headerImage);
            nameText.setText(userMatchInfoBeans.getUser().getUsername());
            titleText.setText(userMatchInfoBeans.getUser().getUsername());
            UserMatchInfoBean.UserBean.PlatLevelInfo platLevelInfo = userMatchInfoBeans.getUser().getPlat_level_info();
            if (platLevelInfo != null) {
                // The level text is "LV" plus the old level, so an old level of 5 gives "LV5";
                // without level info the text stays as it was.
                levelText.setText("LV" + platLevelInfo.getOld_level());
            }
            String vipOfUser = userMatchInfoBeans.getUser().getVip_level();
            // VIP level "0" hides the badge, "1" to "3" share one icon, "4", "5" and "6" each have
            // their own, and any other value leaves the badge as it was.
            if (vipOfUser.equals("0")) {
                vipImage.setVisibility(View.GONE);
            } else if (vipOfUser.equals("1")) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vipOfUser.equals("2")) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vipOfUser.equals("3")) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vipOfUser.equals("4")) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.library_icon_vip_exper);
            } else if (vipOfUser.equals("5")) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.library_icon_vip);
            } else if (vipOfUser.equals("6")) {
                vipImage.setVisibility(View.VISIBLE);
                vipImage.setImageResource(R.drawable.library_icon_vip_year);
            }

            // A missing priority status is treated like "0" and hides the first-matching badge;
            // every other value shows it.
            if (userMatchInfoBeans.getUser().getPriority_status() == null ||
                    userMatchInfoBeans.getUser().getPriority_status().equals("0")) {
                firstMatchingImage.setVisibility(View.GONE);
            } else {
                firstMatchingImage.setVisibility(View.VISIBLE);
            }
            creditScoreText.setText("信用 " + userMatchInfoBeans.getUser().getCredit2());
            String credit = userMatchInfoBeans.getUser().getAdvanced_identity_status();
            // Identity status "0" and "1" hide the badge and use the same header frame ("1" still
            // sets the hidden text). Status "2" shows the blue anchor icon and frame, and any
            // other value shows the red star and its frame.
            if (credit.equals("0")) {
                identityText.setVisibility(View.GONE);
                identityImage.setVisibility(View.GONE);
                headerLayout.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
            } else if (credit.equals("1")) {
                identityText.setVisibility(View.GONE);
                identityImage.setVisibility(View.GONE);
                identityText.setText(userMatchInfoBeans.getUser().getAdvanced_identity_desc());
                headerLayout.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
            } else if (credit.equals("2")) {
                identityText.setVisibility(View.VISIBLE);
                identityImage.setVisibility(View.VISIBLE);
                identityImage.setImageResource(R.drawable.library_icon_anchor_blue);
                identityText.setText(userMatchInfoBeans.getUser().getAdvanced_identity_desc());
                headerLayout.setBackgroundResource(R.drawable.library_frame_0eb2ff_tran_circle);
            } else {
                identityText.setVisibility(View.VISIBLE);
                identityImage.setVisibility(View.VISIBLE);
                identityImage.setImageResource(R.drawable.library_icon_star_red);
                identityText.setText(userMatchInfoBeans.getUser().getAdvanced_identity_desc());
                headerLayout.setBackgroundResource(R.drawable.library_frame_ff6d09_tran_circle);
            }
        }
    }
}
