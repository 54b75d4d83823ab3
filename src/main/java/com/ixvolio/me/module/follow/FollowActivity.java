/*
 * Hosts two pager tabs, routed at /me/follow, each a FansFragment whose "followType" argument
 * picks which list it loads. initView binds views, builds the tabs and return-button handling,
 * then jumps to the requested tab. The titles and fragments lists go to the pager adapter
 * together, so their orders must match: index 0 holds type "0", index 1 type "1".
 */
package com.ixvolio.me.module.follow;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.TabLayoutUtil;
import com.ixvolio.me.R;
import com.ixvolio.me.module.follow.tab.fans.FansFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/follow")
public class FollowActivity extends BaseMvpActivity<FollowPresenter> implements BaseView, View.OnClickListener {

    /**
     * Tab index to open, read from the "position" intent extra; it stays 0 when the extra is
     * missing, which leaves the pager on its first page.
     */
    @Autowired
    public int position;

    public TabLayout tabLayout;
    public ViewPager viewPager;

    public ImageView returnButton;

    @Override
    public int getContentView() {
        return R.layout.me_activity_follow;
    }

    public List<String> titles = new ArrayList<>();
    public List<BaseFragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        // Runs before anything reads position, so the routed tab index is in place for the check
        // at the end of this method.
        Router.inject(this);

        returnButton = findViewById(R.id.iv_return);
        tabLayout = findViewById(R.id.tablayout);
        viewPager = findViewById(R.id.viewpager);

        initTabs();
        initClick();

        // Only a nonzero index needs a jump because the pager starts on page 0; ViewPager clamps
        // an index past the last tab to the last page.
        if (position != 0){
            viewPager.setCurrentItem(position);
        }

    }

    public final void initClick() {
        // Clicks on the return button reach onClick with a 0 ms debounce window.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton}, 0L, this);
    }

    public final void initTabs() {

        titles.add("关注");
        titles.add("粉丝");

        Bundle bundleGuanzhu = new Bundle();
        Bundle bundleFans = new Bundle();
        bundleGuanzhu.putString("followType", "0");
        bundleFans.putString("followType", "1");

        FansFragment guanzhuFragment = new FansFragment();
        guanzhuFragment.setArguments(bundleGuanzhu);

        FansFragment fansFragment = new FansFragment();
        fansFragment.setArguments(bundleFans);


        fragments.add(guanzhuFragment);
        fragments.add(fansFragment);

        TabLayoutUtil.reflex(tabLayout);
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        // With two fragments this gives 1, so the pager keeps the tab beside the visible one
        // alive.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);//设置预加载

    }

    @Override
    public void onError(Throwable throwable) {

    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }
}
