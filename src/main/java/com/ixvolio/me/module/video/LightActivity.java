/*
 * Shows a two-tab pager whose pages are both RecentlyFragment instances, differing only in their
 * "type" argument ("0" or "1") and sharing the routed domain value. initView injects route extras,
 * finds the views, builds the pager, then wires the debounced return button, whose click finishes
 * the activity.
 */
package com.ixvolio.me.module.video;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.TabLayoutUtil;
import com.ixvolio.me.R;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.me.module.video.tab.RecentlyFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/light")
public class LightActivity extends BaseMvpActivity<LightPresenter> implements BaseView, View.OnClickListener {

    public TabLayout tabLayout;
    public ViewPager viewPager;
    public RelativeLayout returnLayout;
    /**
     * Parallel lists: the title at index i labels the fragment at index i.
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles      = new ArrayList<>();
    @Autowired
    public String domain;

    @Override
    public int getContentView() {
        return R.layout.me_activity_light;
    }

    @Override
    public void initView() {
        // Injection must come before setupViewPager, which copies domain into both fragments'
        // arguments.
        Router.inject(this);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);
        returnLayout = findViewById(R.id.rl_return);
        setupViewPager();
        bindClicks();
    }

    public final void bindClicks() {
        // Clicks on the return layout go to onClick, and repeat clicks within 500 ms are dropped,
        // so a quick double tap calls finish() once.
        ClickUtils.applyGlobalDebouncing(new View[]{
                returnLayout,
        }, 500, this);
    }

    public final void setupViewPager() {
        titles.add("近15日比赛");
        titles.add("我的收藏");
        RecentlyFragment fragment = new RecentlyFragment();
        RecentlyFragment fragment1 = new RecentlyFragment();
        Bundle b = new Bundle();
        b.putString("type", "0");
        b.putString("domain", domain);

        Bundle b1 = new Bundle();
        b1.putString("type", "1");
        b1.putString("domain", domain);
        fragment.setArguments(b);
        fragment1.setArguments(b1);
        fragments.add(fragment);
        fragments.add(fragment1);
        TabLayoutUtil.reflex(tabLayout);
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles);
        viewPager.setAdapter(adapter);
        // The tabs are linked after the adapter is set so they take their labels from it; below,
        // two fragments give an offscreen limit of 1, keeping the one hidden page.
        tabLayout.setupWithViewPager(viewPager);
        // Keep every tab page alive
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View view) {
        // Only the return layout is bound in bindClicks.
        if (view.getId() == R.id.rl_return) {
            finish();
        }
    }
}
