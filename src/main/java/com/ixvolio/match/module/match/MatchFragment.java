/*
 * Hosts the match section: a ViewPager with a course page and a match page, steered by a
 * MagicIndicator title strip. initView first calls Router.inject, because every later step reads
 * presenterService: the page titles, the title count and the indicator view all come from it. The
 * same title list feeds both the pager adapter and the navigator adapter, so its order must match
 * the fragments list. Pager and titles stay in step both ways: ViewPagerHelper passes swipes to
 * the indicator, and each title click sets the pager's current item.
 */
package com.ixvolio.match.module.match;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.view.tablayout.ScaleTransitionPagerTitleView;
import com.ixvolio.match.R;
import com.ixvolio.match.module.titleTab.titleCourse.TitleCourseFragment;
import com.ixvolio.match.module.titleTab.titleMatch.TitleMatchFragment;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/match/fragment")
public class MatchFragment extends BaseMvpFragment<MatchPresenter> implements BaseView {

    /**
     * Set only by injection under the "/presenter/service" path; nothing in this class assigns it,
     * so it is null until Router.inject runs.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public ViewPager viewPager;

    /**
     * Pages in display order; the page at index i is labelled by title i from
     * presenterService.getMatchTitles().
     */
    public List<BaseFragment> fragments = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.match_fragment;
    }

    @Override
    public void initView(View view) {
        Router.inject(this);

        viewPager = view.findViewById(R.id.view_pager);

        fragments.add(new TitleCourseFragment());
        fragments.add(new TitleMatchFragment());
        viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(),fragments, presenterService.getMatchTitles()));

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setScrollPivotX(0.65f);
        // Adjust mode spreads the titles across the available width instead of letting the strip
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null title list gives zero tabs instead of a NullPointerException.
                return presenterService.getMatchTitles() == null ? 0 : presenterService.getMatchTitles().size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView magicPagerTitleView = new ScaleTransitionPagerTitleView(context);
                magicPagerTitleView.setText(presenterService.getMatchTitles().get(index));
                magicPagerTitleView.setTextSize(18);
                magicPagerTitleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                magicPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                magicPagerTitleView.setSelectedColor(Color.parseColor("#1D1D1D"));
                magicPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title selects the page at the same index, so titles and
                        // fragments must stay in the same order.
                        MatchFragment.this.viewPager.setCurrentItem(index);
                    }
                });
                return magicPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than the
                // title's width; all sizes are converted from dp to pixels for the current
                // display.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(4.0f));
                linePagerIndicator.setColors(Color.parseColor("#6BAFFF"), Color.parseColor("#9E74FF"), Color.parseColor("#6BAFFF"));
                return linePagerIndicator;
            }
        });

        // The indicator view comes from presenterService and is not looked up in this fragment's
        // layout.
        presenterService.getMatchTabLayout().setNavigator(commonNavigator);
        ViewPagerHelper.bind(presenterService.getMatchTabLayout(), viewPager);
        // With two pages the limit is 1, which keeps both pages alive at once; each page added
        // raises the limit by one.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    /**
     * Static accessor for the pager; it returns null until initView has run.
     */
    public static ViewPager getViewPager(MatchFragment fragment) {
       return fragment.viewPager;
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
}
