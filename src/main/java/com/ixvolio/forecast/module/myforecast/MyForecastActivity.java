/*
 * Screen that shows the current user's forecast statistics and a paged list of their past
 * forecasts, and lets them answer or share items. initView binds the views, fills presenterService
 * through Router.inject, creates the MyForecastPresenter, then requests the user profile and the
 * first page. The presenter calls back into showStatistics and showForecasts on the main thread,
 * and showForecasts appends to forecastList, the list the adapter is given. Scrolling the
 * NestedScrollView to its bottom advances pageNum and reloads. Collapsing the app bar switches the
 * back icon, title colour and status bar flag.
 */
package com.ixvolio.forecast.module.myforecast;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import shared.modules.forecast.ui.myforecast.AnswerCallback;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.adapter.ForecastAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.componentBean.forecastBean.MyForecastBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.progressbar.ArcProgressBar;
import com.ixvolio.forecast.R;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/forecast/myForecast")
public class MyForecastActivity extends BaseMvpActivity<MyForecastPresenter> implements View.OnClickListener, BaseView {
    public AppBarLayout appBarLayout;
    public ArcProgressBar arcProgressBar;
    public RecyclerView recyclerView;
    public TextView countText;
    public TextView winStreakText;
    public TextView loseStreakText;
    public TextView descText;

    /**
     * Last applied app bar state: 1 expanded, 2 collapsed, 3 in between, 0 before the first
     * callback; comparing against it stops the icon and colour updates from repeating on every
     * offset change.
     */
    public int offsetState;
    public ForecastAdapter adapter;
    public List<ForecastBean> forecastList = new ArrayList<>();
    public ImageView returnImage;
    public TextView titleText;
    public ImageView headerImage;
    public TextView nameText;
    public String userName = "";
    public LinearLayout dataLayout;
    public NestedScrollView scrollView;
    public MyErrorUI errorUi;

    /**
     * Page requested last, starting at 1; raised on reaching the bottom and lowered again when
     * that page comes back empty.
     */
    public int pageNum = 1;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getContentView() {
        return R.layout.forecast_activity_my_forecast;
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        setStatusBarColor(this, R.color.library_tran);
        setAndroidNativeLightStatusBar(this, false);
    }

    @Override
    public void initView() {
        // Has to run before presenterService is used further down, because the injector is what
        // fills that field.
        Router.inject(this);

        mPresenter = new MyForecastPresenter(this);

        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        arcProgressBar = (ArcProgressBar) findViewById(R.id.arc);
        recyclerView = (RecyclerView) findViewById(R.id.rv);
        countText = (TextView) findViewById(R.id.tv_num1);
        winStreakText = (TextView) findViewById(R.id.tv_num2);
        loseStreakText = (TextView) findViewById(R.id.tv_num3);
        descText = (TextView) findViewById(R.id.tv_desc);
        returnImage = (ImageView) findViewById(R.id.iv_return);
        titleText = (TextView) findViewById(R.id.tv_title);
        headerImage = (ImageView) findViewById(R.id.iv_header);
        nameText = (TextView) findViewById(R.id.tv_name);
        dataLayout = (LinearLayout) findViewById(R.id.ll_data);
        scrollView = (NestedScrollView) findViewById(R.id.scrollView);
        errorUi = (MyErrorUI) findViewById(R.id.error_ui);

        initRecyclerView();
        initProgressBar();

        // Routes taps on the back image to onClick through the debouncing helper, with a 0 ms
        // window.
        ClickUtils.applyGlobalDebouncing(new View[]{returnImage}, 0L, this);

        //滑动渐变状态栏
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means fully expanded, so the white back icon and white title are
                // used and false is passed for the status bar flag.
                if (verticalOffset == 0) {//展开状态
                    if (offsetState != 1) {
                        offsetState = 1;

                        returnImage.setImageResource(R.drawable.library_icon_return_left_white);
                        titleText.setTextColor(getResources().getColor(R.color.library_white));
                        setStatusBarColor(MyForecastActivity.this, R.color.library_tran);
                        setAndroidNativeLightStatusBar(MyForecastActivity.this, false);
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {//合拢状态
                    if (offsetState != 2) {
                        offsetState = 2;

                        returnImage.setImageResource(R.drawable.login_return_left_black);
                        titleText.setTextColor(getResources().getColor(R.color.library_191919));
                        setStatusBarColor(MyForecastActivity.this, R.color.library_tran);
                        setAndroidNativeLightStatusBar(MyForecastActivity.this, true);
                    }
                } else {//中间状态
                    // Intermediate offsets only record the state, so the next full expand or
                    // collapse applies its styling again.
                    if (offsetState != 3) {
                        offsetState = 3;
                    }
                }
            }
        });

        //获取用户头像及昵称
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean<UserBean>>() {
            @Override
            public void callBack(ResultBean<UserBean> result) {
                // Only code 0 updates the name and avatar; otherwise userName stays empty, and
                // that empty value is what the share text starts with.
                if (result.getResultCode() == 0) {
                    UserBean userBean = result.getData();

                    userName = userBean.getUsername();
                    nameText.setText(userName);
                    MyGlideUtils.loadCircleImage(MyForecastActivity.this, userBean.getAvatar_url(), headerImage);
                }
            }
        });

        //加载预测统计和预测记录
        loadForecasts();
    }

    public final void initProgressBar() {
        arcProgressBar.setFirstTextSize(SizeUtils.sp2px(16.0F));
        arcProgressBar.setFirstTextColor(Color.parseColor("#ffffff"));
        arcProgressBar.setSecondText("预测胜率");
        arcProgressBar.setSecondTextSize(SizeUtils.sp2px(9.0F));
        arcProgressBar.setSecondTextColor(Color.parseColor("#B8CAFF"));
        arcProgressBar.setArcBgColor(Color.parseColor("#667fe0"));
        arcProgressBar.setMaxProgress(100);
        arcProgressBar.setProgressColor(Color.WHITE);
    }

    public final void initRecyclerView() {
        // Nested scrolling is off so the outer NestedScrollView does the scrolling, which is what
        // the bottom check in its scroll listener watches.
        recyclerView.setNestedScrollingEnabled(false);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        adapter = new ForecastAdapter(this);
        recyclerView.setAdapter(adapter);

        //分享
        adapter.setOnShareClick(new ItemClickListener<ForecastBean>() {
            @Override
            public void onItemClick(int position, ForecastBean bean) {
                // Shares the tapped item's share_url from its share_data, with the user name
                // prefixed to the title text, from the top activity.
                ShareDialog.show(
                        ActivityUtils.getTopActivity(),
                        "0",
                        bean.getShare_data().getShare_url(),
                        userName + "分享了一道趣味预测，快来试试你能否预测正确！",
                        "完成趣味预测，赢取丰厚预测奖励",
                        "https://static.forecast.example/images/new_share_app.png",
                        null,
                        null
                );
            }
        });

        //选项点击
        adapter.setOnRVItemClickListener((position, answerList) -> {
            // Login status is checked before every answer submission.
            presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                @Override
                public void callBack(ResultBean result) {
                    // 30001 and -1 prompt a login, 30002 shows the returned message, and any other
                    // code submits the answer.
                    switch (result.getResultCode()) {
                        case 30001://登陆信息无效
                        case -1:
                            NoLoginDialog.show(MyForecastActivity.this);
                            break;
                        case 30002:
                            MyToastUtils.showError(result.getMsg());
                            break;
                        default:
                            // position indexes forecastList, so the adapter's list and this one
                            // must stay the same; the selected answers are joined into one string
                            // by MyStringUtils.listToString, and AnswerCallback receives the
                            // activity and the position.
                            presenterService.postAnswer(forecastList.get(position).getId(), MyStringUtils.listToString((List) answerList), new AnswerCallback(MyForecastActivity.this, position));
                            break;
                    }
                }
            });
        });

        //滚动加载
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (adapter != null) {
                    // The bottom is reached when scrollY equals content height minus viewport
                    // height, e.g. 2400 - 1800 = 600; the load fires only when scrollY lands
                    // exactly on that value.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // pageNum is raised before the request; showForecasts steps it back if the
                        // page comes back empty.
                        pageNum++;
                        loadForecasts();
                    }
                }
            }
        });
    }

    /**
     * Left empty; hideLoading is still called by the presenter when a list request completes.
     */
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
    public void onClick(View v) {
        if (v.getId() == R.id.iv_return) {
            finish();
        }
    }

    /**
     * Statistics are reloaded together with every page, including each scroll-triggered one.
     */
    public final void loadForecasts() {
        mPresenter.loadStatistics();
        mPresenter.loadForecasts(pageNum);
    }

    public void showStatistics(MyForecastBean bean) {
        if (bean != null) {
            countText.setText(bean.getCount() + "次");
            winStreakText.setText(bean.getWin_streak_count() + "次");
            loseStreakText.setText(bean.getLose_streak_count() + "次");

            String correct_rate = bean.getCorrect_rate();
            String correct_count_rank = bean.getCorrect_count_rank();
            // Both rate strings go through MyStringUtils.doubleRide100; the int result is shown
            // with a percent sign and used as progress on the bar, whose maximum is 100.
            int correctRate = MyStringUtils.doubleRide100(correct_rate);
            int correctDCountRank = MyStringUtils.doubleRide100(correct_count_rank);

            arcProgressBar.setFirstText(correctRate + "%");
            arcProgressBar.setProgress(correctRate);
            descText.setText("超过了" + correctDCountRank + "%的玩家");
        } else {
            // A null bean shows dashes and an empty bar instead of numbers.
            countText.setText("--次");
            winStreakText.setText("--次");
            loseStreakText.setText("--次");
            arcProgressBar.setFirstText("--%");
            arcProgressBar.setProgress(0.0F);
            descText.setText("超过了--%的玩家");
        }
    }

    public void showForecasts(List<ForecastBean> list) {
        if (list != null && !list.isEmpty()) {
            // Pages are appended, never replaced, and the whole accumulated list is handed to the
            // adapter and redrawn.
            forecastList.addAll(list);

            adapter.setForecastList(forecastList);
            adapter.notifyDataSetChanged();
        } else {
            // An empty page undoes the scroll increment, e.g. pageNum 3 returning nothing goes
            // back to 2 so the next bottom scroll asks for 3 again; page 1 is never lowered.
            if (pageNum > 1) {
                pageNum--;
            }
            // The empty-state view appears only when nothing has loaded at all; an empty later
            // page keeps the existing list visible.
            if (forecastList.isEmpty()) {
                dataLayout.setVisibility(View.GONE);
                errorUi.setVisibility(View.VISIBLE);
                errorUi.showEmpty("暂无预测记录哦，快去参加吧~");
            } else {
                dataLayout.setVisibility(View.VISIBLE);
                errorUi.setVisibility(View.GONE);
            }
        }
    }
}
