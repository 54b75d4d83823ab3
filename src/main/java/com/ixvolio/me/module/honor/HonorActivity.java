/*
 * Shows a user's honor screen for one season: twelve counters, each an icon plus a count label,
 * and a horizontal row of badges, with a season picker and a share action. initView binds the
 * views and fills the autowired domain, matchType, year and season fields. It then shows the
 * loading state and asks HonorPresenter for match info. The presenter calls back showMatchInfo
 * with the first result, and hideLoading when the request ends or fails. Picking a season rewrites
 * year and season and reloads. Sharing needs storage permission and can post a bitmap of the
 * scroll view to Weibo.
 */
package com.ixvolio.me.module.honor;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseActivity;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpActivity;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.MedalAdapter;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

/**
 * @des 荣誉室
 */
@Route(path = "/me/honor/detail")
public class HonorActivity extends BaseMvpActivity<HonorPresenter> implements BaseView, View.OnClickListener {

    /**
     * All view fields are null until initView binds them, so no method that touches them may run
     * before it.
     */
    public ImageView ivTitleLogo;
    public ImageView ivReturn;
    public TextView tvTitle;
    public TextView tvMatchSeason;
    public RecyclerView recyclerView;
    public LinearLayout llHonor;

    /**
     * Each counter has an icon and a label sharing a suffix; showMatchInfo swaps the icon between
     * its true and false drawables and writes the label.
     */
    public ImageView ivKillOne;
    public ImageView ivKillTwo;
    public ImageView ivKillThree;
    public ImageView ivKillFour;
    public ImageView ivKillFive;
    public ImageView ivVOne;
    public ImageView ivVTwo;
    public ImageView ivVThree;
    public ImageView ivVFour;
    public ImageView ivVFive;
    public ImageView ivFirstKill;
    public ImageView ivAwpKill;

    public TextView tvKillOne;
    public TextView tvKillTwo;
    public TextView tvKillThree;
    public TextView tvKillFour;
    public TextView tvKillFive;
    public TextView tvVOne;
    public TextView tvVTwo;
    public TextView tvVThree;
    public TextView tvVFour;
    public TextView tvVFive;
    public TextView tvFirstKill;
    public TextView tvAwpKill;

    public ImageView ivShare;

    /**
     * Created in setupRecyclerView; showMatchInfo gives it the badge list after every load.
     */
    public MedalAdapter medalAdapter;

    /**
     * The scroll view and the error/loading view are shown in turn: showLoading hides the content,
     * hideLoading shows it again.
     */
    public NestedScrollView scrollView;
    public MyErrorUI errorUi;

    /*赛季*/
    public LinearLayout llSeason;
    public ImageView ivSeason;

    /**
     * Replaced on every showMatchInfo call, even by null. The season picker opens only while this
     * holds a result, because it lists this object's seasons.
     */
    public UserMatchInfoBean userMatchInfo;

    /**
     * Built on the first Weibo share and reused after that, so registerApp runs once per activity.
     */
    public WbShareHandler weiboShareHandler;

    /**
     * The four autowired values are filled by Router.inject and may be null when the intent lacks
     * them. They are sent as-is to every request.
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
    public int getContentView() {
        return R.layout.me_activity_honor;
    }

    @Override
    public void initView() {
        // Must come before the year and season checks and loadData below, which read the injected
        // fields.
        Router.inject(this);
        // The presenter has to exist before loadData is called at the end of this method.
        mPresenter = new HonorPresenter(this);

        ivTitleLogo = findViewById(R.id.iv_title_logo);
        tvTitle = findViewById(R.id.tv_title);
        ivReturn = findViewById(R.id.iv_return);
        tvMatchSeason = findViewById(R.id.tv_match_season);
        recyclerView = findViewById(R.id.rv);
        llHonor = findViewById(R.id.ll_honor);
        ivKillOne = findViewById(R.id.iv_kill_one);
        ivKillTwo = findViewById(R.id.iv_kill_two);
        ivKillThree = findViewById(R.id.iv_kill_three);
        ivKillFour = findViewById(R.id.iv_kill_four);
        ivKillFive = findViewById(R.id.iv_kill_five);
        ivVOne = findViewById(R.id.iv_v_one);
        ivVTwo = findViewById(R.id.iv_v_two);
        ivVThree = findViewById(R.id.iv_v_three);
        ivVFour = findViewById(R.id.iv_v_four);
        ivVFive = findViewById(R.id.iv_v_five);
        ivFirstKill = findViewById(R.id.iv_first_kill);
        ivAwpKill = findViewById(R.id.iv_awp_kill);
        tvKillOne = findViewById(R.id.tv_kill_one);
        tvKillTwo = findViewById(R.id.tv_kill_two);
        tvKillThree = findViewById(R.id.tv_kill_three);
        tvKillFour = findViewById(R.id.tv_kill_four);
        tvKillFive = findViewById(R.id.tv_kill_five);
        tvVOne = findViewById(R.id.tv_v_one);
        tvVTwo = findViewById(R.id.tv_v_two);
        tvVThree = findViewById(R.id.tv_v_three);
        tvVFour = findViewById(R.id.tv_v_four);
        tvVFive = findViewById(R.id.tv_v_five);
        tvFirstKill = findViewById(R.id.tv_first_kill);
        tvAwpKill = findViewById(R.id.tv_awp_kill);

        ivShare = findViewById(R.id.iv_share);
        scrollView = findViewById(R.id.scrollView);
        errorUi = findViewById(R.id.error_ui);
        llSeason = findViewById(R.id.ll_season);
        ivSeason = findViewById(R.id.iv_season);

        ivTitleLogo.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        ivShare.setVisibility(View.VISIBLE);
        tvTitle.setText("荣誉室");

        // Needs recyclerView bound above; the adapter must also exist before showMatchInfo can
        // hand it badges.
        setupRecyclerView();
        setClickListeners();
        // Loading stays visible until the presenter calls hideLoading, which happens on both
        // completion and error.
        showLoading();
        // The label is built as year + "S" + season; for example year "20" and season "3" give
        // "20S3". With no year the label stays empty, so showMatchInfo later fills it from the
        // result's current season.
        if (null != year && !year.isEmpty()) {
            tvMatchSeason.setText(year + "S" + season);
        }
        loadData();
    }

    @Override
    public void setStatusBar() {
        super.setStatusBar();
        BaseActivity.setStatusBarColor(this, R.color.library_white);
        BaseActivity.setAndroidNativeLightStatusBar(this, true);
    }

    public final void setupRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        // The medal list scrolls horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        medalAdapter = new MedalAdapter(this);
        recyclerView.setAdapter(medalAdapter);
    }

    public final void setClickListeners() {
        // Debouncing drops rapid repeat taps on these three views; onClick tells them apart by
        // view id.
        ClickUtils.applyGlobalDebouncing(new View[]{ivReturn, ivShare, llSeason}, this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_return) {
            finish();
        } else if (id == R.id.iv_share) {
            // The share dialog opens only after storage permission is granted; a denial only shows
            // a toast.
            PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
            permissionUtils.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    ShareDialog.show(HonorActivity.this, "1", "", "", "", "",
                            scrollView, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    shareToWeibo();
                                }
                            });
                }

                @Override
                public void onDenied() {
                    MyToastUtils.showError("请打开权限");
                }
            });
            permissionUtils.request();

        } else if (id == R.id.ll_season) {
            // the season list only exists once match info has been loaded
            if (null != userMatchInfo) {
                // Lists the seasons from the last loaded result and passes the current year and
                // season along with them.
                ListDialog.show(this, userMatchInfo.getSeason(), year, season,
                        new ItemClickListener<SeasonBean>() {
                            @Override
                            public void onItemClick(int position, SeasonBean itemData) {
                                // A null pick leaves the current season and data unchanged.
                                if (null == itemData) {
                                    return;
                                }
                                // The fields are updated before loadData so the request uses the
                                // picked season. No loading state is shown here, so the old
                                // counters stay on screen until the new result arrives.
                                year = itemData.getYear();
                                season = itemData.getSeason();
                                tvMatchSeason.setText(itemData.getYear() + "S" + itemData.getSeason());
                                loadData();
                            }
                        },
                        new DialogInterface.OnShowListener() {
                            @Override
                            public void onShow(DialogInterface dialog) {
                                // The arrow turns one way when the dialog shows and back when it
                                // is dismissed.
                                RotateUtils.rotateArrow(ivSeason, false);
                            }
                        }, new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                RotateUtils.rotateArrow(ivSeason, true);
                            }
                        });
            }

        }
    }

    public final void loadData() {
        // Sends the current four values, any of which may be null.
        mPresenter.loadUserMatchInfo(domain, year, season, matchType);
    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Stores the result and fills the season label only while it is still empty, preferring the
     * requested year and season over the result's current ones. A null result returns right after
     * being stored. Otherwise each counter is drawn from the score data. Missing score data resets
     * every counter to its false icon and "0次", so values left from an earlier season do not stay
     * on screen.
     */
    public void showMatchInfo(UserMatchInfoBean matchInfoBean) {
        userMatchInfo = matchInfoBean;
        if (null != matchInfoBean && tvMatchSeason.getText().toString().isEmpty()) {
            if (null != year && !year.isEmpty()) {
                tvMatchSeason.setText(year + "S" + season);
            } else {
                tvMatchSeason.setText(matchInfoBean.getCurrent_year() + "S" + matchInfoBean.getCurrent_season());
            }
        }
        if (null == matchInfoBean) {
            return;
        }
        UserMatchInfoBean.ScoreBean scoreBean = matchInfoBean.getData();
        if (null != scoreBean) {

            // Each counter follows one rule: null or exactly "0" shows the false icon and "0次";
            // any other string shows the true icon and that string followed by 次, so "3" becomes
            // "3次".
            if (null == scoreBean.getKill_1() || scoreBean.getKill_1().equals("0")) {
                ivKillOne.setImageResource(R.drawable.me_icon_kill_one_false);
                tvKillOne.setText("0次");
            } else {
                ivKillOne.setImageResource(R.drawable.me_icon_kill_one_true);
                tvKillOne.setText(scoreBean.getKill_1() + "次");
            }

            if (null == scoreBean.getKill_2() || scoreBean.getKill_2().equals("0")) {
                ivKillTwo.setImageResource(R.drawable.me_icon_kill_two_false);
                tvKillTwo.setText("0次");
            } else {
                ivKillTwo.setImageResource(R.drawable.me_icon_kill_two_true);
                tvKillTwo.setText(scoreBean.getKill_2() + "次");
            }

            if (null == scoreBean.getKill_3() || scoreBean.getKill_3().equals("0")) {
                ivKillThree.setImageResource(R.drawable.me_icon_kill_three_false);
                tvKillThree.setText("0次");
            } else {
                ivKillThree.setImageResource(R.drawable.me_icon_kill_three_true);
                tvKillThree.setText(scoreBean.getKill_3() + "次");
            }

            if (null == scoreBean.getKill_4() || scoreBean.getKill_4().equals("0")) {
                ivKillFour.setImageResource(R.drawable.me_icon_kill_four_false);
                tvKillFour.setText("0次");
            } else {
                ivKillFour.setImageResource(R.drawable.me_icon_kill_four_true);
                tvKillFour.setText(scoreBean.getKill_4() + "次");
            }

            if (null == scoreBean.getKill_5() || scoreBean.getKill_5().equals("0")) {
                ivKillFive.setImageResource(R.drawable.me_icon_kill_five_false);
                tvKillFive.setText("0次");
            } else {
                ivKillFive.setImageResource(R.drawable.me_icon_kill_five_true);
                tvKillFive.setText(scoreBean.getKill_5() + "次");
            }

            if (null == scoreBean.getEnd_1v1() || scoreBean.getEnd_1v1().equals("0")) {
                ivVOne.setImageResource(R.drawable.me_icon_v_one_false);
                tvVOne.setText("0次");
            } else {
                ivVOne.setImageResource(R.drawable.me_icon_v_one_true);
                tvVOne.setText(scoreBean.getEnd_1v1() + "次");
            }

            if (null == scoreBean.getEnd_1v2() || scoreBean.getEnd_1v2().equals("0")) {
                ivVTwo.setImageResource(R.drawable.me_icon_v_two_false);
                tvVTwo.setText("0次");
            } else {
                ivVTwo.setImageResource(R.drawable.me_icon_v_two_true);
                tvVTwo.setText(scoreBean.getEnd_1v2() + "次");
            }

            if (null == scoreBean.getEnd_1v3() || scoreBean.getEnd_1v3().equals("0")) {
                ivVThree.setImageResource(R.drawable.me_icon_v_three_false);
                tvVThree.setText("0次");
            } else {
                ivVThree.setImageResource(R.drawable.me_icon_v_three_true);
                tvVThree.setText(scoreBean.getEnd_1v3() + "次");
            }

            if (null == scoreBean.getEnd_1v4() || scoreBean.getEnd_1v4().equals("0")) {
                ivVFour.setImageResource(R.drawable.me_icon_v_four_false);
                tvVFour.setText("0次");
            } else {
                ivVFour.setImageResource(R.drawable.me_icon_v_four_true);
                tvVFour.setText(scoreBean.getEnd_1v4() + "次");
            }

            if (null == scoreBean.getEnd_1v5() || scoreBean.getEnd_1v5().equals("0")) {
                ivVFive.setImageResource(R.drawable.me_icon_v_five_false);
                tvVFive.setText("0次");
            } else {
                ivVFive.setImageResource(R.drawable.me_icon_v_five_true);
                tvVFive.setText(scoreBean.getEnd_1v5() + "次");
            }

            if (null == scoreBean.getFirst_kill() || scoreBean.getFirst_kill().equals("0")) {
                ivFirstKill.setImageResource(R.drawable.me_icon_first_kill_false);
                tvFirstKill.setText("0次");
            } else {
                ivFirstKill.setImageResource(R.drawable.me_icon_first_kill_true);
                tvFirstKill.setText(scoreBean.getFirst_kill() + "次");
            }

            if (null == scoreBean.getAwp_kill_total() || scoreBean.getAwp_kill_total().equals("0")) {
                ivAwpKill.setImageResource(R.drawable.me_icon_awp_kill_false);
                tvAwpKill.setText("0次");
            } else {
                ivAwpKill.setImageResource(R.drawable.me_icon_awp_kill_true);
                tvAwpKill.setText(scoreBean.getAwp_kill_total() + "次");
            }
        } else {
            ivKillOne.setImageResource(R.drawable.me_icon_kill_one_false);
            tvKillOne.setText("0次");

            ivKillTwo.setImageResource(R.drawable.me_icon_kill_two_false);
            tvKillTwo.setText("0次");

            ivKillThree.setImageResource(R.drawable.me_icon_kill_three_false);
            tvKillThree.setText("0次");

            ivKillFour.setImageResource(R.drawable.me_icon_kill_four_false);
            tvKillFour.setText("0次");

            ivKillFive.setImageResource(R.drawable.me_icon_kill_five_false);
            tvKillFive.setText("0次");

            ivVOne.setImageResource(R.drawable.me_icon_v_one_false);
            tvVOne.setText("0次");

            ivVTwo.setImageResource(R.drawable.me_icon_v_two_false);
            tvVTwo.setText("0次");

            ivVThree.setImageResource(R.drawable.me_icon_v_three_false);
            tvVThree.setText("0次");

            ivVFour.setImageResource(R.drawable.me_icon_v_four_false);
            tvVFour.setText("0次");

            ivVFive.setImageResource(R.drawable.me_icon_v_five_false);
            tvVFive.setText("0次");

            ivFirstKill.setImageResource(R.drawable.me_icon_first_kill_false);
            tvFirstKill.setText("0次");

            ivAwpKill.setImageResource(R.drawable.me_icon_awp_kill_false);
            tvAwpKill.setText("0次");
        }

        // The badge section is hidden when the list is null or empty, but the adapter still
        // receives that list.
        if (null != matchInfoBean.getUser().getBadge_data() && !matchInfoBean.getUser().getBadge_data().isEmpty()) {
            llHonor.setVisibility(View.VISIBLE);
        } else {
            llHonor.setVisibility(View.GONE);
        }
        medalAdapter.setBadges(matchInfoBean.getUser().getBadge_data());
        // The whole list is refreshed, because the badge list may be replaced entirely.
        medalAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        // Hides the content and shows the loading view in its place.
        scrollView.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        // Reverses showLoading; it is called from the presenter's completion and error paths.
        scrollView.setVisibility(View.VISIBLE);
        errorUi.setVisibility(View.GONE);
        errorUi.hideLoading();
    }

    /**
     * 微博分享
     */
    public final void shareToWeibo() {
        if (null == weiboShareHandler) {
            weiboShareHandler = new WbShareHandler(this);
            weiboShareHandler.registerApp();
        }
        // The image is a bitmap of the scroll view's contents, taken when the user shares.
        Bitmap bitmap = ShareUtils.viewToBitmap(scrollView);

        WeiboMultiMessage weiboMultiMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bitmap);
        weiboMultiMessage.imageObject = imageObject;
        weiboShareHandler.shareMessage(weiboMultiMessage, false);
    }

}
