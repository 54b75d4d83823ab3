/*
 * Hosts the main screen's five bottom-navigation tabs, each backed by a child fragment from a
 * presenter service, and restyles a shared header for whichever tab is shown. initView finds the
 * views and hands the header indicators and their title lists to the service. It then builds the
 * bottom menu, shows tab 0, applies any pending tab selection and adds a message dot to the fifth
 * item. Tab changes go through onNavigationItemSelected, which swaps fragments with
 * switchFragment, keeps currentTab in step and toggles header parts; tab 4's header also waits on
 * a login-status callback. RxBus events re-check login or jump to tab 2, and the click handler
 * drives a three-step guide overlay and the header actions.
 */
package com.ixvolio.module.main.tab;

import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.view.dialog.ActionMoreDialog;
import com.ixvolio.module.main.R;
import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Implements both listeners itself, so menu selections and debounced view clicks all land in this
 * class.
 */
public class MainFragment extends BaseMvpFragment<MainPresenter> implements BottomNavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    public View fragmentContent;
    public BottomNavigationView bottomTabLayout;
    public ImageView mTabIconIv;
    public MagicIndicator homeIndicator;
    public ImageView drawerIconIv;
    public LinearLayout homeLayout;
    public TextView tvName;
    public LinearLayout searchLayout;
    public LinearLayout scanLayout;
    public LinearLayout addLayout;
    public LinearLayout shareLayout;
    public ImageView searchIcon;
    public RelativeLayout guideLayout;
    public LinearLayout topLineGuide;
    public LinearLayout bottomLineGuide;
    public ImageView extraIcon;
    public MagicIndicator meIndicator;
    public MagicIndicator hospotIndicator;
    public ImageView liveIcon;
    public MagicIndicator videoIndicator;
    public LinearLayout actionLayout;
    public LinearLayout ticketLayout;
    public LinearLayout thirdLineGuide;

    public ImageView moreIcon;
    public RelativeLayout messageLayout;
    public ImageView cornerIcon;
    public TextView titleView;
    public RelativeLayout headerLayout;
    /**
     * Read by applyPendingSelection: when true, the third menu item (index 2) is selected.
     */
    public boolean pendingSecondTab;
    /**
     * Read by applyPendingSelection: when true, the fifth menu item is selected and tabIndex is
     * posted after a delay.
     */
    public boolean pendingMeTab;
    /**
     * Posted as a string on tag 1016 half a second after a pending me-tab selection.
     */
    public int tabIndex;
    /**
     * Badge dot that addMessageBadge inflates into the fifth bottom item; it stays null until
     * then, which setBadgeVisible checks.
     */
    public ImageView messageDot;

    /**
     * Filled by the generated injector from the router path; initView falls back to a lookup by
     * type if it is still null.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * The injector reads it from the openDrawer key of the fragment arguments.
     */
    @Autowired
    public boolean shouldOpenDrawer;

    /**
     * Title lists handed to the presenter service in setupTabs; entries are added only to the
     * match, video and me lists.
     */
    public List<String> hospotTitles = new ArrayList<>();
    public List<String> matchTitles = new ArrayList<>();
    public List<String> videoTitles = new ArrayList<>();
    public List<String> meTitles = new ArrayList<>();

    /**
     * Index of the visible child fragment, 0 to 4, in menu item order. switchFragment needs the
     * old value as lastIndex before this field is updated.
     */
    public int currentTab = 0;

    @Override
    public int getLayoutId() {
        return 2131558499;
    }

    /**
     * Child fragments from the presenter service, indexed like the bottom menu items. Every index
     * from 0 to 4 that gets selected must exist, or get throws.
     */
    public List<Fragment> fragments;

    @Override
    public void initView(View root) {
        Router.inject(this);
        // Paired with the unregister in onDestroy; the subscriber methods below receive events
        // only after this call.
        RxBus.get().register(this);
        // MainPresenter keeps no reference to the fragment it is given.
        mPersenter = new MainPresenter(this);

        fragmentContent = root.findViewById(R.id.bt_content);
        bottomTabLayout = root.findViewById(R.id.bottom_tab);
        mTabIconIv = root.findViewById(R.id.iv_tab);
        homeIndicator = root.findViewById(R.id.indicator);
        drawerIconIv = root.findViewById(R.id.drawer);
        homeLayout = root.findViewById(R.id.layout_home);
        tvName = root.findViewById(R.id.tv_name);
        searchLayout = root.findViewById(R.id.layout_search);
        scanLayout = root.findViewById(R.id.layout_scan);
        addLayout = root.findViewById(R.id.layout_add);
        shareLayout = root.findViewById(R.id.layout_share);
        searchIcon = root.findViewById(R.id.iv_mess);
        guideLayout = root.findViewById(R.id.layout_guide);
        topLineGuide = root.findViewById(R.id.top_line_guiding);
        bottomLineGuide = root.findViewById(R.id.bottom_line_guiding);
        extraIcon = root.findViewById(R.id.iv_extra);
        meIndicator = root.findViewById(R.id.indicator_me);
        hospotIndicator = root.findViewById(R.id.indicator_hospot);
        liveIcon = root.findViewById(R.id.iv_live);
        videoIndicator = root.findViewById(R.id.indicator_video);
        actionLayout = root.findViewById(R.id.layout_action);
        ticketLayout = root.findViewById(R.id.layout_ticket);
        thirdLineGuide = root.findViewById(R.id.third_line_guiding);
        moreIcon = root.findViewById(R.id.iv_more);
        messageLayout = root.findViewById(R.id.layout_mess);
        cornerIcon = root.findViewById(R.id.iv_corner);
        titleView = root.findViewById(R.id.tv_title);
        headerLayout = root.findViewById(R.id.header);
        // If injection left the field null, the service is looked up by interface type. setupTabs
        // and setupBottomNav dereference it without a check.
        if (presenterService == null) {
            presenterService = ARouter.getInstance().navigation(PresenterService.class);
        }
        // Order matters: the indicator views must already be found, setupBottomNav needs the
        // service's fragments, and initListener needs every clickable view bound.
        setupTabs();
        setupBottomNav();
        initListener();
    }


    /**
     * Builds the five-item menu and shows the first tab. Because currentTab starts at 0, the first
     * call is switchFragment(0, 0), which hides and then shows the same fragment in one
     * transaction, so fragment 0 ends up added and visible.
     */
    public final void setupBottomNav() {
        fragments = presenterService.getFragments();
        // A null tint list makes the menu draw each icon in its own colours instead of tinting it.
        bottomTabLayout.setItemIconTintList(null);
        bottomTabLayout.inflateMenu(2131623939);
        bottomTabLayout.getMenu().findItem(R.id.zhtx).setIcon(2131231964);
        bottomTabLayout.getMenu().findItem(R.id.zhsj).setIcon(2131231966);
        bottomTabLayout.getMenu().findItem(R.id.zhsp).setIcon(2131231965);
        bottomTabLayout.getMenu().findItem(R.id.cycx).setIcon(2131231962);
        bottomTabLayout.getMenu().findItem(R.id.grzx).setIcon(2131231967);

        // The listener is set before applyPendingSelection, so its setSelectedItemId calls run
        // onNavigationItemSelected and swap fragments.
        bottomTabLayout.setOnNavigationItemSelectedListener(this);
        switchFragment(currentTab, 0);
        applyPendingSelection();
        // The badge comes last because it reaches into the menu view, which holds items only after
        // inflateMenu.
        addMessageBadge();
    }

    public final void addMessageBadge() {
        // Gives an 8 dp square dot, centred horizontally in the item, then moved 10 dp right and 5
        // dp down by the margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(SizeUtils.dp2px(8), SizeUtils.dp2px(8));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        layoutParams.leftMargin = SizeUtils.dp2px(10);
        layoutParams.topMargin = SizeUtils.dp2px(5);
        // Depends on the material view's child layout: child 0 of the navigation view is the menu
        // view, and its child 4 is the fifth item.
        BottomNavigationMenuView bottomMenuView = (BottomNavigationMenuView) bottomTabLayout.getChildAt(0);
        BottomNavigationItemView itemView = (BottomNavigationItemView) bottomMenuView.getChildAt(4);
        // attachToRoot is false, so the menu view only supplies layout params; the dot is then
        // added to the item view itself.
        View bagdeView = LayoutInflater.from(getContext()).inflate(2131558529, bottomMenuView, false);
        itemView.addView(bagdeView, layoutParams);
        messageDot = bagdeView.findViewById(R.id.point_new_iv);
        // Starts hidden; setBadgeVisible shows it together with cornerIcon.
        messageDot.setVisibility(View.GONE);
    }

    /**
     * Both indices must be valid positions in fragments. One transaction hides the old fragment,
     * adds the new one to the container the first time it is shown, and shows it. Fragments
     * therefore stay alive between tab switches. commitAllowingStateLoss commits even after the
     * host's state was saved instead of throwing, but that change can then be lost on restore.
     */
    public final void switchFragment(int lastIndex, int index) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.hide(fragments.get(lastIndex));//隐藏上个Fragment
        if (!fragments.get(index).isAdded()) {
            ft.add(2131362083, fragments.get(index));
        }
        ft.show(fragments.get(index)).commitAllowingStateLoss();
    }

    /**
     * Gives the presenter service each header indicator with its title list. The match titles come
     * from string resources and the video and me titles are literals; the hospot list is passed as
     * it stands.
     */
    public final void setupTabs() {
        presenterService.setHospotTabLayout(hospotIndicator);
        presenterService.setHospotTitle(hospotTitles);

        matchTitles.add(getString(2131886170));
        matchTitles.add(getString(2131886171));
        presenterService.setMatchTabLayout(homeIndicator);
        presenterService.setMatchTitle(matchTitles);

        videoTitles.add("推荐");
        videoTitles.add("关注");
        presenterService.setVideoTabLayout(videoIndicator);
        presenterService.setVideoTitle(videoTitles);

        meTitles.add("战绩");
        meTitles.add("动态");
        presenterService.setMeTabLayout(meIndicator);
        presenterService.setMeTitle(meTitles);

    }


    /**
     * Receives clicks only from the views registered in initListener, each debounced to one click
     * per 500 ms.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The guide overlay moves one step per tap: top line, then bottom line, then third line,
        // then the whole overlay hides. Each step stores a marker under the appGuide preference
        // key. Example: with the top line visible, a tap stores the first marker and leaves only
        // the bottom line showing.
        if (id == R.id.layout_guide) {
            if (topLineGuide.getVisibility() == View.VISIBLE) {
                SPUtils.getInstance().put("appGuide", "3.3.2-1");
                topLineGuide.setVisibility(View.GONE);
                bottomLineGuide.setVisibility(View.VISIBLE);
                thirdLineGuide.setVisibility(View.GONE);
            } else if (bottomLineGuide.getVisibility() == View.VISIBLE) {
                SPUtils.getInstance().put("appGuide", "3.3.2-2");
                topLineGuide.setVisibility(View.GONE);
                bottomLineGuide.setVisibility(View.GONE);
                thirdLineGuide.setVisibility(View.VISIBLE);
                // Step two also switches to the third tab by selecting menu index 2, which runs
                // onNavigationItemSelected.
                bottomTabLayout.setSelectedItemId(bottomTabLayout.getMenu().getItem(2).getItemId());
            } else {
                // Reached when neither of the first two lines is visible, so a tap here closes the
                // guide whether or not the third line was showing.
                SPUtils.getInstance().put("appGuide", "3.3.2-3");
                topLineGuide.setVisibility(View.GONE);
                bottomLineGuide.setVisibility(View.GONE);
                thirdLineGuide.setVisibility(View.GONE);
                guideLayout.setVisibility(View.GONE);
            }
        } else if (id == R.id.iv_more) {
            // The first dialog callback opens friend search; the second does nothing.
            ActionMoreDialog.show(getActivity(), v1 -> presenterService.startToSearchFriendUI(), v12 -> {
            });
        } else if (id == R.id.layout_mess) {
            presenterService.startToMessageUI();
        } else if (id == R.id.drawer) {
            // Reopens the main screen through a deep-link intent whose query carries
            // openDrawer=true, the key the injector reads into shouldOpenDrawer.
            Intent intent = MyIntentUtils.createUriIntent("exampleapp://app.example/app/main?openDrawer=true");
            startActivity(intent);
        } else if (id == R.id.iv_mess) {
            // The same icon searches differently per tab: live search on tab 2, friend search on
            // tab 4, and nothing on other tabs.
            if (currentTab == 2) {
                presenterService.startToLiveSearchUI();
            } else if (currentTab == 4) {
                presenterService.startToSearchFriendUI();
            }
        } else if (id == R.id.iv_live) {
            Router.navigate("/live/activity");
        } else if (id == R.id.iv_extra) {

        }
    }

    /**
     * Each known item maps to a fragment index in menu order and returns true, so the tapped item
     * becomes selected; an unknown id returns false and the selection stays. Each branch sets the
     * whole header, hiding every indicator and icon except those its tab needs.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.zhtx) {
            // Re-tapping the current first tab does not switch; it posts this fragment on tag 1001
            // instead.
            if (0 != currentTab) {
                switchFragment(currentTab, 0);
                currentTab = 0;
            } else {
                RxBus.get().post("1001", this);
            }
            fragmentContent.setVisibility(View.VISIBLE);
            BaseFragment.setStatusBarColor(getActivity(), 2131099987);
            BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
            headerLayout.setBackgroundColor(getResources().getColor(2131099722));
            drawerIconIv.setImageResource(2131231264);
            mTabIconIv.setImageResource(2131231424);
            setTopIconVisible(false);
            setTitleVisible(false);
            setMatchIndicatorVisible(false);
            setMeIndicatorVisible(false);
            setSearchIconVisible(false);
            setExtraIconVisible(false);
            // Tab 0 shows the hospot indicator, which also brings up the live icon.
            setHospotIndicatorVisible(true);
            setVideoIndicatorVisible(false);
            setMoreIconVisible(false);
            setMessageLayoutVisible(false);
            return true;
        } else if (itemId == R.id.zhsj) {
            // Tab 1 posts no re-tap event, unlike tabs 0 and 2.
            if (1 != currentTab) {
                switchFragment(currentTab, 1);
                currentTab = 1;
            }
            fragmentContent.setVisibility(View.VISIBLE);
            BaseFragment.setStatusBarColor(getActivity(), 2131099987);
            BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
            headerLayout.setBackgroundColor(getResources().getColor(2131099722));
            drawerIconIv.setImageResource(2131231264);
            mTabIconIv.setImageResource(2131231424);
            setMatchIndicatorVisible(true);
            setTopIconVisible(false);
            setTitleVisible(false);
            setMeIndicatorVisible(false);
            setSearchIconVisible(false);
            setExtraIconVisible(false);
            setHospotIndicatorVisible(false);
            setVideoIndicatorVisible(false);
            setMoreIconVisible(false);
            setMessageLayoutVisible(false);
            return true;
        } else if (itemId == R.id.zhsp) {
            if (2 != currentTab) {
                switchFragment(currentTab, 2);
                currentTab = 2;
            } else {
                // Re-tapping tab 2 posts this fragment on tag 1018.
                RxBus.get().post("1018", this);
            }
            fragmentContent.setVisibility(View.VISIBLE);
            BaseFragment.setStatusBarColor(getActivity(), 2131099987);
            BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
            headerLayout.setBackgroundColor(getResources().getColor(2131099722));
            drawerIconIv.setImageResource(2131231264);
            mTabIconIv.setImageResource(2131231424);
            setTopIconVisible(false);
            setTitleVisible(false);
            setSearchIconVisible(false);
            setMatchIndicatorVisible(false);
            setMeIndicatorVisible(false);
            setExtraIconVisible(false);
            setHospotIndicatorVisible(false);
            setVideoIndicatorVisible(true);
            setMoreIconVisible(false);
            setMessageLayoutVisible(false);
            return true;
        } else if (itemId == R.id.cycx) {
            if (3 != currentTab) {
                switchFragment(currentTab, 3);
                currentTab = 3;
            }
            fragmentContent.setVisibility(View.VISIBLE);
            BaseFragment.setStatusBarColor(getActivity(), 2131099987);
            BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
            headerLayout.setBackgroundColor(getResources().getColor(2131099722));
            drawerIconIv.setImageResource(2131231264);
            mTabIconIv.setImageResource(2131231424);
            setTopIconVisible(false);
            // Tab 3 is the only tab whose branch shows the title text.
            setTitleVisible(true);
            setSearchIconVisible(false);
            setMatchIndicatorVisible(false);
            setMeIndicatorVisible(false);
            setExtraIconVisible(false);
            setHospotIndicatorVisible(false);
            setVideoIndicatorVisible(false);
            setMoreIconVisible(false);
            setMessageLayoutVisible(false);
            return true;
        } else if (itemId == R.id.grzx) {
            // Tab 4 changes the UI only when switching in; a re-tap returns true and does nothing
            // else. Content is hidden and the status bar set to non-light at once, then the login
            // callback sets the final layout.
            if (4 != currentTab) {
                switchFragment(currentTab, 4);
                currentTab = 4;
                fragmentContent.setVisibility(View.GONE);
                BaseFragment.setStatusBarColor(getActivity(), 2131099987);
                BaseFragment.setAndroidNativeLightStatusBar(getActivity(), false);

                drawerIconIv.setImageResource(2131231266);
                mTabIconIv.setImageResource(2131230840);
                // Result code 0 or 30002 gives the me indicator, more icon and message layout,
                // with the content hidden. Any other code shows the content and the top icon, and
                // sets a different header colour.
                presenterService.getLoginStatus((ResultCallback<ResultBean>) bean -> {
                    int resultCode = bean.getResultCode();
                    if (resultCode == 0 || resultCode == 30002) {
                        fragmentContent.setVisibility(View.GONE);
                        BaseFragment.setStatusBarColor(getActivity(), 2131099987);
                        BaseFragment.setAndroidNativeLightStatusBar(getActivity(), false);
                        setSearchIconVisible(false);
                        setMeIndicatorVisible(true);
                        setExtraIconVisible(false);
                        setTopIconVisible(false);
                        setTitleVisible(false);
                        setMatchIndicatorVisible(false);
                        setHospotIndicatorVisible(false);
                        setVideoIndicatorVisible(false);
                        setMoreIconVisible(true);
                        setMessageLayoutVisible(true);
                    } else {
                        fragmentContent.setVisibility(View.VISIBLE);
                        headerLayout.setBackgroundColor(getResources().getColor(2131099890));
                        BaseFragment.setStatusBarColor(getActivity(), 2131099987);
                        BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
                        setTopIconVisible(true);
                        setTitleVisible(false);
                        setSearchIconVisible(false);
                        setMeIndicatorVisible(false);
                        setExtraIconVisible(false);
                        setMatchIndicatorVisible(false);
                        setHospotIndicatorVisible(false);
                        setVideoIndicatorVisible(false);
                        setMoreIconVisible(false);
                        setMessageLayoutVisible(false);
                    }
                });
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Runs on the main thread for tag 1000 and only starts a login-status check; the layout
     * changes in that check's callback.
     */
    @Subscribe(tags = @Tag("1000"), thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object o) {
        checkLoginState();
    }


    /**
     * Jumps to tab 2 through setSelectedItemId, so the normal selection path swaps the fragment;
     * when tab 2 is already current, nothing happens.
     */
    @Subscribe(tags = @Tag("1019"), thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1019(Object o) {
        if (currentTab != 2) {
            bottomTabLayout.setSelectedItemId(bottomTabLayout.getMenu().getItem(2).getItemId());
        }
    }

    /**
     * Applies selections requested through pendingMeTab and pendingSecondTab, and returns early if
     * the bottom view is not bound yet. The flags are not cleared here, so each call repeats them.
     * With both flags set, tab 4 is selected first and then tab 2, so tab 2 stays shown while the
     * delayed 1016 post still fires.
     */
    public void applyPendingSelection() {
        if (bottomTabLayout == null) {
            return;
        }
        if (pendingMeTab) {
            bottomTabLayout.setSelectedItemId(bottomTabLayout.getMenu().getItem(4).getItemId());
            // The Handler uses the calling thread's looper. After 500 ms it posts tabIndex as a
            // string, so 1 becomes "1".
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.get().post("1016", String.valueOf(tabIndex));
                }
            }, 500);

        }
        if (pendingSecondTab) {
            bottomTabLayout.setSelectedItemId(bottomTabLayout.getMenu().getItem(2).getItemId());
        }
    }

    /**
     * Shows or hides the top tab icon; the setters below follow the same pattern, one header part
     * each.
     */
    public final void setTopIconVisible(boolean isShow) {
        if (isShow) {
            mTabIconIv.setVisibility(View.VISIBLE);
        } else {
            mTabIconIv.setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters before super.onDestroy, so no RxBus event reaches this fragment once destruction
     * has begun.
     */
    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * The loading and error callbacks have empty bodies here.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Registers this fragment as click listener for the listed views, all sharing one 500 ms
     * debounce; a view does something only if onClick has a branch for its id.
     */
    public final void initListener() {
        ClickUtils.applyGlobalDebouncing(new View[]{messageLayout, drawerIconIv, homeLayout, tvName, searchLayout, scanLayout, addLayout, shareLayout, searchIcon, guideLayout, extraIcon, liveIcon, actionLayout, ticketLayout, moreIcon}, 500, this);
    }

    /**
     * Only tab 4's header depends on login status. For codes other than 0 and 30002, tab 4 shows
     * the content and the top icon; this leaves the header colour unchanged, unlike the selection
     * callback. For 0 and 30002, tab 4 gets the me layout, and other tabs only get content shown
     * and the light status bar set.
     */
    public final void checkLoginState() {
        // The lambda reads currentTab when the result arrives, not when the check starts, so it
        // styles whichever tab is showing at that moment.
        presenterService.getLoginStatus((ResultCallback<ResultBean>) bean -> {
            int resultCode = bean.getResultCode();
            if (resultCode != 0 && resultCode != 30002) {
                if (currentTab == 4) {
                    fragmentContent.setVisibility(View.VISIBLE);
                    setTopIconVisible(true);
                    setSearchIconVisible(false);
                    setMeIndicatorVisible(false);
                    setExtraIconVisible(false);
                    setMatchIndicatorVisible(false);
                    setHospotIndicatorVisible(false);
                    setVideoIndicatorVisible(false);
                    setMoreIconVisible(false);
                    setMessageLayoutVisible(false);
                }
            } else if (currentTab == 4) {
                fragmentContent.setVisibility(View.GONE);
                BaseFragment.setStatusBarColor(getActivity(), 2131099987);
                BaseFragment.setAndroidNativeLightStatusBar(getActivity(), false);
                setSearchIconVisible(false);
                setMeIndicatorVisible(true);
                setExtraIconVisible(false);
                setTopIconVisible(false);
                setMatchIndicatorVisible(false);
                setHospotIndicatorVisible(false);
                setVideoIndicatorVisible(false);
                setMoreIconVisible(true);
                setMessageLayoutVisible(true);
            } else {
                fragmentContent.setVisibility(View.VISIBLE);
                BaseFragment.setStatusBarColor(getActivity(), 2131099987);
                BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
            }
        });
    }

    public final void setTitleVisible(boolean isShow) {
        if (isShow) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public final void setSearchIconVisible(boolean isShow) {
        if (isShow) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }
    }

    public final void setMeIndicatorVisible(boolean isShow) {
        if (isShow) {
            meIndicator.setVisibility(View.VISIBLE);
        } else {
            meIndicator.setVisibility(View.GONE);
        }
    }

    public final void setMatchIndicatorVisible(boolean isShow) {
        if (isShow) {
            homeIndicator.setVisibility(View.VISIBLE);
        } else {
            homeIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * The live icon is tied to the hospot indicator, so the selection handler shows it only on tab
     * 0.
     */
    public final void setHospotIndicatorVisible(boolean isShow) {
        if (isShow) {
            hospotIndicator.setVisibility(View.VISIBLE);
            liveIcon.setVisibility(View.VISIBLE);
        } else {
            hospotIndicator.setVisibility(View.GONE);
            liveIcon.setVisibility(View.GONE);
        }
    }

    public final void setVideoIndicatorVisible(boolean isShow) {
        if (isShow) {
            videoIndicator.setVisibility(View.VISIBLE);
        } else {
            videoIndicator.setVisibility(View.GONE);
        }
    }

    public final void setExtraIconVisible(boolean isShow) {
        if (isShow) {
            extraIcon.setVisibility(View.VISIBLE);
        } else {
            extraIcon.setVisibility(View.GONE);
        }
    }

    /**
     * This setter and the message-layout setter skip the call when the view is null.
     */
    public final void setMoreIconVisible(boolean isShow) {
        if (moreIcon != null) {
            if (isShow) {
                moreIcon.setVisibility(View.VISIBLE);
            } else {
                moreIcon.setVisibility(View.GONE);
            }
        }
    }

    public final void setMessageLayoutVisible(boolean isShow) {
        if (messageLayout != null) {
            if (isShow) {
                messageLayout.setVisibility(View.VISIBLE);
            } else {
                messageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows or hides the corner icon and the bottom-bar dot together; it does nothing until
     * addMessageBadge has created the dot.
     */
    public void setBadgeVisible(boolean isShow) {
        if (cornerIcon != null && messageDot != null) {
            if (isShow) {
                cornerIcon.setVisibility(View.VISIBLE);
                messageDot.setVisibility(View.VISIBLE);
            } else {
                cornerIcon.setVisibility(View.GONE);
                messageDot.setVisibility(View.GONE);
            }
        }
    }
}
