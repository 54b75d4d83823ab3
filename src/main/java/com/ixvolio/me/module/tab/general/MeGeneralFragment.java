/*
 * Shows a player's profile page for the account named by the "domain" argument: header, level,
 * credit, season stats, recent matches, maps, weapons and highlight videos. initView binds the
 * views, builds the adapters and the two-page data/trend pager, and wires the clicks. It then
 * starts the self check, the match-model request and the unread-message check. Data comes in
 * through the overridden view methods bindUserInfo, bindVideoTotal, bindVideoList and
 * showSeasonDialog, plus handleMatchResult. These read and update the shared fields domain, year,
 * season, matchModel and isSelf. RxBus subscriptions reload the page, log in again or ask for
 * sharing permission, and the page itself posts the chosen season and match model to other
 * listeners.
 */
package com.ixvolio.me.module.tab.general;

import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.annotation.Subscribe;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.thread.EventThread;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.adapter.MySimpleViewpagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.WeaponsBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.MessageTimeResultBean;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.MyClickUtils;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyExpandLayout;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.MyViewPager;
import com.ixvolio.commonlibrary.view.dialog.ActionMoreDialog;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.commonlibrary.view.dialog.MatchModelDialog;
import com.ixvolio.commonlibrary.view.popupwindow.CreditScorePopupWindow;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.ArmsAdapter;
import com.ixvolio.me.adapter.MapAdapter;
import com.ixvolio.me.adapter.MatchRecordAdapter;
import com.ixvolio.me.adapter.VideoGeneralAdapter;
import com.ixvolio.me.bean.HighlightVideoListBean;
import com.ixvolio.me.bean.HighlightVideoTotalBean;
import com.ixvolio.me.bean.ScreenRefreshBean;
import com.ixvolio.me.module.tab.general.tab.dataTab.MeGeneralDataFragment;
import com.ixvolio.me.module.tab.general.tab.dataTab.MeGeneralTrendFragment;
import com.google.android.material.appbar.AppBarLayout;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

/**
 * Acts as its own View.OnClickListener, so one onClick method tells apart, by view id, every view
 * that initListener registers.
 */
public class MeGeneralFragment extends BaseMvpFragment<MeGeneralPresenter> implements MeGeneralView, View.OnClickListener {

    public ImageView headerImage, openIcon, matchModelIcon, vipIcon, identityIcon;
    public ImageView levelIcon;
    public TextView nameText, levelText, creditScoreText, identityText, allRankingText, winRateText, rwsText, ratingText, titleNameText;
    public TextView openText, matchModelText, noLightNumText, noLightDescText, ttGradeText;
    public RelativeLayout headerLayout;
    public LinearLayout recordEmptyLayout, recordDataLayout, openLayout, matchModelLayout, lightLayout, noLightLayout, ttLayout;
    public RecyclerView matchRecycler;
    public RecyclerView videoRecycler;
    public RecyclerView mapRecycler;
    public RecyclerView armsRecycler;
    public TextView oneVsFourCountText, oneVsFiveCountText, kill4CountText, kill5CountText;
    public MatchRecordAdapter matchRecordAdapter;
    public VideoGeneralAdapter videoAdapter;
    public MapAdapter mapAdapter;
    public ArmsAdapter armsAdapter;
    public MyExpandLayout matchInfoExpand;
    public TextView goLightText;
    public RelativeLayout kill5Layout, kill4Layout, oneVsFiveLayout, oneVsFourLayout;
    public LinearLayout allMatchLayout, honorLayout, banLayout, rankingLayout, stockLayout, friendsLayout, allArmsLayout;
    public LinearLayout mapDataLayout, mapEmptyLayout, armsDataLayout, armsEmptyLayout;
    public TextView personalText;
    public LinearLayout foldTitleLayout;
    public RelativeLayout levelLayout;
    public Toolbar toolbar;
    public NestedScrollView scrollView;
    public AppBarLayout appBarLayout;
    public ImageView hintIcon;
    public ImageView messageIcon;
    public ImageView redPointIcon;
    public RelativeLayout messageLayout;
    public View titleBgView;
    public RelativeLayout taskCenterLayout;
    public RelativeLayout exchangeMallLayout;
    public View exchangeView;
    public LinearLayout exchangeLayout;
    public MagicIndicator indicator;
    public MyViewPager viewPager;
    public ImageView actionMoreIcon;
    /**
     * Starts at 0, which matches none of the three states, so the first onOffsetChanged call
     * always applies one of them.
     */
    public int tabIndex;
    public LinearLayout lightAllLayout;
    /**
     * Created once in initView; bindUserInfo gives it the score and level, and a click on the
     * credit score text shows it below that text.
     */
    public CreditScorePopupWindow creditScorePopup;
    public ImageView firstMatchingIcon;
    public RelativeLayout lightAllContainer;
    public ImageView seasonIcon;
    public TextView matchSeasonText;
    public LinearLayout seasonLayout;

    /**
     * Used for the current-user lookup, login status, unread messages, implicit login and for
     * opening the message and friend-search screens, so it has to be set before initView reaches
     * checkIsSelf.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * year and season start empty, meaning no season has been chosen yet; bindUserInfo fills them
     * from the current season while the season label is empty, and the season dialog overwrites
     * them. matchType goes to the record, honor and arm screens and to mapAdapter.
     */
    public String domain = "", year = "", season = "", matchType = "";
    /**
     * Match model code, starting at "9"; updateMatchModelView maps "9" and "8" to the first icon
     * and any other value to the second, and handleMatchResult may step it down to "8" and then to
     * "1".
     */
    public String matchModel = "9";
    /**
     * Set only inside checkIsSelf's callback, so until that runs the friends page, the
     * no-highlight prompt and the video header all behave as for another user.
     */
    public boolean isSelf = false;
    /**
     * Created lazily on the first shareScreenshot call and reused afterwards.
     */
    public WbShareHandler weiboShareHandler;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_general;
    }

    @Override
    public void initView(View rootView) {
        // Registering here pairs with the unregister in onDestroy; without it none of the
        // @Subscribe methods below would ever receive events.
        RxBus.get().register(this);
        // Router.inject runs before the presenterService calls made by checkIsSelf and
        // checkUnreadMessages at the end of this method.
        Router.inject(this);
        // The presenter is created before any request below, and every mPersenter call in this
        // class assumes it is already set.
        mPersenter = new MeGeneralPresenter(this);
        headerImage = rootView.findViewById(R.id.iv_header);
        nameText = rootView.findViewById(R.id.tv_name);
        levelText = rootView.findViewById(R.id.tv_level);
        vipIcon = rootView.findViewById(R.id.iv_vip);
        firstMatchingIcon = rootView.findViewById(R.id.iv_first_matching);
        creditScoreText = rootView.findViewById(R.id.tv_credit_score);
        identityText = rootView.findViewById(R.id.tv_identity);
        identityIcon = rootView.findViewById(R.id.iv_identity);
        headerLayout = rootView.findViewById(R.id.rl_header);
        recordEmptyLayout = rootView.findViewById(R.id.ll_record_empty);
        recordDataLayout = rootView.findViewById(R.id.ll_record_data);
        matchRecycler = rootView.findViewById(R.id.rv_match);
        mapRecycler = rootView.findViewById(R.id.rv_map);
        armsRecycler = rootView.findViewById(R.id.rv_arms);
        oneVsFourCountText = rootView.findViewById(R.id.tv_1v4_count);
        oneVsFiveCountText = rootView.findViewById(R.id.tv_1v5_count);
        kill4CountText = rootView.findViewById(R.id.tv_kill4_count);
        kill5CountText = rootView.findViewById(R.id.tv_kill5_count);
        allRankingText = rootView.findViewById(R.id.tv_all_ranking);
        winRateText = rootView.findViewById(R.id.tv_win_rate);
        rwsText = rootView.findViewById(R.id.tv_scord_rws);
        ratingText = rootView.findViewById(R.id.tv_scord_rating);
        matchInfoExpand = rootView.findViewById(R.id.ml_match_info);
        openLayout = rootView.findViewById(R.id.ll_open);
        openText = rootView.findViewById(R.id.tv_open);
        openIcon = rootView.findViewById(R.id.iv_open);
        matchModelLayout = rootView.findViewById(R.id.ll_match_model);
        matchModelIcon = rootView.findViewById(R.id.iv_match_model);
        matchModelText = rootView.findViewById(R.id.tv_match_model);
        lightAllContainer = rootView.findViewById(R.id.rl_light_all);
        lightAllLayout = rootView.findViewById(R.id.ll_light_all);
        noLightLayout = rootView.findViewById(R.id.ll_no_light);
        lightLayout = rootView.findViewById(R.id.ll_light);
        noLightNumText = rootView.findViewById(R.id.tv_no_light_num);
        noLightDescText = rootView.findViewById(R.id.tv_no_light_desc);
        videoRecycler = rootView.findViewById(R.id.rv_video);
        levelIcon = rootView.findViewById(R.id.iv_level);
        ttLayout = rootView.findViewById(R.id.ll_tt);
        ttGradeText = rootView.findViewById(R.id.tv_tt_grade);
        actionMoreIcon = rootView.findViewById(R.id.iv_action_more);
        viewPager = rootView.findViewById(R.id.viewpager);
        indicator = rootView.findViewById(R.id.indicator);
        goLightText = rootView.findViewById(R.id.tv_go_light);
        kill4Layout = rootView.findViewById(R.id.rl_kill_4);
        kill5Layout = rootView.findViewById(R.id.rl_kill_5);
        oneVsFourLayout = rootView.findViewById(R.id.rl_1v4);
        oneVsFiveLayout = rootView.findViewById(R.id.rl_1v5);
        allMatchLayout = rootView.findViewById(R.id.ll_all_match);
        honorLayout = rootView.findViewById(R.id.ll_honor);
        banLayout = rootView.findViewById(R.id.ll_ban);
        rankingLayout = rootView.findViewById(R.id.ll_ranking);
        stockLayout = rootView.findViewById(R.id.ll_stock);
        friendsLayout = rootView.findViewById(R.id.ll_friends);
        allArmsLayout = rootView.findViewById(R.id.ll_all_arms);
        mapDataLayout = rootView.findViewById(R.id.ll_map_data);
        mapEmptyLayout = rootView.findViewById(R.id.ll_map_empty);
        armsDataLayout = rootView.findViewById(R.id.ll_arms_data);
        armsEmptyLayout = rootView.findViewById(R.id.ll_arms_empty);
        personalText = rootView.findViewById(R.id.tv_personal);
        scrollView = rootView.findViewById(R.id.scrollView);
        appBarLayout = rootView.findViewById(R.id.app_bar);
        titleNameText = rootView.findViewById(R.id.tv_title_name);
        foldTitleLayout = rootView.findViewById(R.id.ll_fold_title);
        levelLayout = rootView.findViewById(R.id.rl_level);
        toolbar = rootView.findViewById(R.id.toolbar);
        hintIcon = rootView.findViewById(R.id.iv_hint);
        messageIcon = rootView.findViewById(R.id.iv_message);
        redPointIcon = rootView.findViewById(R.id.iv_red_point_bar);
        messageLayout = rootView.findViewById(R.id.rl_message);
        titleBgView = rootView.findViewById(R.id.v_title_bg);
        taskCenterLayout = rootView.findViewById(R.id.rl_task_center);
        exchangeMallLayout = rootView.findViewById(R.id.rl_exchange_mall);
        exchangeView = rootView.findViewById(R.id.v_exchange);
        exchangeLayout = rootView.findViewById(R.id.ll_exchange);
        seasonIcon = rootView.findViewById(R.id.iv_season);
        seasonLayout = rootView.findViewById(R.id.ll_season);
        matchSeasonText = rootView.findViewById(R.id.tv_match_season);

        // domain is read before initRecyclers and initViewPager, which pass it to the adapters and
        // child pages. If getArguments() returns null this line throws, and if the key is missing
        // domain becomes null.
        domain = getArguments().getString("domain");
        // An empty stored string arms the credit popup. bindUserInfo then shows the popup once and
        // stores "1", and so does a click on hintIcon, so the popup is not armed again on later
        // launches.
        if (SPUtils.getInstance().getString("").isEmpty()) {
            creditPopupShown = true;
        }
        // The popup needs a Context, so it is built here rather than in the field declaration; it
        // stays empty until bindUserInfo calls setData.
        creditScorePopup = new CreditScorePopupWindow(getContext());
        // initRecyclers has to run before initListener, because initListener calls
        // videoAdapter.setRefreshClick and would throw on a null adapter.
        initRecyclers();
        initViewPager();
        initListener();
        // The match details start collapsed, which matches the open/close branch in onClick that
        // checks isExpand.
        matchInfoExpand.collapse();
        // checkIsSelf and checkUnreadMessages answer through ResultCallback objects, so isSelf and
        // the red dot change only when those callbacks run.
        checkIsSelf();
        requestMatchInfo();
        checkUnreadMessages();
    }

    public final void initListener() {
        // Each listed view gets this fragment as its click listener through ClickUtils' global
        // debouncing, so rapid repeated taps on these views are dropped and the remaining taps
        // reach onClick.
        ClickUtils.applyGlobalDebouncing(new View[]{
                creditScoreText,
                exchangeMallLayout,
                taskCenterLayout,
                seasonLayout,
                openLayout,
                hintIcon,
                messageLayout,
                levelLayout,
                matchModelLayout,
                actionMoreIcon,
                personalText,
                goLightText,
                kill4Layout,
                kill5Layout,
                oneVsFiveLayout,
                oneVsFourLayout,
                allMatchLayout,
                honorLayout,
                banLayout,
                rankingLayout,
                stockLayout,
                friendsLayout,
                allArmsLayout,
                noLightLayout,
                lightAllLayout
        }, this);
        // Enlarges the touch area of openLayout by 40 dp, which SizeUtils converts to pixels for
        // the screen density.
        MyClickUtils.expandClickArea(openLayout, SizeUtils.dp2px(40.0F));
        // The video adapter's refresh action asks again for both the highlight total and the
        // highlight list of the same domain, so the counts and the list refresh together.
        videoAdapter.setRefreshClick(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, Object item) {
                mPersenter.requestHighlightTotal(domain);
                mPersenter.requestHighlightList(domain);
            }
        });

        // tabIndex: 1 = fully expanded, 2 = fully collapsed, 3 = in between
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // MyStringUtils turns the collapsed distance (the absolute offset, since the
                // offset is zero or negative) and the total scroll range into a string, which is
                // parsed as the alpha of the title background.
                String percensingle = MyStringUtils.intToPercensingle(Math.abs(verticalOffset), appBarLayout.getTotalScrollRange());
                titleBgView.setAlpha(Float.valueOf(percensingle));
                // An offset of 0 means fully expanded. The tabIndex checks make each branch apply
                // its view changes only when the state changes, not on every offset callback.
                if (verticalOffset == 0) {
                    if (tabIndex != 1) {
                        tabIndex = 1;
                        // The fold title is swapped back for the match-model selector only if it
                        // is showing, which happens after a full collapse.
                        if (foldTitleLayout.getVisibility() == View.VISIBLE) {
                            foldTitleLayout.setVisibility(View.GONE);
                            matchModelLayout.setVisibility(View.VISIBLE);
                        }
                        // The expanded state turns off the light status bar and uses white action
                        // and message icons over the header; the collapsed branch below reverses
                        // both.
                        BaseFragment.setAndroidNativeLightStatusBar(getActivity(), false);
                        actionMoreIcon.setImageResource(R.drawable.library_icon_action_more);
                        messageIcon.setImageResource(R.drawable.library_icon_message_white);

                    }
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    if (tabIndex != 2) {
                        tabIndex = 2;
                        foldTitleLayout.setVisibility(View.VISIBLE);
                        matchModelLayout.setVisibility(View.GONE);
                        BaseFragment.setAndroidNativeLightStatusBar(getActivity(), true);
                        actionMoreIcon.setImageResource(R.drawable.library_icon_more_black);
                        messageIcon.setImageResource(R.drawable.library_icon_message_black);

                    }
                } else {
                    // Between the two ends only the title/selector swap is undone; the status bar
                    // and icon colours keep whatever the last end state set.
                    if (tabIndex != 3) {
                        tabIndex = 3;
                        if (foldTitleLayout.getVisibility() == View.VISIBLE) {
                            foldTitleLayout.setVisibility(View.GONE);
                            matchModelLayout.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        });

        // Each override returns the superclass result, so the detector reports the same results as
        // a plain SimpleOnGestureListener.
        GestureDetector gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return super.onDoubleTap(e);
            }

            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return super.onDoubleTapEvent(e);
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return super.onSingleTapConfirmed(e);
            }
        });
        // Every toolbar touch goes through the detector, and the detector's return value decides
        // whether the toolbar consumes the event.
        toolbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });



    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Armed in initView when the stored flag is empty, and cleared after bindUserInfo shows the
     * popup once.
     */
    public boolean creditPopupShown = false;

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showSeasonDialog(UserMatchInfoBean userMatchInfoBean) {
        // A null bean leaves the dialog closed.
        if (userMatchInfoBean == null) {
            return;
        }

        // The dialog gets the bean's season list along with the current year and season. The two
        // trailing callbacks rotate seasonIcon, with false and true respectively.
        ListDialog.show(getActivity(), userMatchInfoBean.getSeason(), year, season, new ItemClickListener<SeasonBean>() {
            @Override
            public void onItemClick(int position, SeasonBean item) {
                // A null selection is ignored, leaving year, season and the label unchanged.
                if (item == null) {
                    return;
                }
                // The new year and season are stored before the label, the map adapter and the
                // match info request read them. The label uses the same year + "S" + season format
                // as bindUserInfo, and because the label is no longer empty, bindUserInfo will not
                // replace this choice.
                year = item.getYear();
                season = item.getSeason();
                matchSeasonText.setText(item.getYear() + "S" + item.getSeason());
                mapAdapter.setYear(year);
                mapAdapter.setSeason(season);
                mPersenter.requestMatchInfo(domain, year, season, matchModel);
                ScreenRefreshBean bean = new ScreenRefreshBean();
                bean.setYear(year);
                bean.setSeason(season);
                // Sends a ScreenRefreshBean with the chosen year and season through RxBus under
                // "1007".
                RxBus.get().post("1007", bean);
            }
        }, dialog -> RotateUtils.rotateArrow(seasonIcon, false), dialog -> RotateUtils.rotateArrow(seasonIcon, true));
    }

    @Override
    public void onClick(View v) {
        // Each branch handles one view registered in initListener, chosen by comparing ids in
        // turn.
        if (v.getId() == R.id.ll_season) {
            // Asks the presenter for the season list using the current domain, year, season and
            // match model.
            mPersenter.requestSeasonList(domain, year, season, matchModel);
        } else if (v.getId() == R.id.ll_open) {
            // The text and arrow always show the state after the click: collapsing sets "展开" with
            // a down arrow, and expanding sets "收起" with an up arrow.
            if (matchInfoExpand.isExpand()) {
                matchInfoExpand.collapse();
                openText.setText("展开");
                openIcon.setImageResource(R.drawable.library_icon_ext_arrow_down_gray);
            } else {
                matchInfoExpand.toggleExpand();
                openText.setText("收起");
                openIcon.setImageResource(R.drawable.library_icon_ext_arrow_up_gray);
            }
        } else if (v.getId() == R.id.ll_match_model) {
            // The dialog preselects the current model. The picked item is cast to String, so it
            // must be a String code, and the label, the match info request and the "1023" post all
            // use the new value.
            MatchModelDialog.show(getActivity(), matchModel, new ItemClickListener() {
                @Override
                public void onItemClick(int position, Object item) {
                    matchModel = (String) item;
                    updateMatchModelView();
                    mPersenter.requestMatchInfo(domain, year, season, matchModel);
                    RxBus.get().post("1023", matchModel);
                }
            });
        } else if (v.getId() == R.id.iv_action_more) {
            // The first listener opens the friend search screen. The second asks for storage
            // permission and hands the result to a PermissionCallback that holds this fragment.
            ActionMoreDialog.show(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenterService.startToSearchFriendUI();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
                    permissionUtils.callback(new PermissionCallback(MeGeneralFragment.this));
                    permissionUtils.request();
                }
            });
        } else if (v.getId() == R.id.rl_1v5) {
            // The five record-list routes differ only in hotType: "1v5", "1v4", "kill5", "kill4",
            // or empty for all matches. Each one sends matchType under the "matchModel" key, plus
            // year, season and domain.
            Router.build("/me/record/list")
                    .withString("matchModel", matchType)
                    .withString("year", year)
                    .withString("season", season)
                    .withString("hotType", "1v5")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.rl_1v4) {
            Router.build("/me/record/list")
                    .withString("matchModel", matchType)
                    .withString("year", year)
                    .withString("season", season)
                    .withString("hotType", "1v4")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.rl_kill_5) {
            Router.build("/me/record/list")
                    .withString("matchModel", matchType)
                    .withString("year", year)
                    .withString("season", season)
                    .withString("hotType", "kill5")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.rl_kill_4) {
            Router.build("/me/record/list")
                    .withString("matchModel", matchType)
                    .withString("year", year)
                    .withString("season", season)
                    .withString("hotType", "kill4")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.ll_all_match) {
            Router.build("/me/record/list")
                    .withString("matchModel", matchType)
                    .withString("year", year)
                    .withString("season", season)
                    .withString("hotType", "")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.ll_friends) {
            // Only the page owner can open the friends screen. isSelf comes from checkIsSelf, so a
            // tap before that callback runs shows the error toast.
            if (isSelf) {
                Router.build("/me/friends/detail")
                        .withString("domain", domain)
                        .navigation();
            } else {
                MyToastUtils.showError("仅可以查看自己的好友");
            }
        } else if (v.getId() == R.id.ll_stock) {
            // The stock and ranking pages get only the domain; the ban page below gets no extras
            // at all.
            Router.build("/me/stock/detail")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.ll_ranking) {
            Router.build("/me/rank/detail")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.ll_ban) {
            Router.build("/me/ban/detail")
                    .navigation();
        } else if (v.getId() == R.id.ll_honor) {
            // The honor and arm detail routes take the same four extras, with matchType under its
            // own key rather than "matchModel".
            Router.build("/me/honor/detail")
                    .withString("domain", domain)
                    .withString("matchType", matchType)
                    .withString("year", year)
                    .withString("season", season)
                    .navigation();
        } else if (v.getId() == R.id.ll_all_arms) {
            Router.build("/me/arm/detail")
                    .withString("domain", domain)
                    .withString("matchType", matchType)
                    .withString("year", year)
                    .withString("season", season)
                    .navigation();
        } else if (v.getId() == R.id.ll_no_light) {
            // Clicks on the "no highlight" view are ignored.
        } else if (v.getId() == R.id.ll_light_all) {
            // Both the highlight "all" entry and the personal text post "1014" with an empty
            // payload; this class has no subscriber for that tag.
            RxBus.get().post("1014", "");

        } else if (v.getId() == R.id.tv_go_light) {
            Router.build("/me/light")
                    .withString("domain", domain)
                    .navigation();
        } else if (v.getId() == R.id.tv_personal) {
            RxBus.get().post("1014", "");

        } else if (v.getId() == R.id.rl_level) {
            // The level/ladder swap runs only when matchModel is not "1"; for "1", bindUserInfo
            // already shows ttLayout and hides levelIcon.
            if (!matchModel.equals("1")) {
                if (levelIcon.getVisibility() == View.VISIBLE) {
                    // Fades the visible view from alpha 1 to 0 over 500 ms. The end listener then
                    // swaps the two visibilities and resets both alphas to 1, so the next fade
                    // starts fully opaque.
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(levelIcon, "alpha", 1.0f, -0.0f);
                    alpha.setDuration(500);
                    alpha.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            levelIcon.setVisibility(View.GONE);
                            ttLayout.setVisibility(View.VISIBLE);
                            ttLayout.setAlpha(1);
                            levelIcon.setAlpha(1);
                        }
                    });
                    alpha.start();
                } else {
                    ObjectAnimator alpha = ObjectAnimator.ofFloat(ttLayout, "alpha", 1.0f, -0.0f);
                    alpha.setDuration(500);
                    alpha.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            levelIcon.setVisibility(View.VISIBLE);
                            ttLayout.setVisibility(View.GONE);
                            ttLayout.setAlpha(1);
                            levelIcon.setAlpha(1);
                        }
                    });
                    alpha.start();
                }
            }
        } else if (v.getId() == R.id.iv_hint) {
            // Hides the hint and writes "1" to the same preference that initView checks, which
            // also keeps the credit popup from being armed on later launches.
            hintIcon.setVisibility(View.GONE);
            SPUtils.getInstance().put("", "1");
        } else if (v.getId() == R.id.rl_message) {
            presenterService.startToMessageUI();
        } else if (v.getId() == R.id.rl_task_center) {
            Router.build("/me/taskCenter")
                    .navigation();
        } else if (v.getId() == R.id.rl_exchange_mall) {
            Router.build("/me/exchangeMall").navigation();
        } else if (v.getId() == R.id.tv_credit_score) {
            // Shows the credit popup below the score text, using the data last set by
            // bindUserInfo.
            creditScorePopup.showAsDropDown(creditScoreText);
        }
    }

    public final void initRecyclers() {
        // Each of the four lists gets its own LinearLayoutManager, because a layout manager can be
        // attached to only one RecyclerView. The match, map and arms lists scroll vertically and
        // the video list scrolls horizontally.
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        matchRecycler.setLayoutManager(manager);
        matchRecordAdapter = new MatchRecordAdapter(getContext());
        matchRecycler.setAdapter(matchRecordAdapter);
        // The adapters take domain at this point, so initView must read the arguments before
        // calling this method.
        matchRecordAdapter.setDomain(domain);

        LinearLayoutManager mapManager = new LinearLayoutManager(getContext());
        mapManager.setOrientation(RecyclerView.VERTICAL);
        mapRecycler.setLayoutManager(mapManager);
        mapAdapter = new MapAdapter(getContext());
        mapAdapter.setDomain(domain);
        // mapAdapter gets matchType here; it gets year and season later, from the season dialog.
        mapAdapter.setMatchModel(matchType);
        mapRecycler.setAdapter(mapAdapter);

        LinearLayoutManager armsManager = new LinearLayoutManager(getContext());
        armsManager.setOrientation(RecyclerView.VERTICAL);
        armsRecycler.setLayoutManager(armsManager);
        armsAdapter = new ArmsAdapter(getContext());
        armsRecycler.setAdapter(armsAdapter);

        LinearLayoutManager videoManager = new LinearLayoutManager(getContext());
        videoManager.setOrientation(RecyclerView.HORIZONTAL);
        videoRecycler.setLayoutManager(videoManager);
        videoAdapter = new VideoGeneralAdapter(getContext());
        videoAdapter.setDomain(domain);
        videoRecycler.setAdapter(videoAdapter);
    }

    /**
     * Starts loading with a match-model request rather than a direct info request, using
     * matchModel "9" and an empty year and season. handleMatchResult is where the model is settled
     * and requestMatchInfo is sent.
     */
    public final void requestMatchInfo() {
        mPersenter.requestMatchModel(domain, year, season, matchModel);
    }

    public final void checkIsSelf() {
        // Only result code 0 carries a user, and that user counts as self when its domain equals
        // this page's domain. Each branch hides exchangeView and exchangeLayout.
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean resultBean) {
                if (resultBean.getResultCode() == 0) {
                    UserBean userBean = (UserBean) resultBean.getData();
                    // equals is called on the user's domain, so a null page domain gives isSelf
                    // false instead of an error.
                    if (userBean.getDomain().equals(domain)) {
                        isSelf = true;
                        exchangeView.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.GONE);
                    } else {
                        isSelf = false;
                        exchangeView.setVisibility(View.GONE);
                        exchangeLayout.setVisibility(View.GONE);
                    }
                } else {
                    isSelf = false;
                    exchangeView.setVisibility(View.GONE);
                    exchangeLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void initViewPager() {
        // Both pages share one Bundle, so they start with the same domain and with whatever
        // matchModel holds at this moment.
        Bundle bundle = new Bundle();
        bundle.putString("domain", domain);
        bundle.putString("matchModel", matchModel);

        MeGeneralDataFragment dataFragment = new MeGeneralDataFragment();
        dataFragment.setArguments(bundle);
        MeGeneralTrendFragment trendFragment = new MeGeneralTrendFragment();
        trendFragment.setArguments(bundle);

        final List<Fragment> pages = new ArrayList<>();
        pages.add(dataFragment);
        pages.add(trendFragment);

        viewPager.setAdapter(new MySimpleViewpagerAdapter(getChildFragmentManager(), pages));
        // The page change callbacks are empty; it is ViewPagerHelper.bind at the end of this
        // method that links paging to the indicator.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        indicator.setBackgroundResource(R.drawable.library_shape_e7e9f8_2);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the indicator's width. getCount follows the
        // page list, so there are exactly as many tabs as pages, two here.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Each title is a DummyPagerTitleView, which draws no text, so the tab strip shows
                // only the line indicator over the shaped background.
                DummyPagerTitleView simplePagerTitleView = new DummyPagerTitleView(context);
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line is 3 dp high with 2 dp rounded corners; the two conversions use
                // different helpers, but both turn dp into pixels.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setLineHeight(SizeUtils.dp2px(3.0F));
                indicator.setColors(Color.parseColor("#7C8AFF"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2.0));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Binding makes the indicator follow the pager's scrolling and page selection.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    public final void updateMatchModelView() {
        // "9" and "8" share the first icon but have different labels; every other value, such as
        // "1", gets the second icon and label.
        if (matchModel.equals("9")) {
            matchModelIcon.setImageResource(R.drawable.library_icon_match_type_first);
            matchModelText.setText("优先匹配");
        } else if (matchModel.equals("8")) {
            matchModelIcon.setImageResource(R.drawable.library_icon_match_type_first);
            matchModelText.setText("优先单排");
        } else {
            matchModelIcon.setImageResource(R.drawable.library_icon_match_type_second);
            matchModelText.setText("天梯匹配");
        }
    }

    /**
     * Reloads the page for the signed-in user. On result 0 with a non-null user, domain switches
     * to that user, year, season and the season label are cleared so bindUserInfo can refill them,
     * and matchModel goes back to "9".
     */
    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object aObject) {
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean resultBean) {
                if (resultBean.getResultCode() == 0) {
                    UserBean userBean = (UserBean) resultBean.getData();
                    if (userBean != null) {
                        domain = userBean.getDomain();
                        year = "";
                        season = "";
                        matchSeasonText.setText("");
                        // This info request is sent with matchType, while the model request right
                        // after it uses the reset value "9".
                        mPersenter.requestMatchInfo(domain, year, season, matchType);
                        matchModel = "9";
                        mPersenter.requestMatchModel(domain, year, season, matchModel);

                    }
                }
            }
        });
    }

    /**
     * On result 0 this logs in again with the stored account and password through
     * presenterService, and an ImplicitLoginCallback holding this fragment receives the outcome.
     */
    @Subscribe(tags = {@Tag("1024")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1024(Object aObject) {
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean resultBean) {
                if (resultBean.getResultCode() == 0) {
                    UserBean userBean = (UserBean) resultBean.getData();
                    presenterService.implicitLogin(userBean.getAccount(), userBean.getPassword(), MeGeneralFragment.this, new ImplicitLoginCallback(MeGeneralFragment.this));
                }
            }
        });
    }

    //分享
    @Subscribe(tags = {@Tag("1009")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1009(RxShareBean bean) {
        // Only a fragment that is visible and resumed acts on tag "0", so hidden or paused
        // instances subscribed to the same event skip it.
        if (getUserVisibleHint() && isResumed() && bean.getTag().equals("0")) {
            PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
            permissionUtils.callback(new PermissionCallback(MeGeneralFragment.this));
            permissionUtils.request();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, so no bus event reaches this fragment after
        // it is destroyed.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * A two-step check: login status first, then the unread flags, but only for result codes 0 and
     * 30002. Any other login code hides the red dot.
     */
    public final void checkUnreadMessages() {
        presenterService.getLoginStatus(new ResultCallback<ResultBean>() {

            @Override
            public void callBack(ResultBean resultBean) {
                int resultCode = resultBean.getResultCode();
                if (resultCode == 0 || resultCode == 30002) {
                    presenterService.getUnReadMessage(MeGeneralFragment.this, new ResultCallback<ResultBean>() {
                        @Override
                        public void callBack(ResultBean resultBean) {
                            if (resultBean.getResultCode() == 0) {
                                // The red dot shows if any of the six flags is set; for example,
                                // only isSystem being true still shows it. A non-zero unread
                                // result leaves the dot as it was.
                                if (((MessageTimeResultBean) resultBean.getData()).isReply() || ((MessageTimeResultBean) resultBean.getData()).isPraiseComment() || ((MessageTimeResultBean) resultBean.getData()).isPraiseLight()
                                        || ((MessageTimeResultBean) resultBean.getData()).isPraiseUpload() || ((MessageTimeResultBean) resultBean.getData()).isFriends() || ((MessageTimeResultBean) resultBean.getData()).isSystem()) {
                                    redPointIcon.setVisibility(View.VISIBLE);
                                } else {
                                    redPointIcon.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                } else {
                    redPointIcon.setVisibility(View.GONE);
                }
            }
        });
    }

    public final void shareScreenshot() {

        // The handler is created and registered only once, then reused for later shares.
        if (weiboShareHandler == null) {
            weiboShareHandler = new WbShareHandler(getActivity());
            weiboShareHandler.registerApp();
        }

        // Captures the scroll view's content as a bitmap and sends it as the image of a single
        // Weibo message.
        Bitmap bmp = ShareUtils.viewToBitmap(scrollView);

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(bmp);
        weiboMessage.imageObject = imageObject;
        weiboShareHandler.shareMessage(weiboMessage, false);
    }


    // Falls back from "9" to "8" to "1" when the current match model has no matches.
    public void handleMatchResult(UserMatchInfoBean userMatchInfoBean) {
        // Example: with matchModel "9" and an empty match list, matchModel becomes "8" and a model
        // request for "8" is sent. In this same call the label switches to the "8" text, "1023"
        // carries "8" and match info is requested for "8". For "1" or any other code, nothing is
        // changed before the final three steps.
        if (matchModel.equals("9")) {
            if (userMatchInfoBean.getMatch() == null || userMatchInfoBean.getMatch().isEmpty()) {
                matchModel = "8";
                mPersenter.requestMatchModel(domain, year, season, "8");
            }
        } else if (matchModel.equals("8")) {
            if (userMatchInfoBean.getMatch() == null || userMatchInfoBean.getMatch().isEmpty()) {
                matchModel = "1";
                mPersenter.requestMatchModel(domain, year, season, "1");
            }
        } else {
            if (userMatchInfoBean.getMatch() == null || userMatchInfoBean.getMatch().isEmpty()) {

            } else {

            }
        }
        updateMatchModelView();

        RxBus.get().post("1023", matchModel);

        mPersenter.requestMatchInfo(domain, year, season, matchModel);
    }

    @Override
    public void bindUserInfo(UserMatchInfoBean userMatchInfoBean) {
        // A null bean changes nothing. Otherwise getUser() is used without a null check, so the
        // user part must be present.
        if (userMatchInfoBean != null) {
            MyGlideUtils.loadCircleImage(getContext(), userMatchInfoBean.getUser().getAvatar_url(), headerImage);
            nameText.setText(userMatchInfoBean.getUser().getUsername());
            titleNameText.setText(userMatchInfoBean.getUser().getUsername());
            String account_banned = userMatchInfoBean.getUser().getAccount_banned();
            // A null or empty banned field shows the highlight section and requests its total and
            // list; any other value hides the section and skips both requests.
            if (account_banned == null || account_banned.isEmpty()) {
                lightAllContainer.setVisibility(View.VISIBLE);
                mPersenter.requestHighlightTotal(domain);
                mPersenter.requestHighlightList(domain);

            } else {
                lightAllContainer.setVisibility(View.GONE);
            }
            if (userMatchInfoBean.getUser().getPlat_level_info() != null) {
                // The level shows as "LV" plus old_level, so an old_level of 12 gives "LV12".
                // Without level info the text keeps its previous value.
                levelText.setText("LV" + ((UserMatchInfoBean.UserBean.PlatLevelInfo) userMatchInfoBean.getUser().getPlat_level_info()).getOld_level());

            }

            String vip_level = userMatchInfoBean.getUser().getVip_level();
            // vip_level must not be null. "0" hides the icon, "1" to "3" share one icon, "4", "5"
            // and "6" each have their own icon, and any other value leaves the icon as it was.
            if (vip_level.equals("0")) {
                vipIcon.setVisibility(View.GONE);
            } else if (vip_level.equals("1")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vip_level.equals("2")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vip_level.equals("3")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vip_level.equals("4")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_icon_vip_exper);
            } else if (vip_level.equals("5")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_icon_vip);
            } else if (vip_level.equals("6")) {
                vipIcon.setVisibility(View.VISIBLE);
                vipIcon.setImageResource(R.drawable.library_icon_vip_year);
            }
            // The first-matching badge is hidden for null or "0" and shown for any other value.
            if (userMatchInfoBean.getUser().getPriority_status() == null || userMatchInfoBean.getUser().getPriority_status().equals("0")) {
                firstMatchingIcon.setVisibility(View.GONE);
            } else {
                firstMatchingIcon.setVisibility(View.VISIBLE);
            }
            // The credit text and popup data are set only when both score and level are non-empty;
            // a score of "100", for example, gives "信用 100". If the popup is armed, it is shown
            // once, disarmed, and the "1" flag is stored.
            if (userMatchInfoBean.getUser().getCredit_score() == null || userMatchInfoBean.getUser().getCredit_level() == null || userMatchInfoBean.getUser().getCredit_score().isEmpty() || userMatchInfoBean.getUser().getCredit_level().isEmpty()) {

            } else {
                creditScoreText.setText("信用 " + userMatchInfoBean.getUser().getCredit_score());
                creditScorePopup.setData(userMatchInfoBean.getUser().getCredit_score(), userMatchInfoBean.getUser().getCredit_level());
                if (creditPopupShown) {
                    creditScorePopup.showAsDropDown(creditScoreText);
                    creditPopupShown = false;
                    SPUtils.getInstance().put("", "1");
                }
            }
            String advanced_identity_status = userMatchInfoBean.getUser().getAdvanced_identity_status();
            // A null status would throw here. "0" and "1" both hide the identity text and icon and
            // use the same frame, though "1" still sets the text. "2" shows the blue anchor icon,
            // and any other status shows the red star with its own frame.
            if (advanced_identity_status.equals("0")) {
                identityText.setVisibility(View.GONE);
                identityIcon.setVisibility(View.GONE);
                headerLayout.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
            } else if (advanced_identity_status.equals("1")) {
                identityText.setVisibility(View.GONE);
                identityIcon.setVisibility(View.GONE);
                identityText.setText(userMatchInfoBean.getUser().getAdvanced_identity_desc());
                headerLayout.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);

            } else if (advanced_identity_status.equals("2")) {
                identityText.setVisibility(View.VISIBLE);
                identityIcon.setVisibility(View.VISIBLE);
                identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);
                identityText.setText(userMatchInfoBean.getUser().getAdvanced_identity_desc());
                headerLayout.setBackgroundResource(R.drawable.library_frame_0eb2ff_tran_circle);


            } else {
                identityText.setVisibility(View.VISIBLE);
                identityIcon.setVisibility(View.VISIBLE);
                identityIcon.setImageResource(R.drawable.library_icon_star_red);
                identityText.setText(userMatchInfoBean.getUser().getAdvanced_identity_desc());
                headerLayout.setBackgroundResource(R.drawable.library_frame_ff6d09_tran_circle);

            }

            UserMatchInfoBean.ScoreBean data = userMatchInfoBean.getData();
            if(data != null) {
                String rank = data.getRank();
                // Rank shows "--" when it is null, empty or "0". A rank longer than five
                // characters loses its last four digits and gains "W+", so "1234567" becomes
                // "123W+", while "12345" is shown as is.
                if (rank == null || rank.isEmpty() || rank.equals("0")) {
                    allRankingText.setText("--");
                } else {
                    if (rank.length() > 5) {
                        allRankingText.setText(rank.substring(0, rank.length() - 4) + "W+");
                    } else {
                        allRankingText.setText(rank);
                    }
                }
                // A win rate of exactly 0 shows "--". Otherwise it is multiplied by 100 and
                // truncated, so 0.537 gives 53.7 and then "53%".
                if (data.getWin_rate() == 0) {
                    winRateText.setText("--");
                } else {
                    double winRate = data.getWin_rate() * 100.0;
                    winRateText.setText(Double.valueOf(winRate).intValue() + "%");
                }
                // RWS and rating show "--" for null, empty, "0" or "0.00" and show their text
                // otherwise; a value such as "0.0" is displayed as given.
                if (data.getRws() == null || data.getRws().isEmpty() || data.getRws().equals("0") || data.getRws().equals("0.00")) {
                    rwsText.setText("--");
                } else {
                    rwsText.setText(data.getRws());
                }

                if (data.getRating() == null || data.getRating().isEmpty() || data.getRating().equals("0") || data.getRating().equals("0.00")) {
                    ratingText.setText("--");
                } else {
                    ratingText.setText(data.getRating());
                }
            }
            // get(0) throws if the season list is empty, so at least one season must be present.
            SeasonBean seasonBean = (SeasonBean) userMatchInfoBean.getSeason().get(0);
            // The current season fills year, season and the label only while the label is empty,
            // so a season picked in the dialog is kept. The "1000" event clears the label so this
            // branch runs again.
            if (matchSeasonText.getText().toString().isEmpty()) {
                year = userMatchInfoBean.getCurrent_year();
                season = userMatchInfoBean.getCurrent_season();
                matchSeasonText.setText(userMatchInfoBean.getCurrent_year() + "S" + userMatchInfoBean.getCurrent_season());
            }

            List matchs = userMatchInfoBean.getMatch();
            // Null or empty matches show the empty layout. Otherwise only the first five matches
            // are passed on, so eight matches give indices 0 to 4.
            if (matchs == null || matchs.isEmpty()) {
                recordEmptyLayout.setVisibility(View.VISIBLE);
                recordDataLayout.setVisibility(View.GONE);
            } else {
                List beans = new ArrayList<>();
                for (int i = 0; i < matchs.size(); i++) {
                    if (i < 5) {
                        beans.add(matchs.get(i));
                    }
                }
                recordEmptyLayout.setVisibility(View.GONE);
                recordDataLayout.setVisibility(View.VISIBLE);
                matchRecordAdapter.setRecords(beans);
                matchRecordAdapter.notifyDataSetChanged();
            }

            // With score data, the four highlight counts come from it; without it, each count
            // shows "0".
            if (userMatchInfoBean.getData() != null) {
                oneVsFourCountText.setText(userMatchInfoBean.getData().getEnd_1v4());
                oneVsFiveCountText.setText(userMatchInfoBean.getData().getEnd_1v5());
                kill5CountText.setText(userMatchInfoBean.getData().getKill_5());
                kill4CountText.setText(userMatchInfoBean.getData().getKill_4());

            } else {
                oneVsFourCountText.setText("0");
                oneVsFiveCountText.setText("0");
                kill5CountText.setText("0");
                kill4CountText.setText("0");
            }

            // For "9" and "8", csgoLevelInfo and that model's level data are used without null
            // checks.
            UserMatchInfoBean.UserBean.CSGOLevelInfo csgoLevelInfo = userMatchInfoBean.getUser().getCsgo_level_data();

            // "9" and "8" show the level icon loaded from that model's level data and put its elo
            // in ttGradeText; every other model shows ttLayout instead.
            if (matchModel.equals("9")) {
                levelIcon.setVisibility(View.VISIBLE);
                ttLayout.setVisibility(View.GONE);
                ttGradeText.setText(csgoLevelInfo.getCsgo_elo_9_level().getElo());
                MyGlideUtils.loadNormalImageNullPlace(getContext(), csgoLevelInfo.getCsgo_elo_9_level().getUrl(), levelIcon);
            } else if (matchModel.equals("8")) {
                levelIcon.setVisibility(View.VISIBLE);
                ttLayout.setVisibility(View.GONE);
                ttGradeText.setText(csgoLevelInfo.getCsgo_elo_8_level().getElo());
                MyGlideUtils.loadNormalImageNullPlace(getContext(), csgoLevelInfo.getCsgo_elo_8_level().getUrl(), levelIcon);
            } else {
                levelIcon.setVisibility(View.GONE);
                ttLayout.setVisibility(View.VISIBLE);
                // A placement of "0" shows "定级赛". Otherwise, when there is score data, the elo is
                // truncated to an int, so 1534.7 shows "1534". Without data the grade text keeps
                // its old value.
                if (userMatchInfoBean.getUser().getPlacement().equals("0")) {
                    ttGradeText.setText("定级赛");
                } else if (data != null) {
                    ttGradeText.setText("" + (Double.valueOf(userMatchInfoBean.getData().getElo()).intValue()));
                }

            }

            List<UserMatchInfoBean.MapBean> maps = userMatchInfoBean.getMaps();
            // Maps and weapons each switch between an empty layout and a data layout; an empty
            // weapons list also hides the all-arms entry.
            if (maps == null || maps.isEmpty()) {
                mapEmptyLayout.setVisibility(View.VISIBLE);
                mapDataLayout.setVisibility(View.GONE);
            } else {
                mapEmptyLayout.setVisibility(View.GONE);
                mapDataLayout.setVisibility(View.VISIBLE);
                mapAdapter.setMaps(maps);
                mapAdapter.notifyDataSetChanged();
            }

            List<WeaponsBean> weaponsList = userMatchInfoBean.getWeapons();
            if (weaponsList == null || weaponsList.isEmpty()) {
                armsEmptyLayout.setVisibility(View.VISIBLE);
                armsDataLayout.setVisibility(View.GONE);
                allArmsLayout.setVisibility(View.GONE);
            } else {
                allArmsLayout.setVisibility(View.VISIBLE);
                armsEmptyLayout.setVisibility(View.GONE);
                armsDataLayout.setVisibility(View.VISIBLE);
                armsAdapter.setWeapons(weaponsList);
                armsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void bindVideoTotal(HighlightVideoTotalBean highlightVideoTotalBean) {
        // A null total hides the whole highlight section.
        if (highlightVideoTotalBean != null) {
            // When the success, building and fail totals are all "0", there is nothing to list:
            // the owner sees the no-highlight prompt, and other users lose the section.
            if (highlightVideoTotalBean.getSuccess_total().equals("0") && highlightVideoTotalBean.getBuilding_total().equals("0") && highlightVideoTotalBean.getFail_total().equals("0")) {
                if (isSelf) {
                    noLightLayout.setVisibility(View.VISIBLE);
                    lightLayout.setVisibility(View.GONE);
                    // When no_build_total is "0", only the waiting text is shown. Otherwise
                    // noLightNumText gets the count and noLightDescText gets the matching suffix.
                    if (highlightVideoTotalBean.getNo_build_total().equals("0")) {
                        noLightNumText.setText("");
                        noLightDescText.setText("等你录制");
                    } else {
                        noLightNumText.setText(highlightVideoTotalBean.getNo_build_total());
                        noLightDescText.setText(" 条高光等你录制");
                    }
                } else {
                    lightAllContainer.setVisibility(View.GONE);
                }
            } else {
                noLightLayout.setVisibility(View.GONE);
                lightLayout.setVisibility(View.VISIBLE);
            }
            // The not-built count goes to the adapter whenever the total is non-null, whichever
            // layout was chosen above.
            videoAdapter.setGenerateCount(highlightVideoTotalBean.getNo_build_total());
            videoAdapter.notifyDataSetChanged();
        } else {
            lightAllContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindVideoList(List<HighlightVideoListBean> highlightVideoListBeans) {

        // The header flag takes whatever value isSelf has at this point, as set by checkIsSelf.
        videoAdapter.setHasHeader(isSelf);
        if (highlightVideoListBeans != null && !highlightVideoListBeans.isEmpty()) {
            List<String> ids = new ArrayList<>();
            List<HighlightVideoListBean> lists = new ArrayList<>();
            // Entries with status "0" are left out of the shown list, and entries with status "2"
            // also add their highlight id. For example, statuses "0", "1", "2" give a list of the
            // last two entries and one id.
            for (HighlightVideoListBean highlightVideoListBean : highlightVideoListBeans) {
                if (!highlightVideoListBean.getStatus().equals("0")) {
                    lists.add(highlightVideoListBean);
                }
                if (highlightVideoListBean.getStatus().equals("2")) {
                    ids.add(highlightVideoListBean.getHighlight_id());
                }
            }
            videoAdapter.setHighlightVideos(lists);
            videoAdapter.setStringList(ids);
            videoAdapter.notifyDataSetChanged();

        } else {
            // Null or empty input clears the adapter's list by passing null.
            videoAdapter.setHighlightVideos((List<HighlightVideoListBean>) null);
            videoAdapter.notifyDataSetChanged();
        }
    }
}
