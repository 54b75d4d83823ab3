/*
 * Shows one event's details: a header with name, date range, address, bonus and flag above five
 * tabs for course, stage, data, report and comments. initView injects the routed fields, creates
 * the presenter, looks up the views and builds the tabs. It then shows the loading state and asks
 * the presenter to load the event by alias. The presenter answers through showDetail, onError and
 * hideLoading. After any of the first two, exactly one of dataLayout and errorUi is visible.
 */
package com.ixvolio.match.module.matchDetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.constants.CommentConstants;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.utils.MyFlagUtils;
import com.ixvolio.commonlibrary.utils.TabLayoutUtil;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.module.matchDetailTab.course.CourseTabFragment;
import com.ixvolio.match.module.matchDetailTab.data.DataTabFragment;
import com.ixvolio.match.module.matchDetailTab.report.ReportTabFragment;
import com.ixvolio.match.module.matchDetailTab.stage.StageTabFragment;
import com.ixvolio.match.utils.MatchStringUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/match/detail")
public class MatchDetailActivity extends BaseMvpActivity<MatchDetailPresenter> implements BaseView, View.OnClickListener {

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    // data
    @Autowired(name = "alias")
    public String eventAlias;

    /**
     * Tab to open first, from the "page" extra; 0 to 4 selects course, stage, data, report or
     * comments, and 0 is the default.
     */
    @Autowired(name = "page")
    public int pageIndex = 0;
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();


    // ui
    public TabLayout tabLayout;
    public ViewPager viewPager;

    public TextView titleName, timeText, addressText, moneyText;
    public ImageView returnButton, flagImage;

    public LinearLayout dataLayout;
    public MyErrorUI errorUi;

    @Override
    public int getContentView() {
        return R.layout.match_activity_match_detail;
    }

    @Override
    public void initView() {
        // Must come first, because initTabs and the load below read eventAlias, pageIndex and
        // presenterService, and nothing else in this class assigns them.
        Router.inject(this);

        mPresenter = new MatchDetailPresenter(this);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);
        titleName = findViewById(R.id.tv_title_name);
        timeText = findViewById(R.id.tv_time);
        addressText = findViewById(R.id.tv_addr);
        moneyText = findViewById(R.id.tv_money);
        returnButton = findViewById(R.id.iv_return);
        flagImage = findViewById(R.id.iv_flag);
        dataLayout = findViewById(R.id.ll_data);
        errorUi = findViewById(R.id.error_ui);

        initTabs();
        initListeners();
        // errorUi shows its loading state until hideLoading runs on successful completion.
        showLoading();
        mPresenter.loadMatchDetail(eventAlias);
    }

    public final void initTabs() {
        // One Bundle is shared by the four tabs, each reading the alias under "eventId"; it is not
        // changed after being attached.
        Bundle arguments = new Bundle();
        arguments.putString("eventId", eventAlias);

        Fragment courseFragment = new CourseTabFragment();
        courseFragment.setArguments(arguments);
        titles.add(getString(R.string.match_tab_course));
        ((List) fragments).add(courseFragment);

        Fragment stageFragment = new StageTabFragment();
        stageFragment.setArguments(arguments);
        titles.add(getString(R.string.match_tab_stage));
        ((List) fragments).add(stageFragment);

        Fragment dataFragment = new DataTabFragment();
        dataFragment.setArguments(arguments);
        titles.add(getString(R.string.match_tab_data));
        ((List) fragments).add(dataFragment);

        Fragment reportFragment = new ReportTabFragment();
        reportFragment.setArguments(arguments);
        titles.add(getString(R.string.match_tab_report2));
        ((List) fragments).add(reportFragment);

        // The comment tab comes from presenterService and gets its own Bundle, keyed by source
        // type and source id instead of "eventId".
        titles.add(getString(R.string.match_tab_comment));
        Fragment commentFragment = presenterService.getCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("fromType", CommentConstants.matchType);
        bundle.putString("fromId", eventAlias);
        commentFragment.setArguments(bundle);
        ((List) fragments).add(commentFragment);

        TabLayoutUtil.reflex(tabLayout);
        // titles and fragments were filled in the same order, so title i labels fragment i.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles));
        tabLayout.setupWithViewPager(viewPager);
        // Five pages give a limit of 4, so every tab stays alive once created and switching tabs
        // does not rebuild it.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setCurrentItem(pageIndex);
    }

    public final void initListeners() {
        // Back-button taps within 500 ms of each other are debounced, so finish runs once.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton}, 500, this);
        // Retry repeats the initView sequence with the same alias: loading state first, then the
        // request.
        errorUi.setOnRefreshClick(v -> {
            showLoading();
            mPresenter.loadMatchDetail(eventAlias);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return){
            finish();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The throwable is never read, so the presenter can pass null for a failed response.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }


    @Override
    public void hideLoading() {
        // Clears only errorUi's loading state; which view is visible is left to showDetail or
        // onError.
        errorUi.hideLoading();
    }

    public void showDetail(MatchDetailBean data) {
        // A successful response with a null payload keeps the content hidden and errorUi shown.
        if (data == null){
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
        }else {
            //有数据
            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);

            titleName.setText(data.getEvent_name());
            timeText.setText(MatchStringUtils.getDateOfTitleMatchB(data.getEvent_start_time()) + " - " + MatchStringUtils.getDateOfTitleMatchB(data.getEvent_end_time()));
            addressText.setText(data.getEvent_address());
            moneyText.setText(data.getEvent_bonus());
            flagImage.setImageResource(MyFlagUtils.getFlag(data.getEvent_country_id()));
        }
    }
}
