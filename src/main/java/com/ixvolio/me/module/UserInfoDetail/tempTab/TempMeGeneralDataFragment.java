/*
 * Shows a player's match statistics and a six-axis ability radar, and lets a logged-in user
 * overlay their own radar on another player's. initView binds the views, then resolveCurrentUser
 * asks presenterService who is logged in, sets isOtherUser and subjectName, and only then calls
 * loadMatchData; refreshData reloads when the year or season changes. The presenter fetches the
 * data off the main thread and hands the first record to showMatchInfo. That method fills the text
 * fields and keeps two radar datasets: contrastRadarData for the viewed player and myRadarData for
 * the logged-in user. toggleContrast, driven by clicks on contrastLayout, adds or removes
 * myRadarData on the chart.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.radar.RadarData;
import com.ixvolio.commonlibrary.view.radar.RadarView;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.UserInfoScreenBean;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @description 对应能力数据或者比赛数据
 */
public class TempMeGeneralDataFragment extends BaseMvpFragment<TempMeGeneralDataPresenter> implements BaseView, View.OnClickListener {

    /**
     * Assigned by this class's ISyringe injector, which resolves the same "/presenter/service"
     * path; initView calls Router.inject before resolveCurrentUser reads this field.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    //传进来的domain
    public String domain;
    //自己
    public String userDomain = "";
    //时间
    public String year = "";
    /**
     * year and season stay empty until refreshData receives a UserInfoScreenBean, so the first
     * load sends empty strings for both.
     */
    public String season = "";
    /**
     * Read from the "matchModel" argument in resolveCurrentUser and passed unchanged with every
     * load.
     */
    public String matchModel = "";
    //称呼：你 或 TA
    public String subjectName = "";
    //自己或者其他人
    public boolean isOtherUser;

    /**
     * Whether the logged-in user's radar is overlaid; each click on contrastLayout flips it, and
     * refreshData resets it to false.
     */
    public boolean compareEnabled = false;

    //综合排名
    public TextView rankText;
    //胜率
    public TextView winRateText;
    //回合胜利贡献率评分
    public TextView rwsText;
    //rating
    public TextView ratingText;
    //总场次
    public TextView matchNumText;
    public TextView killDeathText;
    public TextView adrText;
    public TextView killPerRoundText;
    public TextView headshotRateText;
    //mvp 占比
    public TextView mvpText;
    public TextView gameTimeText;
    public TextView multiKillText;
    public TextView endKillText;
    //雷达数据图
    public RadarView radarView;
    //风格
    public TextView styleGoodText;
    //适合位置
    public TextView styleLocationText;
    //自己数据
    public LinearLayout selfLayout;
    //和好友关联布局
    public LinearLayout friendLayout;
    /**
     * Clickable comparison toggle; resolveCurrentUser makes it visible only when a logged-in user
     * views someone else.
     */
    public LinearLayout contrastLayout;
    //数据对比icon
    public ImageView contrastIcon;
    public TextView contrastText;
    //好友昵称
    public TextView friendNameText;
    /**
     * No-data hints: friendView for another player, selfView for the logged-in user's own data.
     * showMatchInfo, refreshData and toggleContrast show or hide them.
     */
    public View friendView;
    public View selfView;
    //雷达数据
    public RadarData contrastRadarData;

    /**
     * The logged-in user's dataset, built from my_power. It is null when that block is missing or
     * all six values are zero, which toggleContrast treats as no own data, just as it treats a
     * null contrastRadarData for the viewed player.
     */
    public RadarData myRadarData;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_tab_tab_data;
    }

    /**
     * Order matters here. Injection comes first because resolveCurrentUser calls presenterService,
     * the presenter must exist before any load, and every view must be found first because the
     * user callback sets their visibility and starts loading.
     */
    @Override
    public void initView(View view) {
        Router.inject(this);
        mPersenter = new TempMeGeneralDataPresenter(this);
        rankText = view.findViewById(R.id.tv_all_ranking);
        winRateText = view.findViewById(R.id.tv_win_rate);
        rwsText = view.findViewById(R.id.tv_scord_rws);
        ratingText = view.findViewById(R.id.tv_scord_rating);
        matchNumText = view.findViewById(R.id.tv_all_match_num);

        killDeathText = view.findViewById(R.id.tv_kd);
        adrText = view.findViewById(R.id.tv_adr);
        killPerRoundText = view.findViewById(R.id.tv_kill_every_match);
        headshotRateText = view.findViewById(R.id.tv_header_rate);
        mvpText = view.findViewById(R.id.tv_mvp);
        gameTimeText = view.findViewById(R.id.tv_game_time);
        multiKillText = view.findViewById(R.id.tv_more_kill);
        endKillText = view.findViewById(R.id.tv_end_kill);

        radarView = view.findViewById(R.id.radarView);


        styleGoodText = view.findViewById(R.id.tv_style_good);
        styleLocationText = view.findViewById(R.id.tv_style_location);
        selfLayout = view.findViewById(R.id.ll_me);
        friendLayout = view.findViewById(R.id.ll_me_and_friend);
        contrastLayout = view.findViewById(R.id.ll_contrast);
        contrastIcon = view.findViewById(R.id.iv_select_contrast);
        contrastText = view.findViewById(R.id.tv_contrast);

        friendNameText = view.findViewById(R.id.tv_friend_name);
        friendView = view.findViewById(R.id.v_friend);
        selfView = view.findViewById(R.id.v_me);

        resolveCurrentUser();
        initRadarView();
        initListener();
    }

    /**
     * Takes domain and matchModel from the arguments, then asks for the current user. A non-zero
     * result code counts as logged out: all three layouts are hidden and the player is treated as
     * someone else. When logged in, a domain equal to the user's own shows the self layout; any
     * other domain shows only the contrast toggle. loadMatchData runs last in every case, so
     * showMatchInfo already sees isOtherUser and subjectName set.
     */
    public final void resolveCurrentUser() {
        domain = getArguments().getString("domain");
        matchModel = getArguments().getString("matchModel");
        presenterService.getCurrentUserBean(resultBean -> {
            if (resultBean.getResultCode() != 0) {
                //当前用户未登录
                userDomain = "";
                selfLayout.setVisibility(View.GONE);
                friendLayout.setVisibility(View.GONE);
                contrastLayout.setVisibility(View.GONE);
                isOtherUser = true;
                subjectName = "TA";
            } else {
                UserBean userBean = (UserBean) resultBean.getData();
                //当前用户已经登陆
                userDomain = userBean.getDomain();
                if (domain.equals(userDomain)) {//自己
                    selfLayout.setVisibility(View.VISIBLE);
                    friendLayout.setVisibility(View.GONE);
                    contrastLayout.setVisibility(View.GONE);
                    isOtherUser = false;
                    subjectName = "你";
                } else {//好友
                    selfLayout.setVisibility(View.GONE);
                    friendLayout.setVisibility(View.GONE);
                    contrastLayout.setVisibility(View.VISIBLE);
                    isOtherUser = true;
                    subjectName = "TA";
                }

            }
            loadMatchData();
        });
    }

    /**
     * Sends the current domain, year, season and match model; the result arrives later in
     * showMatchInfo through the presenter.
     */
    public final void loadMatchData() {
        mPersenter.loadMatchInfo(domain, year, season, matchModel);
    }

    /**
     * Draws an empty chart before any data arrives. It uses one dataset of six zeros, matching the
     * six vertex labels in the order aim, sniping, assist, clutch, entry, MVP. The value lists
     * built in showMatchInfo follow the same order.
     */
    public final void initRadarView() {
        List<Integer> vertexIconResid = new ArrayList<>();
        Collections.addAll(vertexIconResid, R.drawable.library_icon_close_gray, R.drawable
                .library_icon_close_gray, R.drawable.library_icon_close_gray, R.drawable
                .library_icon_close_gray, R.drawable.library_icon_close_gray, R.drawable
                .library_icon_close_gray);
        radarView.setVertexIconResid(vertexIconResid);

        List<Integer> colors = new ArrayList<>();
        Collections.addAll(colors, Color.rgb(172, 201, 237), Color.rgb
                (190, 210, 238), Color.rgb(209, 219, 238), Color.rgb(231, 239, 247), Color.rgb
                (241, 245, 249));
        radarView.setLayerColor(colors);
        radarView.animeValue(1000);
        radarView.setRotationEnable(false);

        List<String> vertexText = new ArrayList<>();
        Collections.addAll(vertexText, "瞄准", "狙击", "辅助", "残局", "突破", "MVP");
        radarView.setVertexText(vertexText);

        List<Float> values = new ArrayList<>();
        Collections.addAll(values, 0f, 0f, 0f, 0f, 0f, 0f);

        List<Integer> vertexIconSizes = new ArrayList<>();
        Collections.addAll(vertexIconSizes, R.drawable.icon_emoji_delete, R.drawable
                .icon_emoji_delete, R.drawable.icon_emoji_delete, R.drawable.icon_emoji_delete, R
                .drawable.icon_emoji_delete, R.drawable.icon_emoji_delete);
        radarView.setVertexIconSize(0);
        radarView.setVertexIconResid(vertexIconSizes);

        RadarData radarData = new RadarData(values);
        radarData.setValueTextEnable(false);
        radarData.setLineWidth(SizeUtils.dp2px(1.0F));
        radarData.setColor(getResources().getColor(R.color.library_blue));

        radarView.addData(radarData);
    }

    /**
     * Registers only contrastLayout; onClick then acts only on the ll_contrast id, which is the id
     * contrastLayout was found by.
     */
    public final void initListener() {
        ClickUtils.applyGlobalDebouncing(new View[]{contrastLayout}, 0L, this);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    /**
     * Applies compareEnabled to a chart that holds the viewed player's data. Turning comparison on
     * adds myRadarData as a second polygon, or shows the selfView hint when there is no own data.
     * Turning it off hides friendLayout and undoes that. With own data present, it removes
     * myRadarData, or it clears the chart and re-adds contrastRadarData if the viewed player has
     * data. With no own data, it only hides selfView.
     */
    public final void toggleContrast() {
        if (compareEnabled) {
            contrastIcon.setBackgroundResource(R.drawable.library_icon_select_false);
            // While comparison is on, the label offers to cancel it ("cancel comparison").
            contrastText.setText("取消对比");
            friendLayout.setVisibility(View.VISIBLE);
            if (myRadarData != null) {
                radarView.addData(myRadarData);
            } else {
                selfView.setVisibility(View.VISIBLE);
            }

        } else {
            contrastIcon.setBackgroundResource(R.drawable.library_shape_circle_c5c7cb);
            contrastText.setText("数据对比");
            friendLayout.setVisibility(View.GONE);
            if (contrastRadarData == null) { //当前好友没有数据
                if (myRadarData == null) {
                    selfView.setVisibility(View.GONE);
                } else {//只有自己的数据
                    radarView.removeRadarData(myRadarData);
                }
            } else { //好友有数据
                if (myRadarData == null) {//只有好友数据
                    selfView.setVisibility(View.GONE);
                } else {
                    radarView.clearRadarData();
                    radarView.addData(contrastRadarData);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each click flips compareEnabled first, so toggleContrast always sees the new state.
        if (v.getId() == R.id.ll_contrast) {
            compareEnabled = !compareEnabled;
            toggleContrast();
        }
    }

    /**
     * Only a UserInfoScreenBean triggers a reload. Both hints are hidden and comparison is
     * switched off beforehand, because showMatchInfo redraws the chart with only the viewed
     * player's data.
     */
    @Override
    public void refreshData(Object data) {
        super.refreshData(data);
        if (data instanceof UserInfoScreenBean) {
            UserInfoScreenBean screenBean = (UserInfoScreenBean) data;
            //隐藏无数据提示
            friendView.setVisibility(View.GONE);
            selfView.setVisibility(View.GONE);
            //换了年份或者赛季，重置数据对比
            compareEnabled = false;
            contrastIcon.setBackgroundResource(R.drawable.library_shape_circle_c5c7cb);
            contrastText.setText("数据对比");
            friendLayout.setVisibility(View.GONE);
            year = screenBean.getYear();
            season = screenBean.getSeason();

            loadMatchData();
        }
    }

    /**
     * Fills every statistic, showing "--" for null, empty or zero values (including "0" and "0.00"
     * strings), then rebuilds the radar and the style text. The power block is the viewed player's
     * radar and is drawn at once; my_power is only stored for toggleContrast.
     */
    public void showMatchInfo(UserMatchInfoBean userMatchInfoBean) {
        // The username goes to the friend name in the comparison layout. A total match time of 0
        // shows "--"; otherwise 35, for example, becomes "35h".
        if (userMatchInfoBean.getUser() != null) {
            if (userMatchInfoBean.getUser().getUsername() != null) {
                friendNameText.setText(userMatchInfoBean.getUser().getUsername());
            }
            if (userMatchInfoBean.getUser().getMatch_time_total() == 0) {
                gameTimeText.setText("--");
            } else {//游戏时长
                gameTimeText.setText(userMatchInfoBean.getUser().getMatch_time_total() + "h");
            }

        }
        UserMatchInfoBean.ScoreBean data = userMatchInfoBean.getData();
        if (data != null) {
            String rank = data.getRank();
            // Ranks longer than four characters are shortened: "123456" drops its last four
            // characters to "12" and shows "12W+", while "9999" is shown as is.
            if (rank == null || rank.isEmpty() || rank.equals("0")) {
                rankText.setText("--");
            } else {
                if (rank.length() > 4) {
                    rankText.setText(rank.substring(0, rank.length() - 4) + "W+");
                } else {
                    rankText.setText(rank);
                }
            }
            if (data.getWin_rate() == 0) {
                winRateText.setText("--");
            } else {
                // win_rate is a fraction: 0.537 becomes 53.7, and intValue truncates it to "53%".
                double win_rate = data.getWin_rate() * 100;
                winRateText.setText(Double.valueOf(win_rate).intValue() + "%");
            }
            // RWS and rating are shown as received unless null, empty, "0" or "0.00".
            if (data
                    .getRws() == null || data.getRws().isEmpty() || data.getRws().equals("0") ||
                    data.getRws().equals("0.00")) {
                rwsText.setText("--");
            } else {
                rwsText.setText(data.getRws());
            }
            if (data
                    .getRating() == null || data.getRating().isEmpty() || data.getRating()
                    .equals("0") || data.getRating().equals("0.00")) {
                ratingText.setText("--");
            } else {
                ratingText.setText(data.getRating());
            }
            if (data
                    .getMatch_total() == null || data.getMatch_total().isEmpty() || data.getMatch_total().equals("0")) {
                matchNumText.setText("--");
            } else {
                matchNumText.setText(data.getMatch_total());
            }
            // kill_death is numeric, so only an exact 0 shows "--"; any other value is formatted
            // by MyStringUtils.getDoubleSingle.
            if (data
                    .getKill_death() == 0) {
                killDeathText.setText("--");
            } else {
                killDeathText.setText(MyStringUtils.getDoubleSingle(data.getKill_death()));
            }

            if (data
                    .getAdr() == null || data.getAdr().isEmpty() || data.getAdr().equals
                    ("0.00") || data.getAdr().equals("0")) {
                adrText.setText("--");
            } else {
                // ADR is parsed and truncated: "87.6" shows as "87".
                double adr = Double.valueOf(data.getAdr());
                adrText.setText(String.valueOf(Double.valueOf(adr).intValue()));
            }
            if (data
                    .getPer_round_kill() == null || data.getPer_round_kill().isEmpty() || data
                    .getPer_round_kill()
                    .equals("0") ||
                    data.getPer_round_kill().equals("0.00")) {
                killPerRoundText.setText("--");
            } else {
                killPerRoundText.setText(MyStringUtils.getDoubleSingle(Double.valueOf(data
                        .getPer_round_kill
                                ()).doubleValue()));
            }

            if (data
                    .getPer_headshot() == null || data.getPer_headshot().isEmpty() || data
                    .getPer_headshot
                            ().equals("0") || data.getPer_headshot().equals("0.00")) {
                headshotRateText.setText("--");
            } else {
                // The headshot share is a fraction string: "0.5" gives 50.0, shown as "50%".
                Double headshot_rate = Double.valueOf(data.getPer_headshot()) * 100;
                headshotRateText.setText(headshot_rate.intValue() + "%");
            }
            // MVP share is mvp_total divided by match_total: "12" and "40" give 30.0, shown as
            // "30%".
            if (data
                    .getMatch_total() == null || data.getMvp_total() == null || data.getMvp_total().isEmpty() || data
                    .getMvp_total
                            ().equals("0")) {
                mvpText.setText("--");
            } else {
                String mvp_total = data.getMvp_total();
                String match_total = data.getMatch_total();
                Double mvp_rate = Double.valueOf(mvp_total) / Double.valueOf(match_total) * 100;
                mvpText.setText(mvp_rate.intValue() + "%");
            }

            // Sums kill_2 through kill_5: "3", "1", "0", "0" give 4. Any null field, or a sum of
            // 0, shows "--".
            if (data
                    .getKill_2() == null || data.getKill_3() == null || data
                    .getKill_4() == null || data.getKill_5
                    () == null) {
                multiKillText.setText("--");
            } else {
                int mulitKillSum = Integer.valueOf(data
                        .getKill_2()) + Integer.valueOf(data.getKill_3()) + Integer.valueOf(data
                        .getKill_4()) + Integer.valueOf
                        (data.getKill_5
                                ());
                if (mulitKillSum == 0) {
                    multiKillText.setText("--");
                } else {
                    multiKillText.setText(String.valueOf(mulitKillSum));
                }

            }
            // The same rule applies to end_1v1 through end_1v5.
            if (data
                    .getEnd_1v1() == null || data.getEnd_1v2() == null || data
                    .getEnd_1v3() == null || data
                    .getEnd_1v4() == null || data.getEnd_1v5() == null) {
                endKillText.setText("--");
            } else {
                int endSum = Integer.valueOf(data
                        .getEnd_1v1()) + Integer.valueOf(data.getEnd_1v2()) + Integer.valueOf(data
                        .getEnd_1v3()) + Integer.valueOf
                        (data.getEnd_1v4()) + Integer.valueOf(data.getEnd_1v5());
                if (endSum == 0) {
                    endKillText.setText("--");
                } else {
                    endKillText.setText(String.valueOf(endSum));
                }

            }
            UserMatchInfoBean.ScoreBean.PowerBean power = data.getPower();
            // The viewed player's dataset replaces everything on the chart, which drops any
            // overlay. Its colour depends on isOtherUser, and its values follow the vertex order
            // from initRadarView.
            if (data.getPower() != null) {
                float endRatio = (float) power.getEnd_ratio();
                float awp_ratio = (float) power.getAwp_ratio();
                float kill_ratio = (float) power.getKill_ratio();
                float headShareRatio = (float) power.getHeadshot_ratio();
                float mvp_ratio = (float) power.getMvp_ratio();
                float per_assist = (float) power.getPer_assist();
                List<Float> values1 = new ArrayList<>();
                Collections.addAll(values1, headShareRatio, awp_ratio, per_assist, endRatio,
                        kill_ratio,
                        mvp_ratio);
                contrastRadarData = new RadarData(values1);
                contrastRadarData.setValueTextEnable(false);
                contrastRadarData.setLineWidth(SizeUtils.dp2px(1.0F));
                contrastRadarData.setVauleTextColor(getResources().getColor(R.color.library_black));
                if (isOtherUser) {//其他用户用ffa200，自己用0C59AE
                    contrastRadarData.setColor(getResources().getColor(R.color.library_ffa200));
                } else {
                    contrastRadarData.setColor(getResources().getColor(R.color.library_0C59AE));
                }
                radarView.clearRadarData();
                radarView.addData(contrastRadarData);
                // When all six values are zero, the zero polygon stays drawn but contrastRadarData
                // is set to null. toggleContrast then treats the viewed player as having no data,
                // and the matching no-data hint appears.
                if (headShareRatio == 0 && awp_ratio == 0 && per_assist == 0 && endRatio == 0
                        && kill_ratio == 0 &&
                        mvp_ratio == 0) {
                    contrastRadarData = null;
                    if (isOtherUser) {//用户数据为空
                        friendView.setVisibility(View.VISIBLE);
                    } else {
                        selfView.setVisibility(View.VISIBLE);
                    }
                } else {//用户雷达数据不为0
                    if (isOtherUser) {
                        friendView.setVisibility(View.GONE);
                    } else {
                        selfView.setVisibility(View.GONE);
                    }
                }
                // max is the largest of the six ratios. The chain below tests it in a fixed order,
                // so ties go to the earlier branch: clutch, sniping, kill, headshot, MVP, with
                // assist as the fallback. When all six are zero, max is 0 and equals endRatio, so
                // the clutch text is shown.
                float max1 = Math.max(endRatio, headShareRatio);
                float max2 = Math.max(max1, awp_ratio);
                float max3 = Math.max(max2, mvp_ratio);
                float max4 = Math.max(max3, kill_ratio);
                float max = Math.max(max4, per_assist);
                if (max == endRatio) {
                    styleGoodText.setText(subjectName + "的残局能力最佳, 适合担任");
                    styleLocationText.setText("断后");
                } else if (max == awp_ratio) {
                    styleGoodText.setText(subjectName + "的狙击能力最佳，适合担任");
                    styleLocationText.setText("狙击手");
                } else if (max == kill_ratio) {
                    styleGoodText.setText(subjectName + "的突破能力最佳，适合担任");
                    styleLocationText.setText("突破手");
                } else if (max == headShareRatio) {
                    styleGoodText.setText(subjectName + "的爆头能力最佳，适合担任");
                    styleLocationText.setText("突破手");
                } else if (max == mvp_ratio) {
                    styleGoodText.setText(subjectName + "的综合能力最佳，适合担任");
                    styleLocationText.setText("自由人");
                } else {
                    styleGoodText.setText(subjectName + "的辅助能力最佳，适合担任");
                    styleLocationText.setText("断后");
                }
            } else {
                // With no power block, the chart is cleared and redrawn with the same zero
                // placeholder as initRadarView. The no-data hint for whoever is viewed is shown,
                // and the position text is blanked.
                contrastRadarData = null;
                radarView.clearRadarData();
                List<Float> values1 = new ArrayList<>();
                Collections.addAll(values1, 0f, 0f, 0f, 0f, 0f, 0f);

                List<Integer> vertexIconSizes = new ArrayList<>();
                Collections.addAll(vertexIconSizes, R.drawable.icon_emoji_delete, R.drawable
                        .icon_emoji_delete, R.drawable.icon_emoji_delete, R.drawable
                        .icon_emoji_delete, R
                        .drawable.icon_emoji_delete, R.drawable.icon_emoji_delete);
                radarView.setVertexIconSize(0);
                radarView.setVertexIconResid(vertexIconSizes);

                RadarData radarData = new RadarData(values1);
                radarData.setValueTextEnable(false);
                radarData.setLineWidth(SizeUtils.dp2px(1.0F));
                radarData.setColor(getResources().getColor(R.color.library_blue));
                radarView.addData(radarData);

                if (isOtherUser) {//用户数据为空
                    friendView.setVisibility(View.VISIBLE);
                } else {
                    selfView.setVisibility(View.VISIBLE);
                }
                styleGoodText.setText(subjectName + "还未取得最佳成绩,暂无评定");
                styleLocationText.setText("");
            }
            //自己数据
            UserMatchInfoBean.ScoreBean.PowerBean my_power = data.getMy_power();
            // Own data is built in the same value order but not drawn here, since toggleContrast
            // adds it. Its colour is fixed whatever isOtherUser is, and an all-zero set is dropped
            // as null.
            if (my_power != null) {
                float endRatio = (float) my_power.getEnd_ratio();
                float awp_ratio = (float) my_power.getAwp_ratio();
                float kill_ratio = (float) my_power.getKill_ratio();
                float headShareRatio = (float) my_power.getHeadshot_ratio();
                float mvp_ratio = (float) my_power.getMvp_ratio();
                float per_assist = (float) my_power.getPer_assist();
                List<Float> values1 = new ArrayList<>();
                Collections.addAll(values1, headShareRatio, awp_ratio, per_assist, endRatio,
                        kill_ratio,
                        mvp_ratio);
                myRadarData = new RadarData(values1);
                myRadarData.setValueTextEnable(false);
                myRadarData.setLineWidth(SizeUtils.dp2px(1.0F));
                myRadarData.setVauleTextColor(getResources().getColor(R.color.library_black));
                myRadarData.setColor(getResources().getColor(R.color.library_0C59AE));
                if (headShareRatio == 0 && awp_ratio == 0 && per_assist == 0 && endRatio == 0
                        && kill_ratio == 0 &&
                        mvp_ratio == 0) {
                    myRadarData = null;
                }

            } else {
                myRadarData = null;
            }
        } else {
            // With no score block at all, both datasets are cleared so toggleContrast sees no data
            // on either side. Every statistic is reset to "--" and the zero placeholder is drawn.
            contrastRadarData = null;
            myRadarData = null;
            rankText.setText("--");
            winRateText.setText("--");
            rwsText.setText("--");
            ratingText.setText("--");
            matchNumText.setText("--");
            killDeathText.setText("--");
            adrText.setText("--");
            killPerRoundText.setText("--");
            headshotRateText.setText("--");
            mvpText.setText("--");
            multiKillText.setText("--");
            endKillText.setText("--");
            if (isOtherUser) {//用户数据为空
                friendView.setVisibility(View.VISIBLE);
            } else {
                selfView.setVisibility(View.VISIBLE);
            }

            radarView.clearRadarData();
            List<Float> values1 = new ArrayList<>();
            Collections.addAll(values1, 0f, 0f, 0f, 0f, 0f, 0f);

            List<Integer> vertexIconSizes = new ArrayList<>();
            Collections.addAll(vertexIconSizes, R.drawable.icon_emoji_delete, R.drawable
                    .icon_emoji_delete, R.drawable.icon_emoji_delete, R.drawable.icon_emoji_delete,
                    R
                            .drawable.icon_emoji_delete, R.drawable.icon_emoji_delete);
            radarView.setVertexIconSize(0);
            radarView.setVertexIconResid(vertexIconSizes);

            RadarData radarData = new RadarData(values1);
            radarData.setValueTextEnable(false);
            radarData.setLineWidth(SizeUtils.dp2px(1.0F));
            radarData.setColor(getResources().getColor(R.color.library_blue));
            radarView.addData(radarData);
            // This text uses subjectName, like the other branch.
            styleGoodText.setText(subjectName + "还未取得最佳成绩,暂无评定");
            styleLocationText.setText("");

        }

    }
}
