/*
 * Hosts three ForecastSquareFragment tabs under a collapsing app bar, with a status filter row.
 * initView builds the fragments, gives each its tab through a forecastType argument of "0", "1" or
 * "2", and binds them to a ViewPager and a MagicIndicator title strip. It also recolors the return
 * icon and title as the app bar expands or collapses. Tapping the status row opens
 * ForecastStatusDialog, and the chosen entry's text replaces the label. A value is then posted on
 * RxBus tag "1027". currentStatus persists across offset callbacks, so the icon and color change
 * only when the state changes.
 */
package com.ixvolio.me.module.forecastSquare.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.dialog.ForecastStatusDialog;
import com.ixvolio.commonlibrary.view.tablayout.ScaleTransitionPagerTitleView;
import com.ixvolio.me.R;
import com.ixvolio.me.module.forecastSquare.fragment.ForecastSquareFragment;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

@Route(path = "/me/forecastSquare")
public class ForecastSquareActivity extends BaseMvpActivity<ForecastSquarePresenter> implements BaseView, View.OnClickListener {

    /**
     * fragments and titles are parallel lists: entry i of titles labels fragment i. The pager
     * adapter receives both lists, and the indicator takes its tab count from titles.size().
     */
    public List<BaseFragment> fragments = new ArrayList<>();
    public List<String> titles = new ArrayList<>();

    public AppBarLayout appBarLayout;

    public ImageView returnButton;
    public TextView titleView;

    public MagicIndicator tabIndicator;
    public ViewPager viewPager;

    public LinearLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusText;

    //title的三种状态
    public int currentStatus;


    @Override
    public int getContentView() {
        return R.layout.me_activity_forecast_square;
    }

    @Override
    public void initView() {

        appBarLayout = findViewById(R.id.app_bar);
        returnButton = findViewById(R.id.iv_return);
        titleView = findViewById(R.id.tv_title);

        tabIndicator = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewpager);

        statusLayout = findViewById(R.id.ll_forecast_status);
        statusIcon = findViewById(R.id.iv_forecast_status);
        statusText = findViewById(R.id.tv_forecast_status);

        // Uses the default debounce interval. onClick reacts only to the status row.
        ClickUtils.applyGlobalDebouncing(new View[]{statusLayout}, this);

        // There are three states: 1 is fully expanded with a white icon and title, 2 is fully
        // collapsed with a black icon and dark title, and 3 is in between. For example, with a
        // total scroll range of 300, an offset of -120 gives state 3 and an offset of -300 gives
        // state 2. currentStatus starts at 0, so the first callback always applies a state.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // verticalOffset 为 0 时完全展开，绝对值达到 getTotalScrollRange() 时完全收起
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    // The guard skips repeated setImageResource and setTextColor calls while
                    // offsets keep arriving inside the same state.
                    if(currentStatus != 1){
                        currentStatus = 1;
                        returnButton.setImageResource(R.drawable.library_icon_return_left_white);
                        titleView.setTextColor(getResources().getColor(R.color.library_white));
                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if(currentStatus != 2){
                        currentStatus = 2;
                        returnButton.setImageResource(R.drawable.login_return_left_black);
                        titleView.setTextColor(getResources().getColor(R.color.library_191919));
                    }
                } else {
                    // State 3 only records the change, and the icon and title keep whichever end
                    // state was applied last.
                    if(currentStatus != 3){
                        currentStatus = 3;
                    }
                }
            }
        });

        String forecast = "{\n" +
                "            \"id\":\"6\",\n" +
                "            \"title\":\"今天中午吃什么\",\n" +
                "            \"forecasts_type\":\"1\",\n" +
                "            \"publish_time\":\"1645255103\",\n" +
                "            \"end_time\":\"1646032703\",\n" +
                "            \"option_required\":\"1\",\n" +
                "            \"category_id\":\"6\",\n" +
                "            \"box_id\":\"0\",\n" +
                "            \"chest_info\":[\n" +
                "                {\n" +
                "                    \"chest_id\":\"122\",\n" +
                "                    \"chest_name\":\"TYLOO限量款电竞椅\",\n" +
                "                    \"chest_image\":\"images/act/0e268e2370d8a26bf86781a597eb61f1.png\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"has_threshold\":\"1\",\n" +
                "            \"threshold\":{\n" +
                "                \"plus\":\"true\",\n" +
                "                \"level\":\"3\"\n" +
                "            },\n" +
                "            \"display_style\":{\n" +
                "                \"icon_url\":\"avatar/20190728/b7ba41d02e90a263cf9d964e03237a67.jpg\"\n" +
                "            },\n" +
                "            \"settlement\":\"2\",\n" +
                "            \"settlement_status\":\"0\",\n" +
                "            \"settlement_time\":\"0\",\n" +
                "            \"score\":\"1\",\n" +
                "            \"display_status\":\"0\",\n" +
                "            \"display_order\":\"99\",\n" +
                "            \"participate_num\":\"0\",\n" +
                "            \"dateline\":\"1645415085\",\n" +
                "            \"category_name\":\"战队类\",\n" +
                "            \"options\":[\n" +
                "                {\n" +
                "                    \"option_id\":\"5\",\n" +
                "                    \"option\":\"NIP\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"option_id\":\"6\",\n" +
                "                    \"option\":\"NAVI\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"option_id\":\"7\",\n" +
                "                    \"option\":\"TYLOO\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"option_id\":\"8\",\n" +
                "                    \"option\":\"CT\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"is_did\":false,\n" +
                "            \"my_chosen_option_ids\":\"\"\n" +
                "        }";
        ForecastBean bean = GsonUtils.fromJson(forecast, ForecastBean.class);

        List<ForecastBean> beanList = new ArrayList<>();
        beanList.add(bean);
        beanList.add(bean);
        beanList.add(bean);

        // Each fragment reads its tab from forecastType: "0" for the first tab and "1" and "2" for
        // the next two, in the same order as titles.
        Bundle allBundle = new Bundle();
        allBundle.putString("forecastType", "0");

        Bundle enabledBundle = new Bundle();
        enabledBundle.putString("forecastType", "1");

        Bundle forbiddenBundle = new Bundle();
        forbiddenBundle.putString("forecastType", "2");

        Fragment allFragment = new ForecastSquareFragment();
        Fragment enabledFragment = new ForecastSquareFragment();
        Fragment forbiddenFragment = new ForecastSquareFragment();

        // Arguments are set before the fragments reach the pager adapter, because a fragment's
        // arguments cannot be replaced once it is added and its state is saved.
        allFragment.setArguments(allBundle);
        enabledFragment.setArguments(enabledBundle);
        forbiddenFragment.setArguments(forbiddenBundle);

        ((List) fragments).add(allFragment);
        ((List) fragments).add(enabledFragment);
        ((List) fragments).add(forbiddenFragment);

        titles.add("全部");
        titles.add("有奖励预测");
        titles.add("无门槛预测");

        // The adapter takes pages from fragments and page titles from titles, so the two lists
        // must keep the same length and order.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), this, fragments, titles));

        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the three titles evenly across the strip's width instead of making
        // it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title moves between the normal and selected colors as pages change. The
                // final index is captured per title, so a click jumps the pager to that title's
                // own page.
                ScaleTransitionPagerTitleView pagerTitleView = new ScaleTransitionPagerTitleView(context);
                pagerTitleView.setText(titles.get(index));
                pagerTitleView.setTextSize(16);
                pagerTitleView.setNormalColor(Color.parseColor("#4B4A56"));
                pagerTitleView.setSelectedColor(Color.parseColor("#7C8AFF"));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });

                return pagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                // Returning null means no indicator is drawn under the titles.
                return null;
            }


        });
        tabIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the titles follow
        // swipes.
        ViewPagerHelper.bind(tabIndicator, viewPager);
        // The limit equals the page count, 3, which keeps every page alive, so switching tabs
        // never destroys a fragment.
        viewPager.setOffscreenPageLimit(fragments.size());
    }

    @Override
    public void setStatusBar() {
        // super runs first, so the transparent color and the status bar mode set here override
        // whatever the base setup applied.
        super.setStatusBar();

        BaseActivity.setStatusBarColor(this, R.color.library_tran);
        BaseActivity.setAndroidNativeLightStatusBar(this, false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_forecast_status) {
            // The last two arguments call rotateArrow on statusIcon, with false and with true, for
            // the dialog's two callback events.
            ForecastStatusDialog.show(this, new ItemClickListener<String>() {

                @Override
                public void onItemClick(int position, String object) {
                    // A null selection leaves both the label and the posted filter unchanged.
                    if (object == null) {
                        return;
                    }

                    // The label shows the picked entry's text itself.
                    statusText.setText(object);

                    // Position 0 passes "1" and every other position passes "-1", so only the
                    // first dialog entry gets its own value. The forecast tabs listen on "1027".
                    if (position == 0) {
                        RxBus.get().post("1027", "1");
                    } else {
                        RxBus.get().post("1027", "-1");
                    }

                }
            }, dialog -> RotateUtils.rotateArrow(statusIcon, false),
                    dialog -> RotateUtils.rotateArrow(statusIcon, true));
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

}
