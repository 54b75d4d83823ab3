/*
 * Shows the community screen. initView shows a loading state and asks the presenter for the login
 * status. handleLoginStatus then chooses between a network error, a no-login prompt, a ban message
 * or loading the community list, and showCommunities turns that list into one TabFragment per
 * community in a ViewPager with a MagicIndicator tab bar. Four views share the screen:
 * contentLayout, noLoginLayout, floatButton and errorUi. The branches that change the screen set
 * all four visibilities together, so each state fully replaces the one before. RxBus tag "1000"
 * restarts the login check and tag "1003" switches tabs; registration in initView is undone in
 * onDestroy.
 */
package com.ixvolio.community.module.community;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserStatusBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.community.R;
import com.ixvolio.community.adapter.MyFragmentPagerAdapter;
import com.ixvolio.community.bean.CommunityBean;
import com.ixvolio.community.module.community.tab.TabFragment;
import com.ixvolio.community.module.posting.PostingActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

@Route(path = "/community/fragment")
public class CommunityFragment extends BaseMvpFragment<CommunityPresenter> implements BaseView, View.OnClickListener {

    public MagicIndicator tabIndicator;
    public ViewPager viewPager;
    public FloatingActionButton floatButton;

    public LinearLayout noLoginLayout;
    public LinearLayout contentLayout;
    public MyErrorUI errorUi;

    /**
     * The list the tabs were built from. It stays null until the first non-empty list arrives, and
     * receiveRxbus1003 relies on its order matching the pager pages.
     */
    public List<CommunityBean> communities;

    public MyFragmentPagerAdapter pagerAdapter;

    /**
     * Filled by Router.inject in initView. onClick uses it for both the login check and the login
     * screen.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * The anonymous tab-title click listener uses this to reach the pager.
     */
    public static ViewPager getViewPager(CommunityFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_fragment;
    }

    @Override
    public void initView(View view) {
        // Registers the @Subscribe methods below for RxBus events; onDestroy undoes this.
        RxBus.get().register(this);

        // Must run before any click reaches onClick, which dereferences presenterService.
        Router.inject(this);

        // The presenter calls back into handleLoginStatus, showCommunities, onError and
        // hideLoading on this fragment.
        mPersenter = new CommunityPresenter(this);
        tabIndicator = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        floatButton = view.findViewById(R.id.float_button);

        noLoginLayout = view.findViewById(R.id.ll_no_login);
        contentLayout = view.findViewById(R.id.ll_content);
        errorUi = view.findViewById(R.id.error_ui);


        initListener();

        // Both views send their clicks to onClick. A second tap within 500 ms is ignored, so the
        // float button cannot open PostingActivity twice from a double tap.
        ClickUtils.applyGlobalDebouncing(new View[]{floatButton, noLoginLayout}, 500, this);

        // The loading state goes up before the request so the screen is not blank while the login
        // status is fetched.
        showLoading();

        mPersenter.loadLoginStatus();

    }

    public final void initListener(){
        // Retrying from the error view restarts the whole flow from the login check, not just the
        // list load.
        errorUi.setOnRefreshClick(v -> {
            showLoading();
            mPersenter.loadLoginStatus();
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.float_button) {
            // The login status is fetched again on every tap. Codes 0 and 30002 open
            // PostingActivity; any other code shows NoLoginDialog.
            presenterService.getLoginStatus((ResultCallback<ResultBean>) resultBean -> {
                int resultCode = resultBean.getResultCode();
                if(resultCode == 0 || resultCode == 30002){
                    ActivityUtils.startActivity(PostingActivity.class);
                } else {
                    NoLoginDialog.show(getContext());
                }
            });
        } else if (id == R.id.ll_no_login) {
            // The no-login layout opens the login screen through the shared presenter service.
            presenterService.startToLoginUI();
        }
    }

    @SuppressLint("RestrictedApi")
    public void handleLoginStatus(ResultBean<UserStatusBean> resultBean) {
        int resultCode = resultBean.getResultCode();
        // For codes -1 and 30001, a missing network connection shows the error view; when
        // connected, the no-login prompt is shown instead.
        if(resultCode == -1 || resultCode == 30001){
            if(!NetworkUtils.isConnected()){
                contentLayout.setVisibility(View.GONE);
                floatButton.setVisibility(View.GONE);
                errorUi.setVisibility(View.VISIBLE);
                noLoginLayout.setVisibility(View.GONE);
                errorUi.showError();
            } else {
                contentLayout.setVisibility(View.GONE);
                floatButton.setVisibility(View.GONE);
                errorUi.setVisibility(View.GONE);
                noLoginLayout.setVisibility(View.VISIBLE);
            }
        } else if(resultCode == 30002){
            contentLayout.setVisibility(View.GONE);
            floatButton.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            errorUi.showBan("您的账户已被封禁，无法浏览社区");
        } else {
            // Any other code, 0 for example, loads the list. Loading stays on screen until
            // showCommunities, onError or hideLoading is called.
            mPersenter.loadCommunities();
        }
    }

    /**
     * An empty or null list shows the empty state only while no list has been stored; once one
     * has, the content stays visible and the stored list is kept.
     */
    public void showCommunities(List<CommunityBean> communities) {
        if((communities == null || communities.isEmpty()) && this.communities == null){
            contentLayout.setVisibility(View.GONE);
            noLoginLayout.setVisibility(View.GONE);
            floatButton.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        } else {
            // Example: a first call with three communities builds three tabs. A later call with an
            // empty list still lands here, because this.communities is set, and leaves the three
            // tabs as they are.
            contentLayout.setVisibility(View.VISIBLE);
            floatButton.setVisibility(View.VISIBLE);
            noLoginLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.GONE);
            // Tabs are built once; later lists leave the existing pager, the tabs and the stored
            // list unchanged, so the stored list always matches the tabs.
            if(viewPager.getAdapter() == null){
                this.communities = communities;
                setupTabs(communities);
            }
        }
    }

    @Override
    public void showLoading() {
        // Loading uses the same errorUi view in its loading mode, so the retry and empty states
        // share this area.
        contentLayout.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.GONE);
        floatButton.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        // Only errorUi's loading mode is cleared; no visibility changes here, so the state that
        // showCommunities or onError set stays in place.
        errorUi.hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        // The throwable is not used; the presenter passes null when the server reports a failure
        // without an exception.
        contentLayout.setVisibility(View.GONE);
        noLoginLayout.setVisibility(View.GONE);
        floatButton.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    public final void setupTabs(final List<CommunityBean> communities){

        // Three parallel arrays: index i of each belongs to communities.get(i), and that index is
        // also the pager position receiveRxbus1003 looks for.
        TabFragment[] fragments = new TabFragment[communities.size()];
        final String[] names = new String[communities.size()];
        final String[] covers = new String[communities.size()];

        for(int i = 0; i < communities.size(); i++){
            TabFragment fragment = new TabFragment();
            Bundle bundle = new Bundle();
            // Each tab page gets its community's gid as the "gid" argument.
            bundle.putString("gid", communities.get(i).getGid());
            fragment.setArguments(bundle);
            fragments[i] = fragment;
            names[i] = communities.get(i).getName();
            covers[i] = communities.get(i).getGroup_cover();
        }

        // Uses the child fragment manager, so the tab pages belong to this fragment rather than to
        // the activity.
        pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), getContext());
        pagerAdapter.setFragments(fragments);
        pagerAdapter.setNames(names);
        // The cover URLs are handed over through setTitles; the title views below load the same
        // covers themselves.
        pagerAdapter.setTitles(covers);
        viewPager.setAdapter(pagerAdapter);
        // Keeps every page alive once it is created. For example, 4 communities give a limit of 3.
        // With one community the limit is 0, which ViewPager raises to its minimum of 1.
        viewPager.setOffscreenPageLimit(communities.size() - 1);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setBackgroundColor(Color.WHITE);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count equals the number of communities, so the titles line up with the
                // pager pages.
                return names == null ? 0 : names.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View titleItemView = LayoutInflater.from(context).inflate(R.layout.library_tablayout_title_item, null);
                titleView.setContentView(titleItemView);
                final ImageView iconImage = titleItemView.findViewById(R.id.iv);
                final TextView tvTitle = titleItemView.findViewById(R.id.tv);
                // Each title shows the cover image and the name at its own index.
                MyGlideUtils.loadNormalImage(getContext(), covers[index], iconImage);
                tvTitle.setText(names[index]);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // The colour changes only when selection changes; onEnter and onLeave do
                        // nothing, so there is no gradual blend while swiping.
                        tvTitle.setTextColor(Color.parseColor("#191919"));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextColor(Color.parseColor("#666666"));
                    }
                });
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that title's index; ViewPagerHelper
                        // then moves the indicator too.
                        getViewPager(CommunityFragment.this).setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);

                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(4));
                linePagerIndicator.setColors(
                        Color.parseColor("#6BAFFF"),
                        Color.parseColor("#9E74FF"),
                        Color.parseColor("#6BAFFF"),
                        Color.parseColor("#9E74FF"),
                        Color.parseColor("#6BAFFF")
                );

                return linePagerIndicator;
            }

        });
        tabIndicator.setNavigator(commonNavigator);

        // Makes the indicator follow the pager's scroll and selection; without it, swiping the
        // pages would not move the tab bar.
        ViewPagerHelper.bind(tabIndicator, viewPager);

    }

    @Subscribe(tags = {
            @Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object o){
        // An event with tag "1000" reloads the screen the same way as the retry button.
        showLoading();
        mPersenter.loadLoginStatus();
    }

    // Switches to the tab whose group id matches the event.
    @Subscribe(tags = {
            @Tag("1003")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1003(String gid){
        // Does nothing before the tabs exist. If no community has that gid, the current page stays
        // as it is.
        if(gid instanceof String && communities != null){
            for (int i = 0; i < communities.size(); i++){
                if(gid.equals(communities.get(i).getGid())){
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment is destroyed, so no RxBus event reaches its views
        // afterwards.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
