/*
 * Shows one user's match profile: level, VIP and identity badges, credit, rank, recent records,
 * clutch and multi-kill counts, maps, weapons and highlight videos, with pull-to-refresh and a
 * two-page data/trend pager. initView wires views, reads the "domain" and "matchModel" arguments,
 * resolves whether the user is the signed-in one, builds adapters, pager and listeners, then shows
 * the loading UI and calls loadData. bindUserMatchInfo renders the profile and, for unbanned
 * users, asks the presenter for highlight videos and the match list; bindHighlightTotal and
 * bindHighlightList render those results. RxBus handlers on tags "1000", "1007", "1009" and "1015"
 * switch to the signed-in user, apply a year/season filter, share a screenshot or reload
 * highlights. All of them read or change the shared fields domain, year, season, isCurrentUser and
 * isBanned.
 */
package com.ixvolio.me.module.tab.general.tab;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.adapter.MySimpleViewpagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.RxBean.RxShareBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.WeaponsBean;
import com.ixvolio.commonlibrary.utils.MyClickUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.utils.share.ShareUtils;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.MyViewPager;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the MVP view for GeneralTabPresenter; mPersenter is created in initView, so no presenter
 * call may happen before initView runs.
 */
public class GeneralTabFragment extends BaseMvpFragment<GeneralTabPresenter> implements View.OnClickListener,BaseView {

    public String domain;
    /**
     * year and season start empty and are reset to empty on tag "1000". Tag "1007" replaces them,
     * and they are sent to loadMatchInfo, to the map adapter and to the record, honor and arm
     * routes.
     */
    public String year = "";
    public String season = "";
    public String matchModel;

    public TextView nameText;
    public MyPercentageView gradeView;
    public RecyclerView matchRecyclerView,mapRecyclerView,armsRecyclerView,videoRecyclerView;
    public MapAdapter mapAdapter;
    public ArmsAdapter armsAdapter;
    public MyViewPager viewPager;
    public MatchRecordAdapter matchRecordAdapter;
    public VideoGeneralAdapter videoAdapter;
    public ImageView avatarView,firstMatchingIcon,vipIcon,identityIcon,gradeLeftIcon,gradeRightIcon;
    public TextView identityText,creditScoreText,levelText,gradeDescText,gradeLeftText,gradeRightText,
               modelLeftText,modelRightText,count1v4Text,count1v5Text,kill4CountText,kill5CountText,
                     changeText,noLightNumText, noLightDescText;
    public NestedScrollView scrollView;

    public RelativeLayout kill4Layout,kill5Layout, layout1v5, layout1v4;
    public LinearLayout mapDataLayout, mapEmptyLayout,armsDataLayout,armsEmptyLayout,
                             recordDataLayout,recordEmptyLayout,allMatchLayout, honorLayout,
             banLayout,rankingLayout,stockLayout,friendsLayout,allArmsLayout,lightLayout,noLightLayout;
    public MyErrorUI errorUi;
    public LinearLayout dataLayout;
//是否是封禁用户
    public boolean isBanned = false;
//是否是当前用户
    public boolean isCurrentUser = false;
    public RelativeLayout lightAllLayout;
    public LinearLayout lightAllContainer;
    public TextView goLightText;
    /**
     * Created and registered lazily on the first shareScreenshot call, then reused for later
     * shares.
     */
    public WbShareHandler shareHandler;
    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_general_tab;
    }

    @Override
    public void initView(View view) {
        // Must run before checkCurrentUser, because that method calls presenterService, which the
        // injection fills in.
        Router.inject(this);
        // Registration here is paired with unregister in onDestroy; the @Subscribe methods only
        // receive events between the two calls.
        RxBus.get().register(this);
        // The presenter must exist before initListener's callbacks and loadData use mPersenter.
        mPersenter = new GeneralTabPresenter(this);
        avatarView = view.findViewById(R.id.iv_header);
        nameText = view.findViewById(R.id.tv_name);
        firstMatchingIcon =  view.findViewById(R.id.iv_first_matching);
        vipIcon = view.findViewById(R.id.iv_vip);
        gradeView = view.findViewById(R.id.mpv_grade);
        identityText = view.findViewById(R.id.tv_identity);
        identityIcon = view.findViewById(R.id.iv_identity);
        creditScoreText = view.findViewById(R.id.tv_credit_score);
        matchRecyclerView = view.findViewById(R.id.rv_match);
        mapRecyclerView = view.findViewById(R.id.rv_map);
        armsRecyclerView = view.findViewById(R.id.rv_arms);
        viewPager = view.findViewById(R.id.viewpager);
        changeText = view.findViewById(R.id.tv_change);
        scrollView = view.findViewById(R.id.scrollView);
        levelText = view.findViewById(R.id.tv_grade);
        gradeDescText = view.findViewById(R.id.tv_grade_desc);
        mapDataLayout = view.findViewById(R.id.ll_map_data);
        mapEmptyLayout = view.findViewById(R.id.ll_map_empty);
        armsDataLayout = view.findViewById(R.id.ll_arms_data);
        armsEmptyLayout = view.findViewById(R.id.ll_arms_empty);
        recordDataLayout =  view.findViewById(R.id.ll_record_data);
        recordEmptyLayout =  view.findViewById(R.id.ll_record_empty);
        kill4Layout = view.findViewById(R.id.rl_kill_4);
        kill5Layout = view.findViewById(R.id.rl_kill_5);
        layout1v4 = view.findViewById(R.id.rl_1v4);
        layout1v5 = view.findViewById(R.id.rl_1v5);
        gradeLeftIcon = view.findViewById(R.id.iv_grade_left);
        gradeRightIcon = view.findViewById(R.id.iv_grade_right);
        gradeLeftText = view.findViewById(R.id.tv_grade_left);
        gradeRightText = view.findViewById(R.id.tv_grade_right);
        modelLeftText = view.findViewById(R.id.tv_model_left);
        modelRightText = view.findViewById(R.id.tv_model_right);
        count1v4Text = view.findViewById(R.id.tv_1v4_count);
        count1v5Text = view.findViewById(R.id.tv_1v5_count);
        kill4CountText = view.findViewById(R.id.tv_kill4_count);
        kill5CountText = view.findViewById(R.id.tv_kill5_count);
        allMatchLayout = view.findViewById(R.id.ll_all_match);
        errorUi = view.findViewById(R.id.error_ui);
        dataLayout = view.findViewById(R.id.ll_data);
        honorLayout = view.findViewById(R.id.ll_honor);
        banLayout = view.findViewById(R.id.ll_ban);
        rankingLayout = view.findViewById(R.id.ll_ranking);
        stockLayout = view.findViewById(R.id.ll_stock);
        friendsLayout = view.findViewById(R.id.ll_friends);
        allArmsLayout = view.findViewById(R.id.ll_all_arms);
        videoRecyclerView = view.findViewById(R.id.rv_video);
        noLightLayout = view.findViewById(R.id.ll_no_light);
        lightLayout = view.findViewById(R.id.ll_light);
        noLightNumText = view.findViewById(R.id.tv_no_light_num);
        noLightDescText = view.findViewById(R.id.tv_no_light_desc);
        lightAllLayout = view.findViewById(R.id.rl_light_all);
        lightAllContainer = view.findViewById(R.id.ll_light_all);
        goLightText = view.findViewById(R.id.tv_go_light);
        // refreshLayout has to be found here, before initAdapters calls setEnableLoadMore on it.
        refreshLayout = view.findViewById(R.id.refresh);
        goLightText.setBackgroundResource(R.drawable.library_shape_blue_16);

        // Both arguments are read before initAdapters and initViewPager, which pass them on to the
        // adapters and child fragments. getArguments() must not be null here.
        domain = getArguments().getString("domain");
        matchModel = getArguments().getString("matchModel");
        gradeView.setIsCorner(true);
        gradeView.setmInclination(0);
        // Order matters: initListener needs videoAdapter from initAdapters, and showLoading hides
        // the data layout before loadData starts the request.
        checkCurrentUser();
        initAdapters();
        initViewPager();
        initListener();
        showLoading();
        loadData();
    }
    /**
     * Sets isCurrentUser from the asynchronous callback, so it stays false until the callback
     * runs. A non-zero result code means "not current". Otherwise the signed-in user's domain is
     * compared with the argument domain: for example, "abc" against "abc" gives true.
     * isCurrentUser gates the friends route and the highlight header and prompt.
     */
    public final void checkCurrentUser(){
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                if(bean.getResultCode() != 0){
                    isCurrentUser = false;
                }else{
                    UserBean user = (UserBean) bean.getData();
                    if(user.getDomain().equals(domain)){
                        isCurrentUser = true;
                    }else{
                        isCurrentUser = false;
                    }
                }
            }
        });

    }
    /**
     * Sets up the record, map and weapon lists vertically and the video list horizontally. The
     * record, map and video adapters get the domain, the map adapter also gets matchModel, and the
     * weapon adapter gets neither. Load-more is turned off, so only pull-to-refresh reloads.
     */
    public final void initAdapters(){
        LinearLayoutManager recordLayoutManager = new LinearLayoutManager(getContext());
        recordLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        matchRecyclerView.setLayoutManager(recordLayoutManager);
        matchRecordAdapter = new MatchRecordAdapter(getContext());
        matchRecyclerView.setAdapter(matchRecordAdapter);
        matchRecordAdapter.setDomain(domain);

        LinearLayoutManager armsAccountLayoutManager = new LinearLayoutManager(getContext());
        armsAccountLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mapRecyclerView.setLayoutManager(armsAccountLayoutManager);
        mapAdapter = new MapAdapter(getContext());
        mapAdapter.setDomain(domain);
        mapAdapter.setMatchModel(matchModel);
        mapRecyclerView.setAdapter(mapAdapter);

        LinearLayoutManager armsLayoutManager = new LinearLayoutManager(getContext());
        armsLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        armsRecyclerView.setLayoutManager(armsLayoutManager);
        armsAdapter = new ArmsAdapter(getContext());
        armsRecyclerView.setAdapter(armsAdapter);



        LinearLayoutManager videoLayoutManager = new LinearLayoutManager(getContext());
        videoLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        videoRecyclerView.setLayoutManager(videoLayoutManager);
        videoAdapter = new VideoGeneralAdapter(getContext());
        videoAdapter.setDomain(domain);
        videoRecyclerView.setAdapter(videoAdapter);

        refreshLayout.setEnableLoadMore(false);
    }
    /**
     * Routes 15 views through one debounced listener to onClick, so rapid repeated taps fire once.
     * It also widens the tap area of changeText by 20dp on each side.
     */
    public final void initListener(){
        ClickUtils.applyGlobalDebouncing(new View[]{changeText,goLightText, kill4Layout, kill5Layout, layout1v5, layout1v4,
                      allMatchLayout,honorLayout,banLayout,rankingLayout,stockLayout,friendsLayout,
                         allArmsLayout,noLightLayout,lightAllContainer}, this);
        MyClickUtils.expandClickArea(changeText, SizeUtils.dp2px(20));
        videoAdapter.setRefreshClick(new ItemClickListener<Object>() {
            @Override
            public void onItemClick(int position, Object object) {
                // The video refresh click reloads only highlights and the match list, not the
                // profile, so year and season are not used here.
                mPersenter.loadHighlightVideo(domain);
                mPersenter.loadMatchList(domain);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads the profile only. Highlights then reload from
                // bindUserMatchInfo when the user is not banned.
                loadData();
            }
        });
    }
    /**
     * Both child fragments share one Bundle carrying domain and matchModel. Page 0 is the combined
     * data page and page 1 is the recent trend page.
     */
    public final void initViewPager(){
        Bundle bundle = new Bundle();
        bundle.putString("domain",domain);
        bundle.putString("matchModel",matchModel);
        //综合数据
        Fragment dataFragment = new MeGeneralDataFragment();
        dataFragment.setArguments(bundle);
        //近期走势
        Fragment trendFragment = new MeGeneralTrendFragment();
        trendFragment.setArguments(bundle);

        List<Fragment> list = new ArrayList<>();
        list.add(dataFragment);
        list.add(trendFragment);
        viewPager.setAdapter(new MySimpleViewpagerAdapter(getChildFragmentManager(),list));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }
            @Override
            public void onPageSelected(int i) {
                // The button text names the other page, because tapping tv_change in onClick
                // switches to it. On page 0 it offers recent trends; on page 1 it offers combined
                // data.
                if(i == 0){
                    changeText.setText(getString(R.string.library_recent_trends));
                }else{
                    changeText.setText(getString(R.string.library_comprehensive_data));
                }
            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * Renders the whole scrollView into one bitmap and sends it as an image-only Weibo message.
     * The share handler is registered only on first use.
     */
    public final void shareScreenshot() {
        if(shareHandler == null){
            shareHandler = new WbShareHandler(getActivity());
            shareHandler.registerApp();
        }

        Bitmap bmp = ShareUtils.viewToBitmap(scrollView);
        WeiboMultiMessage message = new WeiboMultiMessage();
        ImageObject obj = new ImageObject();
        obj.setImageObject(bmp);
        message.imageObject = obj;
        shareHandler.shareMessage(message,false);
    }


    /**
     * Together with isResumed, this gates the share event, so only the fragment that is visible
     * and resumed reacts when several instances are registered on the bus.
     */
    public boolean isUserVisible;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isUserVisible = isVisibleToUser;
    }
    public boolean isResumed;
    @Override
    public void onResume() {
        super.onResume();
        // isResumed is cleared in onStop, not onPause, so a paused but still started fragment
        // counts as resumed.
        isResumed = true;
    }
    @Override
    public void onStop() {
        super.onStop();
        isResumed = false;
    }
    @Override
    public void onDestroy() {
        // Unregisters from RxBus before the superclass teardown, so no event reaches this fragment
        // after destruction.
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        // Branches on the clicked view's id. The five record-list routes send the same matchModel,
        // year, season and domain and differ only in hotType: "1v5", "1v4", "kill5", "kill4", or
        // "" for all matches.
        if(view.getId() == R.id.tv_change){
            if(viewPager.getCurrentItem() == 0){
                viewPager.setCurrentItem(1);
            }else{
                viewPager.setCurrentItem(0);
            }
        }else if(view.getId() == R.id.rl_1v5){
            Router.build("/me/record/list")
                    .withString("matchModel",matchModel)
                    .withString("year",year)
                    .withString("season",season)
                    .withString("hotType","1v5")
                    .withString("domain",domain)
                    .navigation();
        }else if(view.getId() == R.id.rl_1v4){
            Router.build("/me/record/list")
                    .withString("matchModel",matchModel)
                    .withString("year",year)
                    .withString("season",season)
                    .withString("hotType","1v4")
                    .withString("domain",domain)
                    .navigation();
        }else if(view.getId() == R.id.rl_kill_5){
            Router.build("/me/record/list")
                    .withString("matchModel",matchModel)
                    .withString("year",year)
                    .withString("season",season)
                    .withString("hotType","kill5")
                    .withString("domain",domain)
                    .navigation();
        }else if(view.getId() == R.id.rl_kill_4){
            Router.build("/me/record/list")
                    .withString("matchModel",matchModel)
                    .withString("year",year)
                    .withString("season",season)
                    .withString("hotType","kill4")
                    .withString("domain",domain)
                    .navigation();
        }else if(view.getId() == R.id.ll_all_match){
            Router.build("/me/record/list")
                    .withString("matchModel",matchModel)
                    .withString("year",year)
                    .withString("season",season)
                    .withString("hotType","")
                    .withString("domain",domain)
                    .navigation();
        }else if(view.getId() == R.id.ll_friends){
            // The friends page opens only for the signed-in user's own profile; for anyone else an
            // error toast is shown.
            if(isCurrentUser){
                Router.build("/me/friends/detail")
                        .withString("domain",domain)
                        .navigation();
            }else{
                MyToastUtils.showError("仅可以查看自己的好友");
            }

        }else if(view.getId() == R.id.ll_stock){
            Router.build("/me/stock/detail")
                    .withString("domain",domain)
                    .navigation();
        }else if(view.getId() == R.id.ll_ranking){
            Router.build("/me/rank/detail")
                    .withString("domain",domain)
                    .navigation();
        }else if(view.getId() == R.id.ll_ban){
            // The ban route is the only one opened without the domain.
            Router.build("/me/ban/detail").navigation();
        }else if(view.getId() == R.id.ll_honor){
            // The honor and arm routes send matchModel under the key "matchType", not
            // "matchModel".
            Router.build("/me/honor/detail")
                    .withString("domain",domain)
                    .withString("matchType",matchModel)
                    .withString("year",year)
                    .withString("season",season)
                    .navigation();
        }else if(view.getId() == R.id.ll_all_arms){
            Router.build("/me/arm/detail")
                    .withString("domain",domain)
                    .withString("matchType",matchModel)
                    .withString("year",year)
                    .withString("season",season)
                    .navigation();
        }else if(view.getId() == R.id.ll_no_light){
        }else if(view.getId() == R.id.ll_light_all){
            // Posts tag "1014" with an empty string, for whichever subscribers listen on that tag.
            RxBus.get().post("1014", "");
        }else if(view.getId() == R.id.tv_go_light){
            Router.build("/me/light")
                    .withString("domain",domain)
                    .navigation();
        }
    }

    /**
     * Re-targets the fragment to the signed-in user. Domain, isCurrentUser and the adapter domains
     * are replaced, and the year/season filter is cleared, including on the map adapter. Then the
     * loading UI is shown and data reloads. A non-zero result code or a null user leaves
     * everything unchanged.
     */
    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object object){
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean bean) {
                if(bean.getResultCode() == 0){
                    UserBean user = (UserBean) bean.getData();
                    if(user != null){
                        domain = user.getDomain();
                        isCurrentUser = true;
                        mapAdapter.setDomain(domain);
                        matchRecordAdapter.setDomain(domain);
                        videoAdapter.setDomain(domain);
                        year = "";
                        season = "";
                        mapAdapter.setYear(year);
                        mapAdapter.setSeason(season);
                        showLoading();
                        loadData();
                    }
                }
            }
        });

    }
//筛选
    @Subscribe(tags = {@Tag("1007")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1007(ScreenRefreshBean bean){
        // Applies the new filter and reloads without showLoading, so the current data stays on
        // screen while the request runs.
        year = bean.getYear();
        season = bean.getSeason();
        mapAdapter.setYear(year);
        mapAdapter.setSeason(season);
        loadData();
    }
//分享
    @Subscribe(tags = {@Tag("1009")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1009(RxShareBean bean){
        // Only a tag value of "0" is handled. Storage permission is requested first. On grant, a
        // share dialog built over scrollView is shown, and its action calls shareScreenshot; on
        // denial, an error toast appears.
        if(!isUserVisible){
            return;
        }
        if(!isResumed){
            return;
        }
        if(bean.getTag().equals("0")){
            PermissionUtils permission = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
            permission.callback(new PermissionUtils.SimpleCallback() {
                @Override
                public void onGranted() {
                    ShareDialog.show(getActivity(), "1", "", "", "", "", scrollView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            shareScreenshot();
                        }
                    });
                }
                @Override
                public void onDenied() {
                    MyToastUtils.showError("请打开权限");
                }
            });
            permission.request();

        }
    }
    //刷新高光
    @Subscribe(tags = {@Tag("1015")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1015(String content){
        // Skips the reload for banned users, because bindUserMatchInfo has hidden the highlight
        // section for them.
        if(!isBanned){
            mPersenter.loadHighlightVideo(domain);
            mPersenter.loadMatchList(domain);
        }

    }
    /**
     * Shows the loading state of the error UI in place of the data layout; hideLoading reverses
     * both visibilities.
     */
    @Override
    public void showLoading() {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
    }
    @Override
    public void hideLoading() {
        dataLayout.setVisibility(View.VISIBLE);
        errorUi.setVisibility(View.GONE);
        errorUi.hideLoading();
    }

    @Override
    public void onError(Throwable e) {

    }

    public SmartRefreshLayout refreshLayout;
    /**
     * Ends the pull-to-refresh animation started by the listener set in initListener.
     */
    public void finishRefresh(){
        refreshLayout.finishRefresh();
    }

    /**
     * Loads only the match profile with the current domain, year, season and matchModel. Highlight
     * requests follow from bindUserMatchInfo.
     */
    public final void loadData(){
        mPersenter.loadMatchInfo(domain,year,season,matchModel);
    }
    /**
     * Filled by the ARouter injector during Router.inject in initView, from the same route name.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Renders the profile section by section; each branch below sets both the visible and the
     * hidden state, so a later bind fully overrides an earlier one.
     */
    public void bindUserMatchInfo(UserMatchInfoBean bean){
        //封禁用户隐藏高光模块
        if (bean.getUser().getAccount_banned() != null && !bean.getUser().getAccount_banned().isEmpty() ) {
            // A non-null, non-empty account_banned marks the user banned and hides the highlight
            // section. Otherwise the section is shown and highlights and the match list are
            // requested.
            isBanned = true;
            lightAllLayout.setVisibility(View.GONE);
        }else{
            isBanned = false;
            lightAllLayout.setVisibility(View.VISIBLE);
            mPersenter.loadHighlightVideo(domain);
            mPersenter.loadMatchList(domain);
        }
        //头像
        MyGlideUtils.loadCornerImageNullPlace(getContext(),bean.getUser().getAvatar_url(),SizeUtils.dp2px(1), avatarView);
        //名字
        nameText.setText(bean.getUser().getUsername());

        //等级部分
        UserMatchInfoBean.UserBean.PlatLevelInfo platLevelInfo  = bean.getUser().getPlat_level_info();
        if(platLevelInfo != null) {
            // Shows the level and "exp/old_level_exp", for example "30/100". An exp that is null,
            // empty or "0" draws an all-grey bar of 0 against 100. Otherwise the bar gets exp
            // filled and the rest remaining: 30 and 70 for that example. Non-numeric values make
            // Float.valueOf throw NumberFormatException.
            levelText.setText("LV" + platLevelInfo.getOld_level());
            gradeDescText.setText(platLevelInfo.getExp() + "/" + platLevelInfo.getOld_level_exp());
            if(platLevelInfo.getExp() == null || platLevelInfo.getExp().isEmpty() || platLevelInfo.getExp().equals("0")){
                gradeView.setMoreColor(R.color.library_464d55, R.color.library_464d55);
                gradeView.setMoreNum(0, 100);
            }else{
                gradeView.setMoreColor(R.color.library_fac751, R.color.library_464d55);
                gradeView.setMoreNum(Float.valueOf(platLevelInfo.getExp()), Float.valueOf(platLevelInfo.getOld_level_exp()) - Float.valueOf(platLevelInfo.getExp()));
            }
        }
        //vip标识
        String vipState = bean.getUser().getVip_level();
        // vip_level "0" hides the icon, "1" to "3" share one icon, and "4", "5" and "6" each have
        // their own. Any other value leaves the icon as a previous bind set it, and a null value
        // throws on equals.
        if(vipState.equals("0")){
            vipIcon.setVisibility(View.GONE);
        }else if(vipState.equals("1")){
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.me_icon_vip_out);
        }else if(vipState.equals("2")){
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.me_icon_vip_out);
        }else if(vipState.equals("3")){
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.me_icon_vip_out);
        }else if(vipState.equals("4")){
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.me_icon_vip_exper);
        }else if(vipState.equals("5")){
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.me_icon_vip);
        }else if(vipState.equals("6")){
            vipIcon.setVisibility(View.VISIBLE);
            vipIcon.setImageResource(R.drawable.me_icon_vip_year);
        }

        //优先匹配
        if(bean.getUser().getPriority_status() == null || bean.getUser().getPriority_status().equals("0")){
            // A null or "0" priority status hides the priority icon; any other value shows it.
            firstMatchingIcon.setVisibility(View.GONE);
        }else{
            firstMatchingIcon.setVisibility(View.VISIBLE);
        }
        //身份标识
        String identityStatus = bean.getUser().getAdvanced_identity_status();
        // Status "0" hides both icon and text. "1" also hides both but still sets the text. "2"
        // shows the blue anchor icon, and every other value shows the red star icon.
        if(identityStatus.equals("0")){
            identityIcon.setVisibility(View.GONE);
            identityText.setVisibility(View.GONE);
        }else if(identityStatus.equals("1")){
            identityText.setVisibility(View.GONE);
            identityIcon.setVisibility(View.GONE);
            identityText.setText(bean.getUser().getAdvanced_identity_desc());
        }else if(identityStatus.equals("2")){
            identityText.setVisibility(View.VISIBLE);
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);
            identityText.setText(bean.getUser().getAdvanced_identity_desc());
        }else{
            identityText.setVisibility(View.VISIBLE);
            identityIcon.setVisibility(View.VISIBLE);
            identityIcon.setImageResource(R.drawable.library_icon_star_red);
            identityText.setText(bean.getUser().getAdvanced_identity_desc());
        }
        //信誉标识
        int emoijType = bean.getUser().getEmoji_type();
        // emoji_type values 0 to 3 pick increasingly red frames and text colors. Any other value,
        // negative or above 3, falls back to the style used for 3.
        if(emoijType == 0){
            creditScoreText.setBackgroundResource(R.drawable.me_frame_fdd702_tran_10);
            creditScoreText.setTextColor(getContext().getResources().getColor(R.color.me_fdd702));
        }else if(emoijType == 1){
            creditScoreText.setBackgroundResource(R.drawable.me_frame_ff6a3d_tran_10);
            creditScoreText.setTextColor(getContext().getResources().getColor(R.color.me_ff6a3d));
        }else if(emoijType == 2){
            creditScoreText.setBackgroundResource(R.drawable.me_frame_ff473d_tran_10);
            creditScoreText.setTextColor(getContext().getResources().getColor(R.color.me_ff473d));
        }else if(emoijType == 3){
            creditScoreText.setBackgroundResource(R.drawable.me_frame_f0172e_tran_10);
            creditScoreText.setTextColor(getContext().getResources().getColor(R.color.me_f0172e));
        }else{
            creditScoreText.setBackgroundResource(R.drawable.me_frame_f0172e_tran_10);
            creditScoreText.setTextColor(getContext().getResources().getColor(R.color.me_f0172e));
        }
        creditScoreText.setText(bean.getUser().getCredit2());

        // 各个模式分段
        if(matchModel.equals("9") || matchModel.equals("8")) {
            // Modes "9" and "8" show two ELO grades: the left one from the elo_9 level and the
            // right one from the elo_8 level. A null csgo_level_data throws here.
            UserMatchInfoBean.UserBean.CSGOLevelInfo csgoLevelInfo = bean.getUser().getCsgo_level_data();
            MyGlideUtils.loadNormalImageNullPlace(getContext(),csgoLevelInfo.getCsgo_elo_9_level().getUrl(),gradeLeftIcon);
            MyGlideUtils.loadNormalImageNullPlace(getContext(),csgoLevelInfo.getCsgo_elo_8_level().getUrl(), gradeRightIcon);
            gradeLeftText.setText(csgoLevelInfo.getCsgo_elo_9_level().getElo());
            gradeRightText.setText(csgoLevelInfo.getCsgo_elo_8_level().getElo());
            modelLeftText.setText("优先匹配");
            modelRightText.setText("优先单排");


        }else{
            // Every other mode shows one ladder grade and hides the right text. Placement "0"
            // shows the placement label. Otherwise the ELO string is parsed as a double and
            // truncated, so "1523.7" shows "1523". When data is null, the left text keeps its
            // previous value.
            modelLeftText.setText("天梯匹配");
            modelRightText.setText("——");
            gradeRightText.setVisibility(View.GONE);
            gradeLeftIcon.setImageResource(R.drawable.library_icon_grade_tianti_default);
            if(bean.getUser().getPlacement().equals("0")){
                gradeLeftText.setText("定级赛");
            }else if(bean.getData() != null){
                gradeLeftText.setText(""+(int) Double.valueOf(bean.getData().getElo()).doubleValue());
            }
        }
        //近期成绩
        List recordList = bean.getMatch();
        // Only the first five records are passed to the adapter; for example, 8 records give
        // indexes 0 to 4.
        if (recordList == null || recordList.isEmpty()) {
            recordEmptyLayout.setVisibility(View.VISIBLE);
            recordDataLayout.setVisibility(View.GONE);
        } else {
            List temList = new ArrayList<>();
            for(int i = 0;i < recordList.size();i++){
                if(i < 5){
                    temList.add(recordList.get(i));
                }
            }
            recordEmptyLayout.setVisibility(View.GONE);
            recordDataLayout.setVisibility(View.VISIBLE);
            matchRecordAdapter.setRecords(temList);
            matchRecordAdapter.notifyDataSetChanged();
        }

        //残局与多杀次数
        if(bean.getData() != null){
            // Without data, all four counters show "0" rather than keeping stale values.
            count1v4Text.setText(bean.getData().getEnd_1v4());
            count1v5Text.setText(bean.getData().getEnd_1v5());
            kill5CountText.setText(bean.getData().getKill_5());
            kill4CountText.setText(bean.getData().getKill_4());
        }else{
            count1v4Text.setText("0");
            count1v5Text.setText("0");
            kill5CountText.setText("0");
            kill4CountText.setText("0");
        }

        //地图
        List<UserMatchInfoBean.MapBean> mapList = bean.getMaps();
        if (mapList == null || mapList.isEmpty()) {
            mapEmptyLayout.setVisibility(View.VISIBLE);
            mapDataLayout.setVisibility(View.GONE);
        } else {
            mapEmptyLayout.setVisibility(View.GONE);
            mapDataLayout.setVisibility(View.VISIBLE);
            mapAdapter.setMaps(mapList);
            mapAdapter.notifyDataSetChanged();
        }
//枪法

        List<WeaponsBean> armsList = bean.getWeapons();

        // An empty weapon list also hides the "all weapons" entry, so the arm detail page cannot
        // be opened with no data.
        if (armsList == null || armsList.isEmpty()) {
            armsEmptyLayout.setVisibility(View.VISIBLE);
            armsDataLayout.setVisibility(View.GONE);
            allArmsLayout.setVisibility(View.GONE);
        } else {
            allArmsLayout.setVisibility(View.VISIBLE);
            armsEmptyLayout.setVisibility(View.GONE);
            armsDataLayout.setVisibility(View.VISIBLE);
            armsAdapter.setWeapons(armsList);
            armsAdapter.notifyDataSetChanged();
        }
    }
//高光视频数量
    public void bindHighlightTotal(HighlightVideoTotalBean bean){
        // A null bean hides the whole highlight section. When success, building and failed totals
        // are all "0", the signed-in user sees the record prompt and anyone else sees the section
        // hidden. Otherwise the video list is shown.
        if(bean != null){
            //无录制，无制作中，无失败的视频总数
            if(bean.getSuccess_total().equals("0") && bean.getBuilding_total().equals("0") && bean.getFail_total().equals("0")){
                if(isCurrentUser){
                    //显示去录制页面
                    noLightLayout.setVisibility(View.VISIBLE);
                    lightLayout.setVisibility(View.GONE);
                    //等待录制视频数量
                    if(bean.getNo_build_total().equals("0")){
                        noLightNumText.setText("");
                        noLightDescText.setText("等你录制");
                    }else{
                        noLightNumText.setText(bean.getNo_build_total());
                        noLightDescText.setText(" 条高光等你录制");
                    }
                }else{
                    lightAllLayout.setVisibility(View.GONE);
                }
            }else{
                noLightLayout.setVisibility(View.GONE);
                lightLayout.setVisibility(View.VISIBLE);
            }
            // The pending count reaches the adapter in every non-null case, including when the
            // prompt is shown.
            videoAdapter.setGenerateCount(bean.getNo_build_total());
            videoAdapter.notifyDataSetChanged();
        }else{
            lightAllLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The adapter header is enabled only for the signed-in user. A null or empty list clears the
     * adapter's videos.
     */
    public void bindHighlightList(List<HighlightVideoListBean> list){
        videoAdapter.setHasHeader(isCurrentUser);
        if(list == null || list.isEmpty()){
            videoAdapter.setHighlightVideos((List<HighlightVideoListBean>) null);
            videoAdapter.notifyDataSetChanged();
        }else{
            List<HighlightVideoListBean> videoList = new ArrayList<>();
            List<String> idList = new ArrayList<>();
            for(HighlightVideoListBean bean:list){
                //不显示状态是0 的视频
                if(!bean.getStatus().equals("0")){
                    videoList.add(bean);
                }
                // Status "2" items are collected separately as ids and are also kept in the list.
                // For example, statuses "0", "1" and "2" give a list with the "1" and "2" items
                // and an id list with only the "2" item.
                if(bean.getStatus().equals("2")){
                    idList.add(bean.getHighlight_id());
                }
            }
            videoAdapter.setHighlightVideos(videoList);
            videoAdapter.setStringList(idList);
            videoAdapter.notifyDataSetChanged();
        }

    }
}
