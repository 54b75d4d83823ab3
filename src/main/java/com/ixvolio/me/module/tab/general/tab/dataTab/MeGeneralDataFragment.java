/*
 * Shows a player's statistics tab: stats as text, six ability ratios on a radar chart and a role
 * suggested by the strongest ratio. initView binds views, runs Router.inject and registers on
 * RxBus; loadUserInfo then asks for the logged-in user to decide whether this is the viewer's own
 * profile before loadData sends the first request through MeGeneralDataPresenter. RxBus tags 1000,
 * 1007 and 1023 change domain, year and season, or match mode and request again. showMatchInfo
 * renders a UserMatchInfoBean and keeps two RadarData fields that onClick uses to overlay the
 * viewer's polygon on another player's.
 */
package com.ixvolio.me.module.tab.general.tab.dataTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.utils.MyStringUtils;
import com.ixvolio.commonlibrary.view.radar.RadarData;
import com.ixvolio.commonlibrary.view.radar.RadarView;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.ScreenRefreshBean;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.Collections;

public class MeGeneralDataFragment extends BaseMvpFragment<MeGeneralDataPresenter> implements BaseView, android.view.View.OnClickListener{

    /**
     * Set for route /presenter/service by the generated injector; used for the logged-in user
     * lookup, so it must be set before loadUserInfo runs.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    //全部排名
    public TextView rankText;
    //胜率
    public TextView winRateText;
    //rws
    public TextView rwsText;
    //rating
    public TextView ratingText;
    //总比赛场次
    public TextView matchNumText;
    //K/D
    public TextView kdText;
    //ADR
    public TextView adrText;
    //每场击杀数
    public TextView killPerRoundText;
    //爆头率
    public TextView headshotRateText;
    //MVP率
    public TextView mvpRateText;
    //游戏时长
    public TextView gameTimeText;
    //2+杀
    public TextView moreKillText;
    //残局
    public TextView endKillText;
    //雷达图
    public RadarView radarView;

    public TextView styleGoodText,styleLocationText;
    public LinearLayout meLayout,meAndFriendLayout,contrastLayout;
    public ImageView selectContrastImage;
    public TextView contrastText,friendNameText;
    public View friendView,meView;
    /**
     * domain is the profile being shown, read from the arguments; currentDomain is the logged-in
     * user's domain, or empty when the lookup fails.
     */
    public String domain,currentDomain="";
    /**
     * Empty year and season are sent as they are; tag 1007 sets them and tag 1000 resets them to
     * empty.
     */
    public String year = "";
    public String season = "";
    //当前请求的匹配模式
    public String matchModel = "";
    /**
     * Comparison toggle, flipped by each click on contrastLayout.
     */
    public boolean isContrastOn = false;

    /**
     * myRadarData holds the viewer's own ratios and is drawn only while comparison is on;
     * contrastRadarData holds the shown player's ratios. Either is null when its ratios are
     * missing or all zero, which onClick checks to choose between a polygon and a placeholder
     * view.
     */
    public RadarData myRadarData,contrastRadarData;

    /**
     * True when the shown profile is someone else's or no user is logged in; picks between colors
     * library_ffa200 and library_0C59AE and between the friendView and meView placeholders.
     */
    public boolean isOpponent;

    /**
     * Possessive prefix for the role sentence, always set together with isOpponent.
     */
    public String subject = "";

    @Override
    public void initView(View view) {
        // Runs before loadUserInfo, which needs presenterService already set.
        Router.inject(this);
        RxBus.get().register(this);
        // The presenter and every view lookup below must exist before loadUserInfo, whose callback
        // toggles layouts and calls loadData.
        this.mPersenter = new MeGeneralDataPresenter(this);
        rankText = view.findViewById(R.id.tv_all_ranking);
        winRateText = view.findViewById(R.id.tv_win_rate);
        rwsText = view.findViewById(R.id.tv_scord_rws);
        ratingText = view.findViewById(R.id.tv_scord_rating);
        matchNumText = view.findViewById(R.id.tv_all_match_num);
        kdText = view.findViewById(R.id.tv_kd);
        adrText = view.findViewById(R.id.tv_adr);
        killPerRoundText = view.findViewById(R.id.tv_kill_every_match);
        headshotRateText = view.findViewById(R.id.tv_header_rate);
        mvpRateText = view.findViewById(R.id.tv_mvp);
        gameTimeText = view.findViewById(R.id.tv_game_time);
        moreKillText = view.findViewById(R.id.tv_more_kill);
        endKillText = view.findViewById(R.id.tv_end_kill);
        radarView = view.findViewById(R.id.radarView);
        styleGoodText = view.findViewById(R.id.tv_style_good);
        styleLocationText = view.findViewById(R.id.tv_style_location);
        meLayout = view.findViewById(R.id.ll_me);
        meAndFriendLayout = view.findViewById(R.id.ll_me_and_friend);
        contrastLayout = view.findViewById(R.id.ll_contrast);
        selectContrastImage = view.findViewById(R.id.iv_select_contrast);
        contrastText = view.findViewById(R.id.tv_contrast);
        friendNameText = view.findViewById(R.id.tv_friend_name);
        friendView = view.findViewById(R.id.v_friend);
        meView = view.findViewById(R.id.v_me);
        loadUserInfo();
        initRadarChart();
        initListener();
    }

    /**
     * Requests match info with the current domain, year, season and match mode; loadUserInfo and
     * tags 1007 and 1023 reload through here, while tag 1000 calls the presenter directly.
     */
    public final void loadData() {
        mPersenter.loadUserMatchInfo(domain,year,season,matchModel);
    }

    /**
     * Reads domain and matchModel from the fragment arguments, then sets the layout mode from the
     * logged-in user lookup. A non-zero result code means no usable user: all three layouts hide
     * and the profile is treated as another player's. Otherwise a matching domain shows meLayout
     * as the own profile, and a different one shows contrastLayout so the comparison toggle is
     * available. loadData is called only from the callback, so isOpponent and subject are set
     * before any result is rendered.
     */
    public final void loadUserInfo(){
        domain = getArguments().getString("domain");
        matchModel = getArguments().getString("matchModel");
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                if(bean.getResultCode()!=0){
                    currentDomain = "";
                    meLayout.setVisibility(View.GONE);
                    meAndFriendLayout.setVisibility(View.GONE);
                    contrastLayout.setVisibility(View.GONE);
                    isOpponent = true;
                    subject = "TA的";
                }else {
                    currentDomain = ((UserBean)bean.getData()).getDomain();
                    if(domain.equals(currentDomain)){
                        meLayout.setVisibility(View.VISIBLE);
                        meAndFriendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        isOpponent = false;
                        subject = "你的";
                    }else {
                        meLayout.setVisibility(View.GONE);
                        meAndFriendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.VISIBLE);
                        isOpponent = true;
                        subject = "TA的";
                    }
                }
                loadData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_tab_tab_data;
    }


    /**
     * Sets up the chart's fixed look: six vertex labels in the same order as the values built in
     * showMatchInfo, five layer colors as ARGB ints, rotation off, and an all-zero placeholder
     * polygon in library_blue. The second setVertexIconResid call replaces the first icon list,
     * with icon size set to 0.
     */
    public final void initRadarChart(){
        ArrayList<Integer>iconList = new ArrayList<>();
        Collections.addAll(iconList, R.drawable.library_icon_close_gray, R.drawable.library_icon_close_gray,
                R.drawable.library_icon_close_gray, R.drawable.library_icon_close_gray, R.drawable.library_icon_close_gray
                , R.drawable.library_icon_close_gray);
        radarView.setVertexIconResid(iconList);
        ArrayList<Integer>layerColor = new ArrayList<>();
        Collections.addAll(layerColor,0xFFACC9ED,0xFFBED2EE,0xFFD1DBEE,0xFFE7EFF7,0xFFF1F5F9);
        radarView.setLayerColor(layerColor);
        radarView.animeValue(1000);
        radarView.setRotationEnable(false);
        ArrayList<String>radarDataName = new ArrayList<>();
        Collections.addAll(radarDataName,"瞄准","狙击","辅助","残局","突破","MVP");
        radarView.setVertexText(radarDataName);
        ArrayList<Float> radarDataValues = new ArrayList<>();
        Collections.addAll(radarDataValues, 0f, 0f,
                0f, 0f, 0f, 0f);
        ArrayList<Integer> iconList2 = new ArrayList<>();
        Collections.addAll(iconList2, R.drawable.icon_emoji_delete, R.drawable.icon_emoji_delete,
                R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete);
        radarView.setVertexIconSize(0f);
        radarView.setVertexIconResid(iconList2);
        RadarData radarData = new RadarData(radarDataValues);
        radarData.setValueTextEnable(false);
        radarData.setLineWidth(SizeUtils.dp2px(1f));
        radarData.setColor(getResources().getColor(R.color.library_blue));
        radarView.addData(radarData);
    }


    /**
     * Debounce interval of 0 ms; only contrastLayout is wired, so onClick handles just that id.
     */
    public final void initListener(){
        ClickUtils.applyGlobalDebouncing(new View[]{contrastLayout}, 0L, this);
    }

    /**
     * Toggles comparison. Turning it on shows meAndFriendLayout and adds the viewer's polygon on
     * top of the shown player's, or shows meView as a placeholder when the viewer has no ratios.
     * Turning it off restores a single polygon: if the shown player has none, the viewer's is
     * removed and the zero polygon from showMatchInfo stays; if both exist, the chart is cleared
     * and only contrastRadarData is added back.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_contrast) {
            isContrastOn = !isContrastOn;
            if(isContrastOn){
                selectContrastImage.setBackgroundResource(R.drawable.library_icon_select_false);
                contrastText.setText("取消对比");
                meAndFriendLayout.setVisibility(View.VISIBLE);
                if(myRadarData!=null){
                    radarView.addData(myRadarData);
                }else {
                    meView.setVisibility(View.VISIBLE);
                }
            }else {
                selectContrastImage.setBackgroundResource(R.drawable.library_shape_circle_c5c7cb);
                contrastText.setText("数据对比");
                meAndFriendLayout.setVisibility(View.GONE);
                if(contrastRadarData==null){
                    if(myRadarData!=null)
                        radarView.removeRadarData(myRadarData);
                    else {
                        meView.setVisibility(View.GONE);
                    }
                }else {
                    if(myRadarData==null){
                        meView.setVisibility(View.GONE);
                    }else {
                        radarView.clearRadarData();
                        radarView.addData(contrastRadarData);
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters from RxBus before the base teardown so no tagged event reaches a destroyed
        // fragment.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Tag 1000: switches to the logged-in user's own profile, resets year and season and reloads;
     * nothing happens when the lookup fails or returns no user.
     */
    @Subscribe(tags = {
            @Tag("1000")},thread =  EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object object) {
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean resultBean) {
                if (resultBean.getResultCode() ==0) {
                    UserBean userBean = (UserBean) resultBean.getData();
                    if (userBean!=null) {
                        domain = userBean.getDomain();
                        currentDomain = domain;
                        meLayout.setVisibility(View.VISIBLE);
                        meAndFriendLayout.setVisibility(View.GONE);
                        contrastLayout.setVisibility(View.GONE);
                        isOpponent = false;
                        subject = "你的";
                        year = "";
                        season = "";
                        // Passes empty strings directly, matching the just-cleared year and
                        // season.
                        mPersenter.loadUserMatchInfo(domain, "", "", matchModel);
                    }
                }
            }
        });
    }

    /**
     * Tag 1007: takes year and season from the filter bean and reloads with the current domain and
     * match mode.
     */
    @Subscribe(tags = {
            @Tag("1007")},thread =  EventThread.MAIN_THREAD)
    public void receiveRxbus1007(ScreenRefreshBean screenRefreshBean) {
        this.year = screenRefreshBean.getYear();
        this.season = screenRefreshBean.getSeason();
        loadData();
    }

    /**
     * Tag 1023: a new match mode string; this overload shares the 1007 handler's name but takes a
     * String, and its tag decides which events reach it.
     */
    @Subscribe(tags = {
            @Tag("1023")},thread =  EventThread.MAIN_THREAD)
    public void receiveRxbus1007(String matchModel) {
        this.matchModel = matchModel;
        loadData();
    }



    /**
     * Renders one match-info bean into the text views and radar chart; every text stat shows --
     * when missing or zero, and each branch below clears the chart and leaves only the shown
     * player's polygon, even if comparison is on.
     */
    public void showMatchInfo(UserMatchInfoBean bean){
        friendNameText.setText(bean.getUser().getUsername());
        // Zero hours shows --; otherwise, for example, 37 becomes 37h.
        if(bean.getUser().getMatch_time_total()==0){
            gameTimeText.setText("--");
        }else {
            gameTimeText.setText(bean.getUser().getMatch_time_total()+"h");
        }
        UserMatchInfoBean.ScoreBean data = bean.getData();
        if(data!=null){
            String rank = data.getRank();
            if(rank==null||rank.isEmpty()||rank.equals("0")){
                rankText.setText("--");
            }else {
                // Ranks over four digits drop the last four and add W+: 123456 becomes 12W+, while
                // 9999 stays as is.
                if(rank.length()>4){
                    rankText.setText(rank.substring(0,rank.length()-4)+"W+");
                }else {
                    rankText.setText(rank);
                }
            }
            if(data.getWin_rate()==0){
                winRateText.setText("--");
            }else {
                // Ratio to percent, truncated: 0.567 becomes 56.7 and shows 56%.
                Double winRate = (data.getWin_rate())*100;
                winRateText.setText(winRate.intValue() +"%");
            }
            // String stats treat both 0 and 0.00 as absent.
            if(data.getRws()==null||data.getRws().isEmpty()||data.getRws().equals("0")||data.getRws().equals("0.00")){
                rwsText.setText("--");
            }else {
                rwsText.setText(data.getRws());
            }
            if(data.getRating()==null||data.getRating().isEmpty()||data.getRating().equals("0")||data.getRating().equals("0.00")){
                ratingText.setText("--");
            }else {
                ratingText.setText(data.getRating());
            }
            if(data.getMatch_total()==null||data.getMatch_total().isEmpty()||data.getMatch_total().equals("0")){
                matchNumText.setText("--");
            }else {
                matchNumText.setText(data.getMatch_total());
            }
            if(data.getKill_death()==0){
                kdText.setText("--");
            }else {
                kdText.setText(MyStringUtils.getDoubleSingle(data.getKill_death()));
            }
            if(data.getAdr()==null||data.getAdr().isEmpty()||data.getAdr().equals("0.00")||data.getAdr().equals("0")){
                adrText.setText("--");
            }else {
                // ADR is parsed and truncated to an integer: 85.6 shows 85.
                adrText.setText(String.valueOf(Double.valueOf(data.getAdr()).intValue()));
            }
            if(data.getPer_round_kill()==null||data.getPer_round_kill().isEmpty()||data.getPer_round_kill().equals("0")||data.getPer_round_kill().equals("0.00")){
                killPerRoundText.setText("--");
            }else {
                killPerRoundText.setText(MyStringUtils.getDoubleSingle(Double.valueOf(data.getPer_round_kill())));
            }
            if(data.getPer_headshot()==null||data.getPer_headshot().isEmpty()||data.getPer_headshot().equals("0")||data.getPer_headshot().equals("0.00")){
                headshotRateText.setText("--");
            }else {
                // Same truncating percent as win rate: 0.456 shows 45%.
                Double headShotRate = (Double.valueOf(data.getPer_headshot()))*100;
                headshotRateText.setText(headShotRate.intValue() +"%");
            }
            // MVP rate is mvp_total over match_total: 12 of 40 gives 30.0, shown as 30%.
            if(data.getMatch_total()==null||data.getMvp_total()==null||data.getMvp_total().isEmpty()||data.getMvp_total().equals("0")){
                mvpRateText.setText("--");
            }else {
                String mvpTotal = data.getMvp_total();
                String matchTotal = data.getMatch_total();
                Double mvp = (Double.valueOf(mvpTotal)/Double.valueOf(matchTotal))*100;
                mvpRateText.setText(mvp.intValue() +"%");
            }
            // Multi-kill count is the sum of kill_2 through kill_5, for example 3+1+0+0 shows 4;
            // any null total or a zero sum shows --.
            if(data.getKill_2()==null||data.getKill_3()==null||data.getKill_4()==null||data.getKill_5()==null){
                moreKillText.setText("--");
            }else {
                int moreKill;
                moreKill = Integer.valueOf(data.getKill_2())+Integer.valueOf(data.getKill_3())+Integer.valueOf(data.getKill_4())+Integer.valueOf(data.getKill_5());
                if(moreKill==0){
                    moreKillText.setText("--");
                }else {
                    moreKillText.setText(String.valueOf(moreKill));
                }
            }
            // Endgame count sums end_1v1 through end_1v5 the same way, with the same -- rules.
            if(data.getEnd_1v1()==null||data.getEnd_1v2()==null||data.getEnd_1v3()==null||data.getEnd_1v4()==null||data.getEnd_1v5()==null){
                endKillText.setText("--");
            }else {
                int endKill;
                endKill = Integer.valueOf(data.getEnd_1v1())+Integer.valueOf(data.getEnd_1v2())+Integer.valueOf(data.getEnd_1v3())+Integer.valueOf(data.getEnd_1v4())+Integer.valueOf(data.getEnd_1v5());
                if(endKill==0){
                    endKillText.setText("--");
                }else {
                    endKillText.setText(String.valueOf(endKill));
                }
            }
            UserMatchInfoBean.ScoreBean.PowerBean powerBean = data.getPower();
            if(data.getPower()!=null){
                // assistIndex takes kill_ratio and breakGood takes per_assist; values are added in
                // the vertex label order set in initRadarChart: headShot, awp, breakGood,
                // finalPos, assistIndex, endCapacity.
                float finalPos = (float) powerBean.getEnd_ratio();
                float awp = (float) powerBean.getAwp_ratio();
                float assistIndex = (float) powerBean.getKill_ratio();
                float headShot = (float) powerBean.getHeadshot_ratio();
                float endCapacity = (float) powerBean.getMvp_ratio();
                float breakGood = (float) powerBean.getPer_assist();
                ArrayList<Float> radarDataValues = new ArrayList<>();
                Collections.addAll(radarDataValues, headShot, awp,
                        breakGood,finalPos,assistIndex,endCapacity);
                contrastRadarData = new RadarData(radarDataValues);
                contrastRadarData.setValueTextEnable(false);
                contrastRadarData.setLineWidth(SizeUtils.dp2px(1f));
                contrastRadarData.setVauleTextColor(getResources().getColor(R.color.library_black));
                // Color depends on isOpponent: library_ffa200 for another player, library_0C59AE
                // for the viewer, the same color myRadarData uses.
                if(isOpponent){
                    contrastRadarData.setColor(getResources().getColor(R.color.library_ffa200));
                }else {
                    contrastRadarData.setColor(getResources().getColor(R.color.library_0C59AE));
                }
                // The polygon is drawn before the zero test, so an all-zero result is still added
                // to the chart while contrastRadarData is nulled; onClick then treats the player
                // as having no ratios.
                radarView.clearRadarData();
                radarView.addData(contrastRadarData);
                if(headShot==0&&awp==0&&breakGood==0&&finalPos==0&&assistIndex==0&&endCapacity==0){
                    contrastRadarData = null;
                    if(isOpponent){
                        friendView.setVisibility(View.VISIBLE);
                    }else {
                        meView.setVisibility(View.VISIBLE);
                    }
                }else {
                    if(isOpponent){
                        friendView.setVisibility(View.GONE);
                    }else {
                        meView.setVisibility(View.GONE);
                    }
                }
                // Role pick: ties resolve in the order finalPos, awp, assistIndex, headShot,
                // endCapacity, then breakGood as the fallback. For example finalPos 0.2, awp 0.6
                // and the rest lower gives max 0.6, matching awp, so the sniper text is shown.
                // All-zero ratios match finalPos first.
                float[] arr={finalPos,awp,assistIndex,headShot,endCapacity,breakGood};
                float max = Math.max(Math.max(Math.max(Math.max(Math.max(arr[0], arr[1]), arr[2]), arr[3]), arr[4]), arr[5]);
                if(max==finalPos){
                    styleGoodText.setText(subject+"残局能力最佳, 适合担任");
                    styleLocationText.setText("断后");
                }else if(max==awp){
                    styleGoodText.setText(subject+"狙击能力最佳，适合担任");
                    styleLocationText.setText("狙击手");
                }else if(max==assistIndex){
                    styleGoodText.setText(subject+"突破能力最佳，适合担任");
                    styleLocationText.setText("突破手");
                }else if(max==headShot){
                    styleGoodText.setText(subject+"爆头能力最佳，适合担任");
                    styleLocationText.setText("突破手");
                }else if(max==endCapacity){
                    styleGoodText.setText(subject+"综合能力最佳，适合担任");
                    styleLocationText.setText("自由人");
                }else{
                    styleGoodText.setText(subject+"辅助能力最佳，适合担任");
                    styleLocationText.setText("断后");
                }
            }else {
                // No power data: the shown player's polygon is replaced by the all-zero
                // placeholder, the placeholder view appears and the role text says there is no
                // rating yet.
                contrastRadarData = null;
                radarView.clearRadarData();
                ArrayList<Float> radarDataValues = new ArrayList<>();
                Collections.addAll(radarDataValues, 0f, 0f,
                        0f, 0f, 0f, 0f);
                ArrayList<Integer> iconList2 = new ArrayList<>();
                Collections.addAll(iconList2, R.drawable.icon_emoji_delete, R.drawable.icon_emoji_delete,
                        R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete);
                radarView.setVertexIconSize(0f);
                radarView.setVertexIconResid(iconList2);
                RadarData radarData = new RadarData(radarDataValues);
                radarData.setValueTextEnable(false);
                radarData.setLineWidth(SizeUtils.dp2px(1f));
                radarData.setColor(getResources().getColor(R.color.library_blue));
                radarView.addData(radarData);
                if(isOpponent){
                    friendView.setVisibility(View.VISIBLE);
                }else {
                    meView.setVisibility(View.VISIBLE);
                }
                styleGoodText.setText((isOpponent ? "TA" : "你") + "还未取得最佳成绩,暂无评定");
                styleLocationText.setText("");
            }
            // The viewer's own ratios, built the same way and always in library_0C59AE, but not
            // added to the chart here; only onClick adds myRadarData, and an all-zero or missing
            // my_power leaves it null.
            UserMatchInfoBean.ScoreBean.PowerBean myPowerBean = data.getMy_power();
            if(myPowerBean!=null){
                float finalPos = (float) myPowerBean.getEnd_ratio();
                float awp = (float) myPowerBean.getAwp_ratio();
                float assistIndex = (float) myPowerBean.getKill_ratio();
                float headShot = (float) myPowerBean.getHeadshot_ratio();
                float endCapacity = (float) myPowerBean.getMvp_ratio();
                float breakGood = (float) myPowerBean.getPer_assist();
                ArrayList<Float> radarDataValues = new ArrayList<>();
                Collections.addAll(radarDataValues, headShot, awp,
                        breakGood, finalPos, assistIndex, endCapacity);
                myRadarData = new RadarData(radarDataValues);
                myRadarData.setValueTextEnable(false);
                myRadarData.setLineWidth(SizeUtils.dp2px(1f));
                myRadarData.setVauleTextColor(getResources().getColor(R.color.library_black));
                myRadarData.setColor(getResources().getColor(R.color.library_0C59AE));
                if (headShot == 0 && awp == 0 && breakGood == 0 && finalPos == 0 && assistIndex == 0 && endCapacity == 0) {
                    myRadarData = null;
                }
            }else {
                myRadarData = null;
            }
        }else {
            // No score data: every stat is dashed, both polygons are dropped, and the same
            // all-zero placeholder and no-rating text are shown.
            contrastRadarData = null;
            myRadarData = null;
            rankText.setText("--");
            winRateText.setText("--");
            rwsText.setText("--");
            ratingText.setText("--");
            matchNumText.setText("--");
            kdText.setText("--");
            adrText.setText("--");
            killPerRoundText.setText("--");
            headshotRateText.setText("--");
            mvpRateText.setText("--");
            moreKillText.setText("--");
            endKillText.setText("--");
            if(isOpponent){
                friendView.setVisibility(View.VISIBLE);
            }else {
                meView.setVisibility(View.VISIBLE);
            }
            radarView.clearRadarData();
            ArrayList<Float> radarDataValues = new ArrayList<>();
            Collections.addAll(radarDataValues, 0f, 0f,
                    0f, 0f, 0f, 0f);
            ArrayList<Integer> iconList2 = new ArrayList<>();
            Collections.addAll(iconList2, R.drawable.icon_emoji_delete, R.drawable.icon_emoji_delete,
                    R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete,R.drawable.icon_emoji_delete);
            radarView.setVertexIconSize(0f);
            radarView.setVertexIconResid(iconList2);
            RadarData radarData = new RadarData(radarDataValues);
            radarData.setValueTextEnable(false);
            radarData.setLineWidth(SizeUtils.dp2px(1f));
            radarData.setColor(getResources().getColor(R.color.library_blue));
            radarView.addData(radarData);
            styleGoodText.setText((isOpponent ? "TA" : "你") + "还未取得最佳成绩,暂无评定");
            styleLocationText.setText("");
        }
    }

    /**
     * Left empty, so loading and error callbacks from the base view change nothing on this tab.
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
}
