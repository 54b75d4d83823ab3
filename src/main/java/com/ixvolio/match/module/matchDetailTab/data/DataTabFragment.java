/*
 * Builds an event's ranking tab with up to two pages, a team ranking and a player ranking, each a
 * PlayerTabFragment in a ViewPager linked to a TabLayout. initView finds the views, reads eventId
 * and asks DataTabPresenter to load. The presenter calls showRankTabs on success. When there is no
 * rank data, or neither list has entries, the content scroll view is hidden and the empty layout
 * is shown instead.
 */
package com.ixvolio.match.module.matchDetailTab.data;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.module.PlayerTab.PlayerTabFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 排名
 **/
public class DataTabFragment extends BaseMvpFragment<DataTabPresenter> implements BaseView {
    public String eventId = "";
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout emptyLayout;
    public NestedScrollView contentScrollView;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_data_of_match_detail;
    }

    @Override
    public void initView(View v) {
        mPersenter = new DataTabPresenter(this);

        tabLayout = v.findViewById(R.id.tl_group);
        viewPager = v.findViewById(R.id.viewpager);
        emptyLayout = v.findViewById(R.id.ll_empty);
        contentScrollView = v.findViewById(R.id.scrollView);

        eventId = getArguments().getString("eventId");
        mPersenter.loadData(eventId);
    }

    /**
     * Titles and fragments are added in the same order, team first and then player, so tab i
     * always names page i. With only players, a single tab titled 选手 sits at index 0.
     */
    public void showRankTabs(MatchDetailBean bean) {
        if (bean.getEvent_rank_list() == null) {
            contentScrollView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            List<String> titleList = new ArrayList<>();
            List<BaseFragment> fragmentList = new ArrayList<>();

            // Raw ArrayLists let the bean lists go to putParcelableArrayList, which takes an
            // ArrayList of Parcelable items.
            ArrayList teamList = new ArrayList<>();
            ArrayList playerList = new ArrayList<>();

            MatchDetailBean.EventRankListBean data = bean.getEvent_rank_list();

            if (data.getTeam() != null && !data.getTeam().isEmpty()) {
                titleList.add("战队");
                teamList.addAll(data.getTeam());
                PlayerTabFragment playerTabFragment = new PlayerTabFragment();
                Bundle bundle = new Bundle();
                // Both pages use the PlayerTabFragment class and differ only in the bundle key:
                // teamList here, playerList below.
                bundle.putParcelableArrayList("teamList", teamList);
                playerTabFragment.setArguments(bundle);
                fragmentList.add(playerTabFragment);
            }

            if (data.getPlayer() != null && !data.getPlayer().isEmpty()) {
                titleList.add("选手");
                playerList.addAll(data.getPlayer());
                PlayerTabFragment playerTabFragment = new PlayerTabFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("playerList", playerList);
                playerTabFragment.setArguments(bundle);
                fragmentList.add(playerTabFragment);
            }

            // Reached when a rank list exists but both its team and player lists are null or
            // empty.
            if (fragmentList.isEmpty()) {
                contentScrollView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                contentScrollView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // Uses the child fragment manager because the pages are nested inside this
                // fragment.
                viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, titleList));
                tabLayout.setupWithViewPager(viewPager);
            }
        }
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
}
