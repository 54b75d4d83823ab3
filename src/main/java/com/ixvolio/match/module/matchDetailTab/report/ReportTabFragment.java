/*
 * Shows an event's report tab by turning the detail's content list into pager pages under a
 * TabLayout. The 全部报道 entry becomes a MatchReportFragment and the 视频集锦 entry becomes a
 * VideoListFragment. initView finds the views, reads eventId and asks ReportTabPresenter to load.
 * The presenter calls showReportTabs on success. Each path through showReportTabs leaves exactly
 * one of dataLayout and emptyLayout visible.
 */
package com.ixvolio.match.module.matchDetailTab.report;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.module.reportTab.MatchReportFragment;
import com.ixvolio.match.module.reportTab.VideoListFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 报道
 **/
public class ReportTabFragment extends BaseMvpFragment<ReportTabPresenter> implements BaseView {

    public String eventId = "";
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout dataLayout;
    public LinearLayout emptyLayout;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_report_of_match_detail;
    }

    @Override
    public void initView(View v) {
        mPersenter = new ReportTabPresenter(this);

        tabLayout = v.findViewById(R.id.tl_group);
        viewPager = v.findViewById(R.id.viewpager);
        dataLayout = v.findViewById(R.id.ll_data);
        emptyLayout = v.findViewById(R.id.ll_empty);

        eventId = getArguments().getString("eventId");
        mPersenter.loadReport(eventId);
    }

    /**
     * Tabs follow the order of the content list, not a fixed order. Each tab takes its entry's
     * name as its title. If two entries share a matching name, each adds its own tab.
     */
    public void showReportTabs(MatchDetailBean bean) {
        if (bean.getContent_list() != null) {
            List<String> titleList = new ArrayList<>();
            List<BaseFragment> fragmentList = new ArrayList<>();

            List<MatchDetailBean.ContentListBean> contentList = bean.getContent_list();

            for (MatchDetailBean.ContentListBean contentListBean : contentList) {
                // Only entries named exactly 全部报道 or 视频集锦 add a title and a page,
                // and both pass their list under the same key, reportContentList.
                // The comparison is exact, so any other label adds no page.
                if (contentListBean.getName().equals("全部报道")) {
                    titleList.add(contentListBean.getName());
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("reportContentList", contentListBean.getList());
                    MatchReportFragment matchReportFragment = new MatchReportFragment();
                    matchReportFragment.setArguments(bundle);
                    fragmentList.add(matchReportFragment);

                }
                if (contentListBean.getName().equals("视频集锦")) {
                    titleList.add(contentListBean.getName());
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("reportContentList", contentListBean.getList());
                    VideoListFragment videoListFragment = new VideoListFragment();
                    videoListFragment.setArguments(bundle);
                    fragmentList.add(videoListFragment);
                }
            }

            // The adapter is set even when fragmentList is empty. The visibility step below then
            // shows the empty layout instead.
            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, titleList));
            tabLayout.setupWithViewPager(viewPager);

            // Covers a content list that has no entries, or none whose name matches.
            if (fragmentList.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                dataLayout.setVisibility(View.GONE);
            } else {
                dataLayout.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            }
        } else {
            // With no content list at all, the tab shows the same empty state as when nothing
            // matched.
            emptyLayout.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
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
