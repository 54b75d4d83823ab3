/*
 * Shows a user's detail screen as two tabs, a MeGeneralFragment at index 0 and a PersonalFragment
 * at index 1, both keyed by a domain read from the launching intent. initView wires the views,
 * injects the presenter service, registers with RxBus, builds the tabs, jumps to the requested tab
 * and asks UserInfoDetailPresenter to load match info, which comes back through showAccountBanned.
 * RxBus events switch tabs from elsewhere, the share button posts an event, and a new intent swaps
 * the domain, reloads and broadcasts reset filters.
 */
package com.ixvolio.me.module.UserInfoDetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.OnRegisterListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.TabLayoutUtil;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.UserInfoScreenBean;
import com.ixvolio.me.module.tab.general.MeGeneralFragment;
import com.ixvolio.me.module.tab.personal.PersonalFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/userinfo/detail")
public class UserInfoDetailActivity extends BaseMvpActivity<UserInfoDetailPresenter> implements BaseView, View.OnClickListener {

    public com.google.android.material.tabs.TabLayout tabLayout;
    public ViewPager viewPager;
    public String domain;

    public TextView banText;

    /**
     * 定位到哪个页面上
     * 0：战绩；1：动态
     */
    public int position = 0;

    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public ImageView returnButton;
    public ImageView searchButton;
    public ImageView shareButton;

    @Override
    public int getContentView() {
        return R.layout.me_activity_user_info_detail;
    }

    /**
     * Filled by Router.inject in initView, so it is null before initView runs.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Order matters: inject before a click can reach presenterService, read domain before
     * setupTabs copies it into the fragment bundle, and set the adapter before setCurrentItem. The
     * intent must carry extras; a missing position reads 0 from the Bundle, so the first tab
     * shows.
     */
    @Override
    public void initView() {
        Router.inject(this);
        RxBus.get().register(this);
        mPresenter = new UserInfoDetailPresenter(this);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        returnButton = (ImageView)findViewById(R.id.iv_return);
        searchButton = (ImageView)findViewById(R.id.iv_search);
        shareButton = (ImageView)findViewById(R.id.iv_share);
        banText = findViewById(R.id.tv_ban);
        domain = getIntent().getExtras().getString("domain");
        position = getIntent().getExtras().getInt("position");
        setupTabs();
        bindClickListeners();
        viewPager.setCurrentItem(position);
        loadData();
    }

    public final void loadData(){
        // Empty year, season and match type leave the domain as the only narrowing value;
        // onNewIntent calls this again after swapping domain.
        mPresenter.loadUserMatchInfo(domain, "", "", "");
    }

    public final void bindClickListeners() {
        // One debounce is shared by the three buttons, so a quick second tap on any of them is
        // ignored rather than finishing or sharing twice.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, searchButton, shareButton}, this);
    }

    /**
     * titles and fragments are appended in the same order, so index 0 pairs the first title with
     * MeGeneralFragment and index 1 the second with PersonalFragment; both fragments get the same
     * Bundle holding domain.
     */
    public final void setupTabs(){
        titles.add("战绩");
        titles.add("动态");
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        MeGeneralFragment fragment = new MeGeneralFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);
        PersonalFragment personalFragment = new PersonalFragment();

        personalFragment.setArguments(bundle);
        fragments.add(personalFragment);
        TabLayoutUtil.reflex(tabLayout);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this,fragments,titles));
        tabLayout.setupWithViewPager(viewPager);

        fragment.setOnRegisterListener(new OnRegisterListener() {
            @Override
            public void callBack(Object o) {
                // Switches to tab 1 and passes the payload to PersonalFragment; if tab 1 is
                // already showing, the payload is not passed on.
                if (viewPager.getCurrentItem()!=1){
                    viewPager.setCurrentItem(1);
                    personalFragment.refreshData(o);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return){
            finish();
        }
        else if (v.getId() == R.id.iv_search){
            presenterService.startToSearchFriendUI();
        }
        else if (v.getId() == R.id.iv_share){
            // Sharing only acts on tab 0, posting tag 1009 with tag value 0; on tab 1 the button
            // does nothing.
            if (tabLayout.getSelectedTabPosition() == 0){
                RxShareBean shareBean = new RxShareBean();
                shareBean.setTag("0");
                RxBus.get().post("1009", shareBean);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the bus stops delivering to this destroyed
        // activity.
        RxBus.get().unregister(this);
    }

    public static ViewPager getViewPager(UserInfoDetailActivity context) {
        return context.viewPager;
    }

    // 被其他界面重新打开
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only domain is taken from the new intent; its position is ignored and the pager always
        // returns to tab 0 before the reload.
        domain = intent.getExtras().getString("domain");
        viewPager.setCurrentItem(0);
        loadData();
        // Posts tag 1011 carrying the new domain with empty year, season, hot type and match type.
        UserInfoScreenBean userInfoScreenBean = new UserInfoScreenBean();
        userInfoScreenBean.setDomain(domain);
        userInfoScreenBean.setYear("");
        userInfoScreenBean.setSeason("");
        userInfoScreenBean.setHotType("");
        userInfoScreenBean.setMatchType("");
        RxBus.get().post("1011", userInfoScreenBean);
    }


    @Subscribe(tags = {@Tag("1014")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1014(String message) {
        // The message text is ignored; any 1014 event just brings tab 1 forward.
        if (viewPager.getCurrentItem() != 1){
            viewPager.setCurrentItem(1);
        }
    }

    @Subscribe(tags = {@Tag("1016")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1016(String message) {
        // The message must be a decimal index, or Integer.valueOf throws NumberFormatException.
        // Only 0 and 1 match the two tabs: "1" while on tab 0 switches, while "2" or "-1" is
        // ignored.
        int index = Integer.valueOf(message);
        if (viewPager.getCurrentItem() != index && index < 2 && index >= 0){
            viewPager.setCurrentItem(index);
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        setStatusBarColor(this, R.color.library_tran);
        setAndroidNativeLightStatusBar(this, false);
    }


    public void showAccountBanned(UserMatchInfoBean match_info){
        // A null user leaves the banner as it was; a null or empty ban string hides it, and any
        // other text is shown.
        if (match_info.getUser() != null){
            String banString = match_info.getUser().getAccount_banned();
            if (banString == null || banString.isEmpty()){
                banText.setVisibility(View.GONE);
            }else {
                banText.setVisibility(View.VISIBLE);
                banText.setText(banString);
            }
        }
    }
}
