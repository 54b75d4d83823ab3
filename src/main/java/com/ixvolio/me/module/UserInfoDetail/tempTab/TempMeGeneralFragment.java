/*
 * Hosts three statistics tabs in a ViewPager kept in step with a TabLayout, where only the
 * selected tab shows its triangle icon. Each tab is a TempGeneralTabFragment that gets the same
 * domain and a matchModel of "9", "8" or "1". initView wires the views, builds the tabs, then
 * starts two loads through TempMeGeneralPresenter. bindMatchInfo stores the result of the first as
 * the season list and current season. selectTabForMatch uses the result of the second to jump to
 * the first mode that has matches. Picking a season in the dialog sends a UserInfoScreenBean with
 * the new year and season to every tab, while the year, season and matchModel fields are shared
 * state read by the loads and rewritten by the callbacks.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.common.listener.OnRegisterListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.UserInfoScreenBean;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用统计 选择赛季的Fragment（包含优先匹配、优先单排、天梯匹配3个Tab）
 */
public class TempMeGeneralFragment extends BaseMvpFragment<TempMeGeneralPresenter> implements BaseView, View.OnClickListener {

    public ImageView seasonIcon;
    public LinearLayout seasonLayout;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public TextView matchSeasonText;
    /**
     * Read from the "domain" argument and copied into every child tab's bundle and every request.
     */
    public String domain = "";
    /**
     * Kept index-aligned with the tabs: position 0 is matchModel "9", 1 is "8" and 2 is "1".
     * selectTabForMatch relies on this order.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();
    /**
     * Null until the first successful loadMatchInfo, and season clicks are ignored while it is
     * null.
     */
    public UserMatchInfoBean matchInfo;
    /**
     * year and season start empty and are later set from the current season in bindMatchInfo or
     * from the dialog pick.
     */
    public String year = "";
    public String season = "";
    public String hotType = "";
    /**
     * The mode currently being probed by selectTabForMatch, which steps "9" → "8" → "1" each time
     * a probe returns no matches.
     */
    public String matchModel = "9";

    @Override
    public void onError(Throwable throwable) {}

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_general;
    }

    @Override
    public void initView(View view) {
        Router.inject(this);
        mPersenter = new TempMeGeneralPresenter(this);
        seasonIcon = view.findViewById(R.id.iv_season);
        seasonLayout = view.findViewById(R.id.ll_season);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewpager);
        matchSeasonText = view.findViewById(R.id.tv_match_season);
        // domain must be read before setupTabs, because the child bundles copy its value when they
        // are created.
        domain = getArguments().getString("domain");
        setupTabs();
        initListener();

        // Both loads go out with empty year and season. The first passes an empty hot type and the
        // second passes matchModel "9" as its fourth argument.
        mPersenter.loadMatchInfo(domain, year, season, hotType);
        mPersenter.loadMatchInfoAndSelectTab(domain, year, season, matchModel);
    }

    /**
     * Creates the three child tabs with their bundles, attaches them through
     * MyFragmentPagerAdapter, and adds custom tab views built by createTabView. It then links
     * pager and tabs in both directions and marks the first tab as selected.
     */
    public final void setupTabs() {
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        bundle.putString("matchModel", "9");

        Bundle yx = new Bundle();
        yx.putString("domain", domain);
        yx.putString("matchModel", "8");

        Bundle pw = new Bundle();
        pw.putString("domain", domain);
        pw.putString("matchModel", "1");

        titles.add("优先匹配");
        titles.add("优先单排");
        titles.add("天梯匹配");

        Fragment optimal = new TempGeneralTabFragment();
        optimal.setArguments(bundle);
        Fragment ladder = new TempGeneralTabFragment();
        ladder.setArguments(yx);
        Fragment arena = new TempGeneralTabFragment();
        arena.setArguments(pw);

        fragments.add((BaseFragment) optimal);
        fragments.add((BaseFragment) ladder);
        fragments.add((BaseFragment) arena);
        // Children get a listener here only if one was set before this call; setOnRegisterListener
        // handles the case where it arrives later.
        if (onRegisterListener != null) {
            for (BaseFragment fragment : fragments) {
                fragment.setOnRegisterListener(onRegisterListener);
            }
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getChildFragmentManager(),getContext(),fragments,titles);
        viewPager.setAdapter(adapter);
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("优先匹配", R.drawable.library_icon_triangle_white)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("优先单排", R.drawable.library_icon_triangle_white)));
        tabLayout.addTab(tabLayout.newTab().setCustomView(createTabView("天梯匹配", R.drawable.library_icon_triangle_white)));
        // Together with the tab listener below, this keeps both sides in step: swiping the pager
        // selects the tab, and tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        TabLayout.ViewPagerOnTabSelectedListener viewPagerOnTabSelectedListener = new TabLayout.ViewPagerOnTabSelectedListener(viewPager) {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                // The triangle is shown on the newly selected tab. Unselect hides it with
                // INVISIBLE rather than GONE, so the tab keeps its size.
                View triangle = tab.getCustomView().findViewById(R.id.iv);
                triangle.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                super.onTabUnselected(tab);
                View triangle = tab.getCustomView().findViewById(R.id.iv);
                triangle.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
            }
        };
        tabLayout.addOnTabSelectedListener(viewPagerOnTabSelectedListener);
        // The first addTab selected tab 0 before the listener was attached, so that tab's triangle
        // has to be shown by hand here.
        View firstTab = tabLayout.getTabAt(0).getCustomView();
        firstTab.findViewById(R.id.iv).setVisibility(View.VISIBLE);
        // A limit of 2 keeps all three pages alive around whichever one is shown.
        viewPager.setOffscreenPageLimit(2);
    }

    public final void initListener() {
        // Season-row clicks that come within 500 ms of each other are dropped, so a double tap
        // opens only one dialog.
        ClickUtils.applyGlobalDebouncing(new View[]{seasonLayout}, 500L, this);
    }

    public final View createTabView(String text, int imageRes) {
        // Inflated with no parent; TabLayout supplies the layout params when the view is attached
        // as a tab.
        View tabView = LayoutInflater.from(getContext()).inflate(R.layout.library_view_tablayout_tab, null);
        TextView textView = tabView.findViewById(R.id.tv_content);
        textView.setText(text);
        ImageView imageView = tabView.findViewById(R.id.iv);
        imageView.setImageResource(imageRes);
        return tabView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_season && matchInfo != null) {
            // The dialog lists matchInfo's seasons and marks the current year and season. On a
            // pick, the fields are updated and the label joins year, "S" and season: year "Y" with
            // season "2" gives "YS2". The screen bean carries only year and season, with domain,
            // match type and hot type left empty, and every tab is refreshed, not just the visible
            // one. The other two callbacks rotate seasonIcon's arrow with false and true.
            ListDialog.show(getActivity(), matchInfo.getSeason(), year, season,
                    (ItemClickListener<SeasonBean>) (position, data) -> {
                        year = data.getYear();
                        season = data.getSeason();
                        matchSeasonText.setText(data.getYear() + "S" + data.getSeason());
                        UserInfoScreenBean screenBean = new UserInfoScreenBean();
                        screenBean.setYear(year);
                        screenBean.setSeason(season);
                        screenBean.setDomain("");
                        screenBean.setMatchType("");
                        screenBean.setHotType("");
                        for (BaseFragment fragment : fragments) {
                            fragment.refreshData(screenBean);
                        }
                    },
                    dialog -> RotateUtils.rotateArrow(seasonIcon, false),
                    dialog -> RotateUtils.rotateArrow(seasonIcon, true)
            );
        }
    }

    @Override
    public void refreshData(Object o) {
        super.refreshData(o);
        // Only the page currently shown receives the object, unlike a season pick, which refreshes
        // every tab.
        fragments.get(viewPager.getCurrentItem()).refreshData(o);
    }

    @Override
    public void setOnRegisterListener(OnRegisterListener onRegisterListener) {
        // Stores the listener for setupTabs and also forwards it to any tabs already built, so
        // either call order reaches the children.
        this.onRegisterListener = onRegisterListener;
        if (!fragments.isEmpty()){
            for (BaseFragment fragment : fragments) {
                fragment.setOnRegisterListener(onRegisterListener);
            }
        }
    }

    public void bindMatchInfo(UserMatchInfoBean data) {
        matchInfo = data;
        if (matchInfo != null){
            // year and season are overwritten on every call, but the label is written only while
            // it is empty, so a label already set from the dialog stays.
            year = matchInfo.getCurrent_year();
            season = matchInfo.getCurrent_season();
            if (matchSeasonText.getText().toString().isEmpty()){
                matchSeasonText.setText(matchInfo.getCurrent_year() + "S" + matchInfo.getCurrent_season());
            }
        }
    }

    /**
     * Handles the result of a probe for matchModel. A non-empty match list selects that mode's tab
     * (0, 1 or 2). An empty list moves to the next mode and requests again, which calls this
     * method back with the new result. Example: no "9" matches but some "8" matches means a second
     * request with "8", and tab 1 is selected. If "1" is also empty, the pager stays where it is.
     */
    public void selectTabForMatch(UserMatchInfoBean data) {
        if (matchModel.equals("9")) {
            if (data.getMatch() != null && !data.getMatch().isEmpty()) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
            } else {
                matchModel = "8";
                mPersenter.loadMatchInfoAndSelectTab(domain, year, season, matchModel);
            }
        } else if (matchModel.equals("8")) {
            if (data.getMatch() != null && !data.getMatch().isEmpty()) {
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
            } else {
                matchModel = "1";
                mPersenter.loadMatchInfoAndSelectTab(domain, year, season, matchModel);
            }
        } else {
            if (data.getMatch() != null && !data.getMatch().isEmpty()) {
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
            }
        }
    }

    /**
     * Assigned by TempMeGeneralFragment$$ARouter$$Autowired.inject from the "/presenter/service"
     * route.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
}
