/*
 * Shows an event's group-stage tab, which has two optional parts. One is a pager of group pages
 * built from the section list. The other is a web view loaded from the section web URL. initView
 * finds the views, sets the heading and asks StageTabPresenter to load. The presenter calls
 * showStages on success. Each part's container is shown only when that part has content, and the
 * empty layout replaces the scroll view when neither does.
 */
package com.ixvolio.match.module.matchDetailTab.stage;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvolio.commonlibrary.base.mvp.BaseFragment;

import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.commonlibrary.view.MyViewPager;
import com.ixvolio.commonlibrary.view.webview.MySimpleShowWebview;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.module.groupTab.GroupTabFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 小组赛
 **/
public class StageTabFragment extends BaseMvpFragment<StageTabPresenter> implements BaseView {

    public String eventId = "";
    public TabLayout tabLayout;
    public MyViewPager viewPager;
    public RelativeLayout tabRootLayout;
    public LinearLayout recordLayout;
    public TextView titleView;
    public LinearLayout emptyLayout;
    public MySimpleShowWebview webView;
    public LinearLayout recordOutLayout;
    public ScrollView scrollView;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_stage_of_match_detail;
    }

    @Override
    public void initView(View v) {
        mPersenter = new StageTabPresenter(this);

        tabLayout = v.findViewById(R.id.tl_group);
        viewPager = v.findViewById(R.id.viewpager);
        tabRootLayout = v.findViewById(R.id.rl_tab);
        recordLayout = v.findViewById(R.id.ll_record);
        titleView = v.findViewById(R.id.tv_title_name);
        emptyLayout = v.findViewById(R.id.ll_empty);
        webView = v.findViewById(R.id.web_out);
        recordOutLayout = v.findViewById(R.id.ll_record_out);
        scrollView = v.findViewById(R.id.scrollView);

        // The heading is fixed text set once here; showStages does not change it.
        titleView.setText("小组赛");

        eventId = getArguments().getString("eventId");
        mPersenter.loadStages(eventId);
    }

    /**
     * Every section's event records are flattened into one page per record, in section order and
     * then record order. For example, sections with 2 and 3 groups give 5 tabs. Each tab is titled
     * with its group name and receives that group's team list under the groupList key. Sections
     * whose record list is null or empty add nothing.
     */
    public void showStages(MatchDetailBean bean) {
        if (bean.getSection_list() != null) {

            List<MatchDetailBean.SectionListBean> sectionList = bean.getSection_list();
            List<BaseFragment> fragmentList = new ArrayList<>();
            List<String> titleList = new ArrayList<>();

            for (MatchDetailBean.SectionListBean sectionListBean : sectionList) {
                if (sectionListBean.getEvent_record_list() == null || sectionListBean.getEvent_record_list().isEmpty()) {
                    continue;
                }
                List<MatchDetailBean.SectionListBean.EventRecordListBean> eventRecordList = sectionListBean.getEvent_record_list();
                for (MatchDetailBean.SectionListBean.EventRecordListBean eventRecordListBean: eventRecordList) {
                    //小组名称
                    titleList.add(eventRecordListBean.getGroup_name());
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("groupList", eventRecordListBean.getTeam_list());
                    GroupTabFragment groupTabFragment = new GroupTabFragment();
                    groupTabFragment.setArguments(bundle);
                    fragmentList.add(groupTabFragment);
                }

            }

            // A single tab gets a plain black background. Zero tabs, or two or more, get the gray
            // rounded frame drawable.
            if (titleList.size() == 1) {
                tabRootLayout.setBackgroundColor(getResources().getColor(R.color.library_black));
            } else {
                tabRootLayout.setBackgroundResource(R.drawable.match_frame_gray_white_circle_2);
            }

            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, titleList));
            tabLayout.setupWithViewPager(viewPager);

            // The empty state needs both no group pages and no web URL. A URL on its own is enough
            // to show the scroll view.
            if (fragmentList.isEmpty() && (bean.getSection_web_url() == null || bean.getSection_web_url().isEmpty())) {
                scrollView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);

                // The record container is hidden when there are no group pages but a URL is
                // present, so only the web part shows.
                if (fragmentList.isEmpty()) {
                    recordLayout.setVisibility(View.GONE);
                } else {
                    recordLayout.setVisibility(View.VISIBLE);
                }

                if (bean.getSection_web_url() == null || bean.getSection_web_url().isEmpty()) {
                    recordOutLayout.setVisibility(View.GONE);
                } else {
                    recordOutLayout.setVisibility(View.VISIBLE);
                    // The web view reloads the URL on every showStages call that carries one.
                    webView.loadUrl(bean.getSection_web_url());
                }
            }
        } else {
            // Without a section list the pager is left unchanged, and only the web URL decides
            // between content and the empty layout.
            if (bean.getSection_web_url() == null || bean.getSection_web_url().isEmpty()) {
                scrollView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                scrollView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                recordLayout.setVisibility(View.GONE);
                recordOutLayout.setVisibility(View.VISIBLE);
                webView.loadUrl(bean.getSection_web_url());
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
