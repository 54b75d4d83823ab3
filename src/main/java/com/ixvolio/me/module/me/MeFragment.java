/*
 * Shows the user's "me" area as a loading or error panel, a login prompt, or a two-tab pager whose
 * titles and tab strip come from the PresenterService. initView must run first: it fills
 * presenterService, creates MePresenter, looks up the views and registers with RxBus. It then
 * starts the chain checkLoginStatus, handleLoginStatus, fetchData, getUserMatchInfo and
 * showUserMatchInfo. Most state methods set the visibility of contentLayout, banText,
 * noLoginLayout and errorUi together. RxBus tags "1000", "1014" and "1016" let other code restart
 * that chain or switch tabs.
 */
package com.ixvolio.me.module.me;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.tablayout.ScaleTransitionPagerTitleView;
import com.ixvolio.me.R;
import com.ixvolio.me.module.search.SearchFriendsActivity;
import com.ixvolio.me.module.tab.general.MeGeneralFragment;
import com.ixvolio.me.module.tab.personal.PersonalFragment;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/me/fragment")
public class MeFragment extends BaseMvpFragment<MePresenter> implements BaseView, View.OnClickListener {

    /**
     * Holds the tab pages; it stays empty until setupTabs, and fetchData checks that emptiness so
     * the tabs are built once even though the login check can run many times.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public ImageView searchIcon;
    // 被封禁
    public TextView banText;
    /**
     * Set from the current UserBean in fetchData, then passed both as the tabs' "domain" argument
     * and as the first argument of getUserMatchInfo.
     */
    public String domain = "";
    //根据筛选的头部条件
    public String filterFirst = "";
    public String filterSecond = "";
    public String filterThird = "";

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment;
    }

    public LinearLayout noLoginLayout;
    public LinearLayout contentLayout;
    public ViewPager viewPager;
    public MyErrorUI errorUi;

    /**
     * Filled in initView through Router.inject, so onClick, fetchData and setupTabs must not run
     * before initView.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public void initView(View view) {
        Router.inject(this);
        mPersenter = new MePresenter(this);
        // Lets the @Subscribe methods below receive events; onDestroy undoes it.
        RxBus.get().register(this);
        noLoginLayout = view.findViewById(R.id.ll_no_login);
        contentLayout = view.findViewById(R.id.ll_content);
        viewPager = view.findViewById(R.id.viewpager);
        searchIcon = view.findViewById(R.id.iv_search);
        banText = view.findViewById(R.id.tv_ban);
        errorUi = view.findViewById(R.id.error_ui);
        initExtra();
        initListener();
        // Hides every panel and shows the loading state until the login result reaches
        // handleLoginStatus.
        showLoading();
        mPersenter.checkLoginStatus();
    }

    public final void initListener() {
        // Both clickable views share this fragment as listener, debounced by 500 ms so a quick
        // double tap reaches onClick once.
        ClickUtils.applyGlobalDebouncing(new View[]{searchIcon, noLoginLayout}, 500, this);
        errorUi.setOnRefreshClick(view -> {
            showLoading();
            mPersenter.checkLoginStatus();
            // This fragment is itself subscribed to "1000", so receiveRxbus1000 also runs and
            // repeats the loading state and login check, besides notifying other subscribers.
            RxBus.get().post("1000", this);
        });
    }

    /**
     * Has no body; initView calls it between the view lookups and the listener setup.
     */
    public final void initExtra() {

    }

    @Override
    public void showLoading() {
        contentLayout.setVisibility(View.GONE);
        banText.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    /**
     * Codes -1 and 30001 mean not logged in; every other code counts as logged in and goes to
     * fetchData, for example code 0.
     */
    public void handleLoginStatus(ResultBean<UserStatusBean> userStatus) {
        switch (userStatus.getResultCode()) {
            //未登录
            case -1:
            case 30001:
                // The result of NetworkUtils.isConnected() decides between the login prompt and the error
                // UI, which offers a refresh.
                if (NetworkUtils.isConnected()) {
                    contentLayout.setVisibility(View.GONE);
                    banText.setVisibility(View.GONE);
                    errorUi.setVisibility(View.GONE);
                    noLoginLayout.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.setVisibility(View.GONE);
                    banText.setVisibility(View.GONE);
                    errorUi.setVisibility(View.VISIBLE);
                    noLoginLayout.setVisibility(View.GONE);
                    errorUi.showError();
                }
                break;
            default:
                //已登录就请求比赛
                noLoginLayout.setVisibility(View.GONE);
                // errorUi is left in its loading state here; showUserMatchInfo or onError later
                // replaces it.
                fetchData();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_search) {
            //点击搜索
            ActivityUtils.startActivity(SearchFriendsActivity.class);
        } else if (viewId == R.id.ll_no_login) {
            // Hands navigation to the login screen over to the PresenterService.
            presenterService.startToLoginUI();
        }
    }

    private void fetchData() {
        // A result code of 0 is the only success; the data is then cast to UserBean.
        presenterService.getCurrentUserBean(result -> {
            // A non-zero code shows the error UI, which offers a refresh.
            if (result.getResultCode() != 0) {
                onError(null);
            } else {
                domain = ((UserBean) result.getData()).getDomain();
                if (fragments.isEmpty())
                    setupTabs();
                // Runs on every successful login check with the current filters, so a refresh
                // reloads match info without rebuilding the tabs.
                mPersenter.getUserMatchInfo(domain, filterFirst, filterSecond, filterThird);
            }
        });
    }

    public final void setupTabs() {
        // One Bundle instance is given to both tabs, so both receive the same "domain" value.
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        Fragment meGeneralFragment = new MeGeneralFragment();
        meGeneralFragment.setArguments(bundle);
        ((List) fragments).add(meGeneralFragment);

        Fragment meMyRelease = new PersonalFragment();
        meMyRelease.setArguments(bundle);
        ((List) fragments).add(meMyRelease);
        //title
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(),
                this.getContext(), fragments, presenterService.getMeTitles()));
        CommonNavigator mMainNavigator = new CommonNavigator(this.getContext());
        mMainNavigator.setScrollPivotX(0.65f);
        mMainNavigator.setAdjustMode(true);
        mMainNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the titles list is null, so no titles are drawn; otherwise the
                // title count follows that list.
                return null == presenterService.getMeTitles() ? 0 : presenterService.getMeTitles().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView clipPagerTitleView = new ScaleTransitionPagerTitleView(context);
                clipPagerTitleView.setText(presenterService.getMeTitles().get(index));
                clipPagerTitleView.setTextSize(18);
                clipPagerTitleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                clipPagerTitleView.setNormalColor(Color.parseColor("#909090"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap moves the pager to that index; the binding made below then
                        // moves the indicator.
                        getViewPager(MeFragment.this).setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(2);
                indicator.setLineHeight(UIUtil.dip2px(context, 3.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 20.0));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(4.0f));
                // The line is drawn with these three colors.
                indicator.setColors(
                        Color.parseColor("#6BAFFF"),
                        Color.parseColor("#9E74FF"),
                        Color.parseColor("#6BAFFF"));

                return indicator;
            }
        });
        // The navigator goes into a tab layout supplied by presenterService, not into a view from
        // this fragment's layout.
        presenterService.getMeTabLayout().setNavigator(mMainNavigator);

        // Forwards pager scroll and page selection to the tab strip; the offscreen limit set next
        // is fragments.size() - 1, which is 1 for two tabs, so both pages stay loaded.
        ViewPagerHelper.bind(presenterService.getMeTabLayout(), viewPager);

        //预加载fragment
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * Gives the title click listener access to the pager.
     */
    public static ViewPager getViewPager(MeFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    public void onDestroy() {
        // Unregisters before the parent teardown so no events reach a destroyed fragment.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onError(Throwable e) {
        // Ignores e; shows the same panel state as the offline branch of handleLoginStatus, with
        // errorUi's refresh.
        contentLayout.setVisibility(View.GONE);
        banText.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void showUserMatchInfo(UserMatchInfoBean userMatchInfoBean) {
        // A null result shows the empty state instead of content.
        if (userMatchInfoBean == null) {
            contentLayout.setVisibility(View.GONE);
            banText.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);
            //给予提示被封禁
            String banString = userMatchInfoBean.getUser().getAccount_banned();
            if (banString != null && !banString.isEmpty()) {
                banText.setVisibility(View.VISIBLE);
                banText.setText(banString);
            } else {
                //没有字符串
                banText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears filterFirst and filterSecond and restarts the chain from the login check; filterThird
     * keeps its value.
     */
    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object event) {
        showLoading();
        //重刷全部
        filterFirst = "";
        filterSecond = "";
        mPersenter.checkLoginStatus();
    }

    @Subscribe(tags = {@Tag("1014")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1014(String follow) {
        // Switches to index 1, the PersonalFragment page, unless it is already shown; the argument
        // is not read.
        if (viewPager.getCurrentItem() != 1)
            viewPager.setCurrentItem(1);
    }

    //切换MeFragment的标签页
    @Subscribe(tags = {@Tag("1016")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1016(String meg) {
        // Parses the message as an index; only 0 and 1 move the pager, matching the two pages
        // setupTabs adds.
        int index = Integer.valueOf(meg);
        if (viewPager.getCurrentItem() != index &&  index < 2 && index >= 0)
            viewPager.setCurrentItem(index);
    }
}
