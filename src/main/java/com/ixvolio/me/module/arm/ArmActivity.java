/*
 * Shows, for one domain, match type, year and season received through the route, how a player's
 * hits spread over seven body parts, as counts and ring percentages, plus a list of weapons.
 * initView binds the views, starts a spinning icon and the loading state, and asks the presenter
 * for the user's match info. showUserMatchInfo then stores that info, replaces year and season
 * with the server's current ones and requests the arms data, which showArmsResult draws. Choosing
 * an entry in the season dialog overwrites year and season again and repeats only the arms
 * request. The year, season and userMatchInfo fields are shared across these callbacks, so every
 * request uses the latest values.
 */
package com.ixvolio.me.module.arm;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.percentview.CirclePercentView;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.ArmsAdapter;
import com.ixvolio.me.bean.ArmsResultBean;

@Route(path = "/me/arm/detail")
public class ArmActivity extends BaseMvpActivity<ArmPresenter> implements BaseView, View.OnClickListener {
    public ImageView titleLogo;
    public TextView titleText;
    public ImageView returnButton;
    public ImageView sweepIcon;
    public CirclePercentView headerPercent;
    public CirclePercentView rightArmPercent;
    public CirclePercentView leftArmPercent;
    public CirclePercentView stomachPercent;
    public CirclePercentView chestPercent;
    public CirclePercentView rightLegPercent;
    public CirclePercentView leftLegPercent;
    public TextView headerNumText;
    public TextView rightArmNumText;
    public TextView leftArmNumText;
    public TextView rightLegNumText;
    public TextView leftLegNumText;
    public TextView chestNumText;
    public TextView stomachNumText;
    public TextView headerRateText;
    public TextView rightArmRateText;
    public TextView leftArmRateText;
    public TextView stomachRateText;
    public TextView chestRateText;
    public TextView rightLegRateText;
    public TextView leftLegRateText;
    public RecyclerView recyclerView;
    public TextView seasonText;
    public LinearLayout seasonLayout;
    public ImageView seasonArrow;
    public LinearLayout listDataLayout;
    public LinearLayout emptyLayout;
    public LinearLayout dataLayout;
    public MyErrorUI errorUi;
    /**
     * Filled and refreshed by showArmsResult whenever a non-empty weapon list arrives.
     */
    public ArmsAdapter adapter;
    /**
     * Holds the last match info received, and stays null until then or when the server list was
     * empty; its season list decides whether the season dialog can open.
     */
    public UserMatchInfoBean userMatchInfo;
    /**
     * Kept so that onDestroy can cancel the endlessly repeating rotation.
     */
    private ObjectAnimator sweepAnimator;

    /**
     * These start as the Intent extras, but showUserMatchInfo and the season dialog overwrite year
     * and season, so later arms requests send the latest selection.
     */
    @Autowired
    public String domain;
    @Autowired
    public String matchType;
    @Autowired
    public String year;
    @Autowired
    public String season;

    @Override
    public void initView() {
        // Injection has to run before the fetch at the end of this method, or domain, year, season
        // and matchType would still be null when the request is sent.
        Router.inject(this);
        // The presenter is created before any request so that its callbacks can reach this
        // activity.
        mPresenter = new ArmPresenter(this);
        titleLogo = findViewById(R.id.iv_title_logo);
        titleText = findViewById(R.id.tv_title);
        returnButton = findViewById(R.id.iv_return);
        sweepIcon = findViewById(R.id.iv_sweep);
        headerPercent = findViewById(R.id.cv_header);
        rightArmPercent = findViewById(R.id.cv_shoulder_right);
        leftArmPercent = findViewById(R.id.cv_shoulder_left);
        // Stomach uses the center-left views and chest the center-right views; the tv_center_*
        // text ids below follow the same pairing.
        stomachPercent = findViewById(R.id.cv_center_left);
        chestPercent = findViewById(R.id.cv_center_right);
        rightLegPercent = findViewById(R.id.cv_leg_right);
        leftLegPercent = findViewById(R.id.cv_leg_left);
        headerNumText = findViewById(R.id.tv_header_num);
        rightArmNumText = findViewById(R.id.tv_shoulder_right_num);
        leftArmNumText = findViewById(R.id.tv_shoulder_left_num);
        rightLegNumText = findViewById(R.id.tv_leg_right_num);
        leftLegNumText = findViewById(R.id.tv_leg_left_num);
        chestNumText = findViewById(R.id.tv_center_right_num);
        stomachNumText = findViewById(R.id.tv_center_left_num);
        headerRateText = findViewById(R.id.tv_header_rate);
        rightArmRateText = findViewById(R.id.tv_shoulder_right_rate);
        leftArmRateText = findViewById(R.id.tv_shoulder_left_rate);
        stomachRateText = findViewById(R.id.tv_center_left_rate);
        chestRateText = findViewById(R.id.tv_center_right_rate);
        rightLegRateText = findViewById(R.id.tv_leg_right_rate);
        leftLegRateText = findViewById(R.id.tv_leg_left_rate);
        recyclerView = findViewById(R.id.rv);
        seasonText = findViewById(R.id.tv_match_season);
        seasonLayout = findViewById(R.id.ll_season);
        seasonArrow = findViewById(R.id.iv_season);
        listDataLayout = findViewById(R.id.ll_list_data);
        emptyLayout = findViewById(R.id.ll_arms_empty);
        dataLayout = findViewById(R.id.ll_data);
        errorUi = findViewById(R.id.error_ui);

        titleLogo.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("武器详情");

        // The overlay from showLoading and the match-info request come last. The arms request is
        // not made here: showUserMatchInfo makes it once the match info arrives.
        initRecyclerView();
        bindClickListeners();
        startSweepAnimation();
        showLoading();
        // The argument order here is (domain, year, season, matchType), which differs from
        // fetchArmsResult's (domain, matchType, year, season).
        mPresenter.fetchUserMatchInfo(domain, year, season, matchType);
    }

    @Override
    public int getContentView() {
        return R.layout.me_activity_arm;
    }

    /**
     * Called only from the completion callback of the arms request; the match-info request never
     * hides the overlay by itself.
     */
    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    /**
     * Reads the current fields, so the request reflects whatever year and season were last set by
     * the server or the dialog.
     */
    public final void loadArmsData() {
        mPresenter.fetchArmsResult(domain, matchType, year, season);
    }

    public final void startSweepAnimation() {
        // Rotates from 0 to 360 degrees over 5000 ms and restarts without end; the linear
        // interpolator keeps the speed even, giving one full turn every five seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(sweepIcon, "rotation", 0f, 360f);
        animator.setDuration(5000);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        sweepAnimator = animator;
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before startSweepAnimation ran; cancelling keeps the
        // infinite animator from running on after the screen is gone.
        if (sweepAnimator != null) {
            sweepAnimator.cancel();
        }
        super.onDestroy();
    }

    public final void bindClickListeners() {
        // Both views are sent to onClick, and debouncing drops rapid repeated taps so that finish
        // or the dialog is not triggered twice.
        ClickUtils.applyGlobalDebouncing(new View[]{returnButton, seasonLayout}, this);
    }

    public final void initRecyclerView() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ArmsAdapter(this);
        adapter.setExpanded(true);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.ll_season)
            {
                // The dialog opens only once match info has loaded with a non-empty season list;
                // otherwise the tap does nothing.
                if (userMatchInfo != null &&  userMatchInfo.getSeason() != null && !userMatchInfo.getSeason().isEmpty()) {
                    showSeasonDialog();
                }
            }

    }

    /**
     * 显示网络错误
     */
    @Override
    public void onError(Throwable e) {
        // The Throwable is not read, so callers pass null for responses that fail without an
        // exception.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showError();
    }

    /**
     * 网络加载进度条
     */
    @Override
    public void showLoading() {
        // Loading and error share the errorUi container, which covers the hidden content until a
        // result arrives.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }



    /**
     * A null result turns the error view into its empty state. Otherwise the content is shown, the
     * body-part block is filled when part data exists, and the weapon list or its empty layout is
     * shown.
     */
    public void showArmsResult(ArmsResultBean result) {

        if (result != null) {

            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);

            // When part is null, the rings and texts keep whatever values they showed before.
            if (result.getPart() != null) {
                ArmsResultBean.PartBean part = result.getPart();
                // part_other is part of the total but has no view, so the seven shown percentages
                // can sum to less than 100; for example, head 2, chest 3 and other 5 give a total
                // of 10, with head and chest each measured against 10.
                int total = part.getPart_chest() + part.getPart_stomach() + part.getPart_left_leg() + part.getPart_left_arm() + part.getPart_right_leg() + part.getPart_right_arm() + part.getPart_other() + part.getPart_head(); // 计算总部位数，用于百分比计算

                // Header
                headerNumText.setText("命中头部数：" + part.getPart_head());
                // The zero check skips the helper both when the part has no hits and when total is
                // 0, so the percentage is never computed against a zero total.
                if (part.getPart_head() == 0 || total == 0) {
                    headerPercent.setPercent(0);
                    headerRateText.setText("占比：" + "0%");
                } else {
                    // The helper's String result is parsed by Integer.valueOf for the ring, so it
                    // must be a plain whole number or a NumberFormatException is thrown; the same
                    // string then fills the label.
                    headerPercent.setPercent(Integer.valueOf(MyStringUtils.intToPercen2(part.getPart_head(), total)));
                    headerRateText.setText("占比：" + MyStringUtils.intToPercen2(part.getPart_head(), total) + "%");
                }

                // Right Arm
                rightArmNumText.setText("命中右臂数：" + part.getPart_right_arm());
                // Each remaining body part repeats the head's pattern: a count label, then 0% when
                // the count or the total is zero, else the helper's percentage for both the ring
                // and the label.
                if (part.getPart_right_arm() == 0 || total == 0) {
                    rightArmPercent.setPercent(0);
                    rightArmRateText.setText("占比：" + "0%");
                } else {
                    rightArmPercent.setPercent(Integer.valueOf(MyStringUtils.intToPercen2(part.getPart_right_arm(), total)));
                    rightArmRateText.setText("占比：" + MyStringUtils.intToPercen2(part.getPart_right_arm(), total) + "%");
                }

                // Left Arm
                leftArmNumText.setText("命中左臂数：" + part.getPart_left_arm());
                if (part.getPart_left_arm() == 0 || total == 0) {
                    leftArmPercent.setPercent(0);
                    leftArmRateText.setText("占比：" + "0%");
                } else {
                    leftArmPercent.setPercent(Integer.valueOf(MyStringUtils.intToPercen2(part.getPart_left_arm(), total)));
                    leftArmRateText.setText("占比：" + MyStringUtils.intToPercen2(part.getPart_left_arm(), total) + "%");
                }

                // Right Leg
                rightLegNumText.setText("命中右腿数：" + part.getPart_right_leg());
                if (part.getPart_right_leg() == 0 || total == 0) {
                    rightLegPercent.setPercent(0);
                    rightLegRateText.setText("占比：" + "0%");
                } else {
                    rightLegPercent.setPercent(Integer.valueOf(MyStringUtils.intToPercen2(part.getPart_right_leg(), total)));
                    rightLegRateText.setText("占比：" + MyStringUtils.intToPercen2(part.getPart_right_leg(), total) + "%");
                }

                // Left Leg
                leftLegNumText.setText("命中左腿数：" + part.getPart_left_leg());
                if (part.getPart_left_leg() == 0 || total == 0) {
                    leftLegPercent.setPercent(0);
                    leftLegRateText.setText("占比：" + "0%");
                } else {
                    leftLegPercent.setPercent(Integer.valueOf(MyStringUtils.intToPercen2(part.getPart_left_leg(), total)));
                    leftLegRateText.setText("占比：" + MyStringUtils.intToPercen2(part.getPart_left_leg(), total) + "%");
                }

                // Chest
                chestNumText.setText("命中胸部数：" + part.getPart_chest());
                if (part.getPart_chest() == 0 || total == 0) {
                    chestPercent.setPercent(0);
                    chestRateText.setText("占比：" + "0%");
                } else {
                    chestPercent.setPercent(Integer.valueOf(MyStringUtils.intToPercen2(part.getPart_chest(), total)));
                    chestRateText.setText("占比：" + MyStringUtils.intToPercen2(part.getPart_chest(), total) + "%");
                }

                // Stomach
                stomachNumText.setText("命中腹部数：" + part.getPart_stomach());
                if (part.getPart_stomach() == 0 || total == 0) {
                    stomachPercent.setPercent(0);
                    stomachRateText.setText("占比：" + "0%");
                } else {
                    stomachPercent.setPercent(Integer.valueOf(MyStringUtils.intToPercen2(part.getPart_stomach(), total)));
                    stomachRateText.setText("占比：" + MyStringUtils.intToPercen2(part.getPart_stomach(), total) + "%");
                }
            }

            // 处理武器数据
            if (result.getList() != null && !result.getList().isEmpty()) {
                emptyLayout.setVisibility(View.GONE);
                listDataLayout.setVisibility(View.VISIBLE);
                adapter.setWeapons( result.getList());
                adapter.notifyDataSetChanged();
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                listDataLayout.setVisibility(View.GONE);
            }

        } else {
            // Reached when a successful response carries no data; the error view shows its empty
            // state rather than the error.
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showEmpty();
        }


    }


    /**
     * Receives the first element of the server's match-info list, or null when that list was
     * empty.
     */
    public void showUserMatchInfo(UserMatchInfoBean userMatchInfo) {
        this.userMatchInfo = userMatchInfo;
        if (userMatchInfo != null) {
            // These overwrite the route's year and season with the server's current ones, so the
            // following arms request uses the server's current season.
            this.year = userMatchInfo.getCurrent_year();
            this.season = userMatchInfo.getCurrent_season();

            // The label is written only while it is still empty, so a label already set is kept.
            if (seasonText.getText().toString().isEmpty()) {
                // Year and season are joined with "S"; for example, year "5" and season "3" show
                // "5S3".
                if (year != null && !year.isEmpty())
                    seasonText.setText(year + "S" + season);
                else
                    seasonText.setText(userMatchInfo.getCurrent_year() + "S" + userMatchInfo.getCurrent_season());
            }

        }
        // A null userMatchInfo keeps the year and season the screen was opened with.
        loadArmsData();

    }

    /**
     * Lists the loaded seasons, with the current year and season passed to the dialog; the last
     * two listeners each rotate seasonArrow, one with false and one with true.
     */
    private void showSeasonDialog(){


        ListDialog.show(ArmActivity.this, userMatchInfo.getSeason(), year, season, new ItemClickListener<SeasonBean>() {
                    @Override
                    public void onItemClick(int position, SeasonBean item) {
                        // A null item is ignored, so year, season and the label stay unchanged.
                        if (item == null)
                            return;
                        year =item.getYear();
                        season = item.getSeason();
                        seasonText.setText(item.getYear() + "S" + item.getSeason());

                        // Only the arms request runs again, and showLoading is not called for it,
                        // so the old content stays visible until the new result replaces it.
                        loadArmsData();

                    }
                }, dialog -> RotateUtils.rotateArrow(seasonArrow, false),
                dialog -> RotateUtils.rotateArrow(seasonArrow, true)
        );

    }

}
