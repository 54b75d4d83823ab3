/*
 * Shows one match's group-stage tabs and an optional web page of outside records for a session.
 * initView looks up the views, attaches the debounced click listener and asks MatchChildPresenter
 * to load the course detail for the "sessionId" argument. The presenter calls back into
 * showCourseDetail on the main thread, which stores the bean, builds one GroupTabFragment per
 * group and toggles the record layout. Tapping the match header uses the stored event id to open
 * the match detail route, so it does nothing until a load has succeeded.
 */
package com.ixvolio.match.module.courseDetailTab.matchChild;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean.ListBean.EventBean;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean.ListBean.EventBean.SectionListBean;
import com.ixvolio.commonlibrary.componentBean.matchBean.CourseDetailBean.ListBean.EventBean.SectionListBean.EventRecordListBean;
import com.ixvolio.commonlibrary.view.MyViewPager;
import com.ixvolio.commonlibrary.view.webview.MySimpleShowWebview;
import com.ixvolio.match.R;
import com.ixvolio.match.module.groupTab.GroupTabFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class MatchChildFragment extends BaseMvpFragment<MatchChildPresenter> implements BaseView, View.OnClickListener {

    public TabLayout        tabLayout;
    public MyViewPager      viewPager;
    public RelativeLayout   tabContainer;
    public RelativeLayout   matchLayout;
    public TextView         titleView;
    public LinearLayout     groupLayout;
    public LinearLayout     recordOutLayout;
    public MySimpleShowWebview      webview;
    /**
     * Last bean passed to showCourseDetail; it stays null until the first successful load, and
     * onClick checks for that before navigating.
     */
    public CourseDetailBean courseDetail;


    /**
     * Expects initView to have run, since it writes straight into the views looked up there.
     */
    public void showCourseDetail(CourseDetailBean courseDetail) {
        this.courseDetail = courseDetail;

        titleView.setText(courseDetail.getEvent_name());
        if (courseDetail.getList() != null) {
            EventBean event = courseDetail.getList()
                                          .getEvent();
            if (event != null && event.getSection_list() != null) {
                List<String>   titles       = new ArrayList<>();
                // Kept parallel to titles: each group adds its name and its page at the same
                // index, and the adapter pairs them as tab title and page.
                List           fragmentList = new ArrayList<>();
                // Only the group-stage section yields tabs: one per group
                for (SectionListBean sectionBean : event.getSection_list()) {
                    if (sectionBean.getName()
                                   .equals("小组赛") && sectionBean.getEvent_record_list() != null) {
                        for (EventRecordListBean recordBean : sectionBean.getEvent_record_list()) {
                            titles.add(recordBean.getGroup_name());

                            Fragment fragment = new GroupTabFragment();
                            Bundle   bundle   = new Bundle();
                            // Each page gets only that group's team list, under the "groupList"
                            // argument key.
                            bundle.putParcelableArrayList("groupList", recordBean.getTeam_list());
                            fragment.setArguments(bundle);
                            fragmentList.add(fragment);

                        }
                    }
                }
                // The group area is only ever made visible here, never hidden, so a later load
                // with no groups leaves it as it was.
                if (!fragmentList.isEmpty()) {
                    groupLayout.setVisibility(View.VISIBLE);
                }

                viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragmentList, titles));
                tabLayout.setupWithViewPager(viewPager);
                // A single group, for example titles holding just one name, gets a plain black
                // strip; two or more groups get the rounded gray frame.
                if (titles.size() == 1) {
                    tabContainer.setBackgroundColor(getResources().getColor(R.color.library_black));
                } else {
                    tabContainer.setBackgroundResource(R.drawable.match_frame_gray_white_circle_2);
                }

            }
            // Independent of the groups: a non-empty section_web_url shows the record layout and
            // loads that URL, while a null event or a null or empty URL hides it.
            if (event != null && event.getSection_web_url() != null && !event.getSection_web_url()
                                                            .isEmpty()) {
                recordOutLayout.setVisibility(View.VISIBLE);
                webview.loadUrl(event.getSection_web_url());
            }else{
                recordOutLayout.setVisibility(View.GONE);
            }
        }


    }


    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_match_child;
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

    public final void initListener() {
        // Repeat clicks on the match header within 500 ms are dropped, so a quick double tap opens
        // the detail page once.
        ClickUtils.applyGlobalDebouncing(new View[]{matchLayout}, 500L, this);
    }

    @Override
    public void initView(View v) {
        // The presenter must exist before loadCourseDetail below, and its callback relies on the
        // views assigned in the following lines.
        mPersenter = new MatchChildPresenter(this);
        tabLayout = v.findViewById(R.id.tl_group);
        viewPager = v.findViewById(R.id.viewpager);
        tabContainer = v.findViewById(R.id.rl_tab);
        matchLayout = v.findViewById(R.id.rl_match);
        titleView = v.findViewById(R.id.tv_match_title);
        groupLayout = v.findViewById(R.id.ll_group);
        recordOutLayout = v.findViewById(R.id.ll_record_out);
        webview = v.findViewById(R.id.web_out);

        initListener();

        // The "sessionId" argument is passed on as the course detail id.
        String sessionId = getArguments().getString("sessionId");
        mPersenter.loadCourseDetail(sessionId);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_match) {
            if (courseDetail != null && courseDetail.getEvent_id() != null) {
                // Opens the "/match/detail" route with the event id as the "alias" extra.
                Router.build("/match/detail")
                      .withString("alias", courseDetail.getEvent_id())
                      .navigation();
            }
        }
    }
}
