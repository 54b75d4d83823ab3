/*
 * Hosts a ranking screen with three tabs: two PriorityFragment pages and one OrdinaryFragment
 * page, each given the routed domain and its own matchModel string through arguments. initView
 * first injects domain, then builds the tabs, then asks RankPresenter for the user's match info
 * and the full season list. Those answers come back through applyMatchInfo and setAllSeasonBean.
 * They fill year, season and allSeasonBean, which the season picker later reads. Picking a season
 * in the list dialog updates the label and pushes one ScreenRefreshBean to every tab fragment, and
 * each fragment reloads its own ranking.
 */
package com.ixvolio.me.module.rank;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.commonlibrary.view.tablayout.ScaleTransitionPagerTitleView;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.AllSeasonBean;
import com.ixvolio.me.bean.ScreenRefreshBean;
import com.ixvolio.me.module.rank.tab.OrdinaryFragment;
import com.ixvolio.me.module.rank.tab.PriorityFragment;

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

@Route(path = "/me/rank/detail")
public class RankActivity extends BaseMvpActivity<RankPresenter> implements BaseView, View.OnClickListener {

    /**
     * Set by Router.inject in initView. Its value at setupTabs time is what each tab receives, so
     * a later change never reaches the fragments.
     */
    @Autowired
    public String domain;

    public ImageView titleLogo;
    public TextView titleText;
    public ImageView returnIcon;
    public TextView matchSeasonText;
    public LinearLayout seasonLayout;
    public ImageView seasonIcon;

    public MagicIndicator magicIndicator;
    public ViewPager viewPager;

    /**
     * Order is fixed and matches titles. The season refresh addresses entries 0, 1 and 2 directly,
     * so adding or removing a tab means changing that code too.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    /**
     * Both stay "" until match info arrives or a season is picked. They are handed to the season
     * dialog as the current choice.
     */
    public String year = "";
    public String season = "";

    /**
     * Stays null until loadAllSeasons returns a non-empty season list. While null, tapping the
     * season row does nothing.
     */
    public AllSeasonBean allSeasonBean;

    /**
     * 初始化 根布局
     */
    @Override
    public int getContentView() {
        return R.layout.me_activity_rank;
    }

    /**
     * 初始化 view
     */
    @Override
    public void initView() {
        //注册arouter
        Router.inject(this);
        // The presenter must exist before the two requests at the end of initView.
        mPresenter = new RankPresenter(this);
        magicIndicator = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        titleLogo = findViewById(R.id.iv_title_logo);
        titleText = findViewById(R.id.tv_title);
        returnIcon = findViewById(R.id.iv_return);
        matchSeasonText = findViewById(R.id.tv_match_season);
        seasonLayout = findViewById(R.id.ll_season);
        seasonIcon = findViewById(R.id.iv_season);

        RelativeLayout rl_bg = findViewById(R.id.rl_bg);

        //初始化TITLE
        titleLogo.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("排行榜");
        //初始化tab
        setupTabs();
        //初始化点击监听
        bindClicks();
        //请求赛季信息
        mPresenter.loadUserMatchInfo(domain, "","","");
        // Both requests run at once, and nothing orders their replies. That is why applyMatchInfo
        // only fills the label when it is still empty.
        requestSeasons();
    }

    //获取所有赛季信息
    public final void requestSeasons() {
        mPresenter.loadAllSeasons();
    }

    /**
     * 点击监听
     */
    public final void bindClicks(){
        // Both views share this activity as listener, so onClick tells them apart by view id.
        // Rapid repeat taps are debounced.
        ClickUtils.applyGlobalDebouncing(new View[]{
                returnIcon,
                seasonLayout
        },this);
    }

    /**
     * 初始化tab
     * 加载ViewPager
     */
    public final void setupTabs() {
        //优先匹配 model bundle
        Bundle priorityBundle = new Bundle();
        priorityBundle.putString("domain", domain);
        // Each bundle carries the same domain and a distinct matchModel string. The receiving
        // fragment reads these from its arguments.
        priorityBundle.putString("matchModel", "9");
        //优先单排 model bundle
        Bundle priority1V1Bundle = new Bundle();
        priority1V1Bundle.putString("domain", domain);
        priority1V1Bundle.putString("matchModel", "8");
        //天梯 model bundle
        Bundle ordinaryBundle = new Bundle();
        ordinaryBundle.putString("domain", domain);
        ordinaryBundle.putString("matchModel", "1");
        //初始化 TITLE
        titles.add("优先匹配");
        titles.add("优先单排");
        titles.add("天梯匹配");
        //加载 fragments
        Fragment priorityFragment = new PriorityFragment();
        priorityFragment.setArguments(priorityBundle);
        // Same class as the first tab; the two pages differ only by their bundle.
        Fragment priority1V1Fragment = new PriorityFragment();
        priority1V1Fragment.setArguments(priority1V1Bundle);
        Fragment ordinaryFragment = new OrdinaryFragment();
        ordinaryFragment.setArguments(ordinaryBundle);
        // The casts need these fragments to extend BaseFragment, or a ClassCastException is thrown
        // here. BaseFragment supplies the refreshData used on season change.
        fragments.add((BaseFragment) priorityFragment);
        fragments.add((BaseFragment) priority1V1Fragment);
        fragments.add((BaseFragment) ordinaryFragment);
        //viewPager 适配器
        viewPager.setAdapter(new MyFragmentPagerAdapter(
                getSupportFragmentManager(),
                this,
                fragments,
                titles));
        //自定义导航适配器配置
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the indicator width instead of
        // letting them scroll.
        commonNavigator.setAdjustMode(true);
        //导航适配器
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the same titles list the pager adapter uses, so tab count and page count
                // stay equal.
                return titles == null ? 0 : titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                ScaleTransitionPagerTitleView titleView =
                        new ScaleTransitionPagerTitleView(context);
                titleView.setText(titles.get(position));
                titleView.setTextSize(16);
                titleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                titleView.setNormalColor(Color.parseColor("#666666"));
                titleView.setSelectedColor(Color.parseColor("#1D1D1D"));
                //点击 TAB
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per title view, so tapping tab 2 always jumps to
                        // page 2.
                        viewPager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator titleIndicator =
                        new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 20dp line under the selected title rather than
                // matching the title's width.
                titleIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                titleIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                titleIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                titleIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                titleIndicator.setStartInterpolator(new AccelerateInterpolator());
                titleIndicator.setEndInterpolator(new DecelerateInterpolator(4f));
                // Colors are taken per page position and blended while swiping: page 0 and page 2
                // use the first shade, page 1 the second.
                titleIndicator.setColors(
                        Color.parseColor("#6BAFFF"),
                        Color.parseColor("#9E74FF"),
                        Color.parseColor("#6BAFFF"));
                return titleIndicator;
            }
        };
        //适配器设置
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Keeps indicator selection and scroll offset in step with the ViewPager in both
        // directions.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // With a limit of 3, all three pages stay alive. Every fragment is then able to take
        // refreshData on a season change, and swiping never rebuilds a page.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        int id= v.getId();
        // The back icon just closes the screen.
        if (id == R.id.iv_return) {
            finish();
        }else if (id == R.id.ll_season){
            //赛季数据未加载时不弹窗
            if (allSeasonBean == null){return;}
            // The dialog gets the full season list plus the current year and season.
            ListDialog.show(this,
                    allSeasonBean.getSeason_data(),
                    this.year,
                    this.season,
                    new ItemClickListener<SeasonBean>() {
                @Override
                public void onItemClick(int position, SeasonBean bean) {
                    // A null selection leaves the current season and every tab unchanged.
                    if (bean == null){return;}
                    year = bean.getYear();
                    season = bean.getSeason();
                    // Label is year, "S", season; for example year "10" with season "2" shows
                    // "10S2".
                    matchSeasonText.setText(bean.getYear() + "S" + bean.getSeason());
                    //刷新各 tab
                    ScreenRefreshBean refreshBean = new ScreenRefreshBean();
                    refreshBean.setYear(bean.getYear());
                    refreshBean.setSeason(bean.getSeason());
                    // The same bean goes to all three tabs, and each resets to page 1 and reloads
                    // for the chosen season.
                    fragments.get(0).refreshData(refreshBean);
                    fragments.get(1).refreshData(refreshBean);
                    fragments.get(2).refreshData(refreshBean);
                }
            }, new DialogInterface.OnShowListener(){
                @Override
                public void onShow(DialogInterface dialog) {
                    // The arrow turns over while the dialog is showing.
                    RotateUtils.rotateArrow(seasonIcon , false);
                }
            }, new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Undoes the turn made in onShow, whether the dialog closed by selection or by
                    // cancel.
                    RotateUtils.rotateArrow(seasonIcon , true);
                }
            });
        }
    }

    /**
     * 沉浸式状态栏配置
     */
    @Override
    public void setStatusBar(){
        // Base status-bar setup runs first; the white color and light-mode flag are then applied
        // over it.
        super.setStatusBar();
        BaseActivity.setStatusBarColor(this, R.color.library_white);
        BaseActivity.setAndroidNativeLightStatusBar(this, true);
    }

    /**
     * 赛季信息
     */
    public void applyMatchInfo(UserMatchInfoBean data) {
        // A null payload leaves year, season and the label untouched.
        if (data == null){return;}
        SeasonBean seasonBean = (data.getSeason() == null || data.getSeason().isEmpty())
                ? null : (SeasonBean) data.getSeason().get(0);
        //赋值 赛季
        if (data.getCurrent_year()!=null){
            this.year = data.getCurrent_year();
        }
        if (data.getCurrent_season()!=null){
            this.season = data.getCurrent_season();
        }
        // Fills the label only while it is empty, so a season already picked in the dialog is not
        // overwritten by this reply arriving late.
        if (matchSeasonText.getText().toString().isEmpty()){
            matchSeasonText.setText(this.year + "S" + this.season);
         }
    }

    /**
     * Left empty, so a failed season-list request just leaves allSeasonBean null and the season
     * row inert.
     */
    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void setAllSeasonBean(AllSeasonBean one) {
        // Null data or an empty season list is ignored, keeping the earlier value so the dialog
        // never opens with nothing to show.
        if (one == null || one.getSeason_data() == null || one.getSeason_data().isEmpty()){return;}
        this.allSeasonBean = one;
    }
}
