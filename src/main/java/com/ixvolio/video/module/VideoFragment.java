/*
 * Builds the video tab from PresenterService's titles, with one RecommendFragment for each title,
 * each told its feed by a videoSource argument that starts at 1. The feeds are paged in a
 * ViewPager whose title strip sits in the main screen's tab layout. Strip and pager are bound both
 * ways, so swiping moves the indicator and tapping a title turns the page. The fragment also
 * listens on RxBus for event "1019" and passes hide/show on to the feed page that is on screen.
 */
package com.ixvolio.video.module;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.view.tablayout.ScaleTransitionPagerTitleView;
import com.ixvolio.video.R;
import com.ixvolio.video.module.tab.recommend.RecommendFragment;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The video tab of the main screen (slot 2): one highlight feed per title the main screen gave
 * PresenterService (videoSource "1" recommend, "2" follow, "3" friends, in title order), paged in
 * this fragment's pager under the main screen's video tab bar.
 */
@Route(path = "/videoplayer/fragment")
public class VideoFragment extends BaseFragment {

    public PresenterService presenterService;
    public ViewPager viewPager;
    /**
     * Same order and size as the titles list, so a pager index maps directly to its feed.
     */
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.video_fragment;
    }

    @Override
    public void initView(View view) {
        presenterService = ARouter.getInstance().navigation(PresenterService.class);
        // Registered here and unregistered in onDestroy, so event 1019 reaches this fragment for
        // as long as it exists.
        RxBus.get().register(this);
        viewPager = view.findViewById(R.id.viewpager);

        List<String> titles = presenterService.getVideoTitles();
        for (int i = 0; i < titles.size(); i++) {
            RecommendFragment fragment = new RecommendFragment();
            Bundle bundle = new Bundle();
            // Title index 0 gives videoSource "1", index 1 gives "2", and so on.
            bundle.putString("videoSource", String.valueOf(i + 1));
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragments, titles));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the titles across the strip's width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setTextSize(18);
                titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#1D1D1D"));
                // Tapping a title turns the pager to that title; the helper binding below then
                // moves the indicator to match.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exact mode draws a line of the set width, 20dp, instead of one sized to the
                // title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 20));
                indicator.setColors(Color.parseColor("#6BAFFF"), Color.parseColor("#9E74FF"));
                return indicator;
            }
        });
        // The navigator goes into the tab layout owned by the main screen, not into this
        // fragment's own view.
        presenterService.getVideoTabLayout().setNavigator(commonNavigator);
        // The binding passes the pager's scrolling and selection on to the indicator, so both stay
        // in step while swiping.
        ViewPagerHelper.bind(presenterService.getVideoTabLayout(), viewPager);
    }

    /**
     * The main screen hides this tab when another is chosen: the feed on screen pauses, and plays
     * again when the tab comes back.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Guards against a call that comes before initView has built the pager, and against an
        // empty title list.
        if (viewPager != null && !fragments.isEmpty()) {
            // Only the page on screen is toggled; for example, hiding the tab while page 1 shows
            // sets the follow feed's hint to false.
            fragments.get(viewPager.getCurrentItem()).setUserVisibleHint(!hidden);
        }
    }

    /**
     * "See recommended" (the empty follow feed's button): shows the recommend feed.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD, tags = {@Tag("1019")})
    public void receiveRxbus1019(Object object) {
        // Index 0 is the recommend feed, because the first title gets videoSource "1".
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super stops RxBus from delivering events to the destroyed fragment.
        RxBus.get().unregister(this);
        super.onDestroy();
    }
}
