/*
 * Shows one player's overview tab: a profile header with level progress, VIP and identity badges,
 * credit score and rank panels, plus the latest matches, multi-kill and clutch counts, map and
 * weapon statistics, and a two-page pager of further data. initView binds the views and reads
 * domain and matchModel from the arguments. It then builds the adapters and the pager, shows the
 * loading state and asks the presenter for match info. bindUserInfo fills the views from a
 * UserMatchInfoBean. refreshData handles two inputs: a filter bean stores year and season, reloads
 * the data and is passed on to the child pages, while a share bean leads to a permission check and
 * a screenshot share. Clicks either switch the pager page, report a hot-type filter to
 * onRegisterListener, or open detail routes.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.adapter.MySimpleViewpagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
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
import com.ixvolio.me.bean.ScreenRefreshBean;
import com.ixvolio.me.bean.UserInfoScreenBean;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据概览 Fragment
 */
public class TempGeneralTabFragment extends BaseMvpFragment<TempGeneralTabPresenter> implements BaseView, View.OnClickListener {

  public RecyclerView rvMatch;
  public ImageView ivHeader;
  public TextView tvName;
  public ImageView ivFirstMatching;
  public MyPercentageView mpvGrade;
  public TextView tvIdentity;
  public ImageView ivIdentity;
  public TextView tvCreditScore;
  public ImageView ivVip;
  public TextView tvGrade;
  public ImageView ivGradeLeft;
  public ImageView ivGradeRight;
  public TextView tvGradeLeft;
  public TextView tvGradeRight;
  /**
   * The three adapters are created in setupRecyclerViews and receive their lists in bindUserInfo;
   * mapAdapter also gets year and season from refreshData.
   */
  public MatchRecordAdapter matchRecordAdapter;
  public MapAdapter mapAdapter;
  public ArmsAdapter armsAdapter;
  public RecyclerView rvArms;
  public TextView tvChange;
  public NestedScrollView scrollView;
  public TextView tvGradeDesc;
  public LinearLayout llMapData;
  public LinearLayout llMapEmpty;
  public LinearLayout llArmsData;
  public LinearLayout llArmsEmpty;
  public LinearLayout llRecordData;
  public LinearLayout llRecordEmpty;
  /**
   * The viewed user's domain, read from the "domain" argument in initView. It is passed to the
   * adapters, the presenter request, both pager pages and most detail routes.
   */
  public String domain;


  public RecyclerView rvMap;
  /************************************统计部分***********************************/
  // 年份
  public String year = "";
  // 赛季
  public String season = "";
  // 当前天梯
  public String matchModel;

  /**
   * Created on the first screenshot share and reused after that, so registerApp runs at most once
   * per fragment instance.
   */
  public WbShareHandler shareHandler;

  /**
   * Filled by Router.inject at the start of initView. The friends click uses it to fetch the
   * current user.
   */
  @Autowired(name = "/presenter/service")
  public PresenterService presenterService;
  public RelativeLayout rlKill4;
  public RelativeLayout rlKill5;
  public TextView tvKill4Count;
  public TextView tvKill5Count;
  public RelativeLayout rl1v4;
  public TextView tv1v4Count;
  public RelativeLayout rl1v5Layout;
  public TextView tv1v5Count;
  public TextView tvModelLeft;
  public TextView tvModelRight;
  public MyViewPager viewPager;
  /**
   * The two pager pages: index 0 is the data page and index 1 the trend page. Both the page-change
   * listener and the tvChange click rely on this order, and refreshData forwards filter beans to
   * each page.
   */
  public List<BaseFragment> fragments = new ArrayList<>();
  public LinearLayout llAllMatch;
  /**
   * Loading overlay. showLoading and hideLoading switch between it and llData, so only one of the
   * two is visible at a time.
   */
  public MyErrorUI errorUi;
  public LinearLayout llData;
  public LinearLayout llHonor;
  public LinearLayout llBan;
  public LinearLayout llRanking;
  public LinearLayout llStock;
  public LinearLayout llFriends;
  public LinearLayout llAllArms;

  // 加载对局比赛数据
  public final void loadMatchData() {
    // 获取数据
    mPersenter.loadMatchInfo(domain, year, season, matchModel);
  }

  /**
   * 初始化 RecyclerView
   */
  public final void setupRecyclerViews() {
// 最近5场比赛
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    // Each list gets its own vertical LinearLayoutManager because a RecyclerView cannot share its
    // layout manager with another one.
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    rvMatch.setLayoutManager(linearLayoutManager);
    matchRecordAdapter = new MatchRecordAdapter(getContext());
    rvMatch.setAdapter(matchRecordAdapter);
    // domain has already been read from the arguments in initView when this runs, so the adapter
    // receives the real value.
    matchRecordAdapter.setDomain(domain);

    // 地图统计
    LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
    rvMap.setLayoutManager(linearLayoutManager1);
    mapAdapter = new MapAdapter(getContext());
    mapAdapter.setDomain(domain);
    // matchModel reaches the map adapter only here. Year and season are pushed to it later, in
    // refreshData.
    mapAdapter.setMatchModel(matchModel);
    rvMap.setAdapter(mapAdapter);

    // 武器统计
    LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
    linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
    rvArms.setLayoutManager(linearLayoutManager2);
    armsAdapter = new ArmsAdapter(getContext());
    rvArms.setAdapter(armsAdapter);

  }

  @Override
  public int getLayoutId() {
    return R.layout.me_fragment_general_tab;
  }

  @Override
  public void hideLoading() {
    // Ends the state set by showLoading: the data container becomes visible again and the overlay
    // is hidden and told to stop loading.
    llData.setVisibility(View.VISIBLE);
    errorUi.setVisibility(View.GONE);
    errorUi.hideLoading();
  }

  /**
   * 初始化 viewpager
   */
  public final void setupViewPager() {
    // Both pages receive the same domain and matchModel arguments that this fragment received.
    Bundle bundle = new Bundle();
    bundle.putString("domain", domain);
    bundle.putString("matchModel", matchModel); // 当前天梯

    BaseFragment meGeneralDataFragment = new TempMeGeneralDataFragment();
    meGeneralDataFragment.setArguments(bundle);
    BaseFragment meGeneralTrendFragment = new TempMeGeneralTrendFragment();
    meGeneralTrendFragment.setArguments(bundle);
    // The order in which the pages are added sets their pager index, and onPageSelected and
    // onClick both depend on that index.
    fragments.add(meGeneralDataFragment);
    fragments.add(meGeneralTrendFragment);

    MySimpleViewpagerAdapter viewpagerAdapter = new MySimpleViewpagerAdapter(getChildFragmentManager(), fragments);
    viewPager.setAdapter(viewpagerAdapter);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int i, float v, int i1) {

      }

      @Override
      public void onPageSelected(int i) {
        // tvChange names the page the user can switch to. On page 0 it offers recent trends, and
        // on page 1 it offers comprehensive data.
        if (i == 0) {
          tvChange.setText(getString(R.string.library_recent_trends));
        } else {
          tvChange.setText(getString(R.string.library_comprehensive_data));
        }
      }

      @Override
      public void onPageScrollStateChanged(int i) {

      }
    });

  }

  /**
   *  点击事件
   */
  public final void initListener() {
    // Debounced click handling on these twelve views sends every tap to onClick. A view that is
    // not in this array never reaches onClick, even if onClick has a branch for its id.
    ClickUtils.applyGlobalDebouncing(new View[]{tvChange, rlKill4, rlKill5, rl1v5Layout
      , rl1v4, llAllMatch, llHonor, llBan, llRanking, llStock, llFriends, llAllArms}, this);
    // Enlarges the touch area of the small toggle text by 20dp.
    MyClickUtils.expandClickArea(tvChange, SizeUtils.dp2px(20));
  }

  @Override
  public void initView(View view) {
    // Injection has to run first so that presenterService is set before any click uses it.
    Router.inject(this);

    // The presenter must exist before loadMatchData calls it at the end of this method.
    mPersenter = new TempGeneralTabPresenter(this);

    ivHeader = view.findViewById(R.id.iv_header);
    tvName = view.findViewById(R.id.tv_name);
    ivFirstMatching = view.findViewById(R.id.iv_first_matching);
    ivVip = view.findViewById(R.id.iv_vip);
    mpvGrade = view.findViewById(R.id.mpv_grade);
    tvIdentity = view.findViewById(R.id.tv_identity);
    ivIdentity = view.findViewById(R.id.iv_identity);
    tvCreditScore = view.findViewById(R.id.tv_credit_score);
    //最近五场比赛
    rvMatch = view.findViewById(R.id.rv_match);
    // 地图统计
    rvMap = view.findViewById(R.id.rv_map);
    // 武器统计
    rvArms = view.findViewById(R.id.rv_arms);
    // 双数据
    viewPager = view.findViewById(R.id.viewpager);
    tvChange = view.findViewById(R.id.tv_change);
    scrollView = view.findViewById(R.id.scrollView);
    // 等级
    tvGrade = view.findViewById(R.id.tv_grade);
    tvGradeDesc = view.findViewById(R.id.tv_grade_desc);
    // 数据统计
    llMapData = view.findViewById(R.id.ll_map_data);
    llMapEmpty = view.findViewById(R.id.ll_map_empty);
    llArmsData = view.findViewById(R.id.ll_arms_data);
    llArmsEmpty = view.findViewById(R.id.ll_arms_empty);
    llRecordData = view.findViewById(R.id.ll_record_data);
    llRecordEmpty = view.findViewById(R.id.ll_record_empty);

    rlKill4 = view.findViewById(R.id.rl_kill_4);
    rlKill5 = view.findViewById(R.id.rl_kill_5);
    rl1v4 = view.findViewById(R.id.rl_1v4);
    rl1v5Layout = view.findViewById(R.id.rl_1v5);

    ivGradeLeft = view.findViewById(R.id.iv_grade_left);
    ivGradeRight = view.findViewById(R.id.iv_grade_right);
    tvGradeLeft = view.findViewById(R.id.tv_grade_left);
    tvGradeRight = view.findViewById(R.id.tv_grade_right);
    tvModelLeft = view.findViewById(R.id.tv_model_left);
    tvModelRight = view.findViewById(R.id.tv_model_right);

    tv1v4Count = view.findViewById(R.id.tv_1v4_count);
    tv1v5Count = view.findViewById(R.id.tv_1v5_count);
    tvKill4Count = view.findViewById(R.id.tv_kill4_count);
    tvKill5Count = view.findViewById(R.id.tv_kill5_count);

    llAllMatch = view.findViewById(R.id.ll_all_match);
    errorUi = view.findViewById(R.id.error_ui);
    llData = view.findViewById(R.id.ll_data);
    llHonor = view.findViewById(R.id.ll_honor);
    llBan = view.findViewById(R.id.ll_ban);
    llRanking = view.findViewById(R.id.ll_ranking);
    llStock = view.findViewById(R.id.ll_stock);
    llFriends = view.findViewById(R.id.ll_friends);
    llAllArms = view.findViewById(R.id.ll_all_arms);



    // getArguments() has to be non-null here. These two reads must come before setupRecyclerViews
    // and setupViewPager, because both of those copy domain and matchModel.
    domain = getArguments().getString("domain");
    matchModel = getArguments().getString("matchModel"); // 当前天梯

    // Sets the level progress bar to rounded ends with zero inclination.
    TempGeneralTabFragment.this.mpvGrade.setIsCorner(true);
    TempGeneralTabFragment.this.mpvGrade.setmInclination(0);

    // 初始化 RecyclerViews
    setupRecyclerViews();
    // 初始化 viewpager
    setupViewPager();
    initListener();

    // The loading state is shown before the request, so the overlay covers the unfilled layout
    // until hideLoading is called.
    showLoading();

    loadMatchData();

  }

  /**
   * 微博分享截图
   */
  public final void shareScreenshot() {
    // The handler is created and registered only once and then reused on later shares.
    if (shareHandler == null) {
      shareHandler = new WbShareHandler(getActivity());
      shareHandler.registerApp();
    }

    // Renders scrollView into a bitmap through ShareUtils and sends it as the single image of a
    // multi-message share.
    Bitmap bitmap = ShareUtils.viewToBitmap(scrollView);
    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
    ImageObject imageObject = new ImageObject();
    imageObject.setImageObject(bitmap);
    weiboMessage.imageObject = imageObject;
    shareHandler.shareMessage(weiboMessage, false);
  }

  @Override
  public void onClick(View v) {
    // Switches to the other of the two pages. The page-change listener then updates the label on
    // tvChange.
    if (v.getId() == R.id.tv_change) {
      if (viewPager.getCurrentItem() == 0) {
        viewPager.setCurrentItem(1);
      } else {
        viewPager.setCurrentItem(0);
      }
    } else if (v.getId() == R.id.rl_1v5) { // 1v5
      // The four hot-type tiles and the all-matches row each build the same ScreenRefreshBean with
      // the current season, matchModel and year. They differ only in the hot type: "1v5", "1v4",
      // "kill5", "kill4", or an empty string for all matches. If no listener is registered,
      // nothing happens.
      if (onRegisterListener != null) {
        ScreenRefreshBean screenRefreshBean = new ScreenRefreshBean();
        screenRefreshBean.setHotType("1v5");
        screenRefreshBean.setSeason(season);
        // 当前天梯
        screenRefreshBean.setMatchModel(matchModel);
        screenRefreshBean.setYear(year);
        onRegisterListener.callBack(screenRefreshBean);
      }
    } else if (v.getId() == R.id.rl_1v4) { // 1v4
      if (onRegisterListener != null) {
        ScreenRefreshBean screenRefreshBean = new ScreenRefreshBean();
        screenRefreshBean.setHotType("1v4");
        screenRefreshBean.setSeason(season);
        screenRefreshBean.setMatchModel(matchModel);
        screenRefreshBean.setYear(year);
        onRegisterListener.callBack(screenRefreshBean);
      }
    } else if (v.getId() == R.id.rl_kill_5) { // kill5

      if (onRegisterListener != null) {
        ScreenRefreshBean screenRefreshBean = new ScreenRefreshBean();
        screenRefreshBean.setHotType("kill5");
        screenRefreshBean.setSeason(season);
        screenRefreshBean.setMatchModel(matchModel);
        screenRefreshBean.setYear(year);
        onRegisterListener.callBack(screenRefreshBean);
      }

    } else if (v.getId() == R.id.rl_kill_4) { //kill4

      if (onRegisterListener != null) {
        ScreenRefreshBean screenRefreshBean = new ScreenRefreshBean();
        screenRefreshBean.setHotType("kill4");
        screenRefreshBean.setSeason(season);
        screenRefreshBean.setMatchModel(matchModel);
        screenRefreshBean.setYear(year);
        onRegisterListener.callBack(screenRefreshBean);
      }

    } else if (v.getId() == R.id.ll_all_match) { // 所有比赛

      if (onRegisterListener != null) {
        ScreenRefreshBean screenRefreshBean = new ScreenRefreshBean();
        screenRefreshBean.setHotType("");
        screenRefreshBean.setSeason(season);
        screenRefreshBean.setMatchModel(matchModel);
        screenRefreshBean.setYear(year);
        onRegisterListener.callBack(screenRefreshBean);
      }

    } else if (v.getId() == R.id.ll_friends) { // 好友
      // Looks up the current user asynchronously. A non-zero result code shows the error toast.
      // Otherwise the friends page opens only when the current user's domain equals the viewed
      // domain, and a different domain shows the same toast.
      presenterService.getCurrentUserBean((ResultCallback<ResultBean>) result -> {
        if (result.getResultCode() != 0) {
          MyToastUtils.showError("\u4ec5\u53ef\u4ee5\u67e5\u770b\u81ea\u5df1\u7684\u597d\u53cb");
        }else {
          if (((UserBean) result.getData()).getDomain().equals(domain)) {
            Router.build("/me/friends/detail")
              .withString("domain", domain)
              .navigation();
          } else {
            MyToastUtils.showError("\u4ec5\u53ef\u4ee5\u67e5\u770b\u81ea\u5df1\u7684\u597d\u53cb");
          }
        }
      });

    } else if (v.getId() == R.id.ll_stock) { // 库存

      // Stock and ranking details need only the viewed domain.
      Router.build("/me/stock/detail")
        .withString("domain", domain)
        .navigation();

    } else if (v.getId() == R.id.ll_ranking) { // 排名

      Router.build("/me/rank/detail")
        .withString("domain", domain)
        .navigation();
    } else if (v.getId() == R.id.ll_ban) { // 封禁

      // The ban route is opened without any arguments, unlike the other detail routes.
      Router.build("/me/ban/detail")
        .navigation();
    } else if (v.getId() == R.id.ll_honor) { // 荣誉

      // Honor and weapon details receive the current filter: matchModel is sent under the key
      // "matchType", together with year and season.
      Router.build("/me/honor/detail")
        .withString("domain", domain)
        .withString("matchType", matchModel)
        .withString("year", year)
        .withString("season", season)
        .navigation();
    } else if (v.getId() == R.id.ll_all_arms) { // 武器统计

      Router.build("/me/arm/detail")
        .withString("domain", domain)
        .withString("matchType", matchModel)
        .withString("year", year)
        .withString("season", season)
        .navigation();
    }
  }

  /**
   * 获取数据重置刷新
   */
  @Override
  public void refreshData(Object obj) {
    // For a filter change, year and season are stored first because loadMatchData and the click
    // routes read these fields. The map adapter gets them as well, match info is reloaded, and the
    // same bean is forwarded to each pager page so every view uses the same period.
    if (obj instanceof UserInfoScreenBean) {
      UserInfoScreenBean screenBean = (UserInfoScreenBean) obj;
      // 重置年份和赛季
      year = screenBean.getYear();
      season = screenBean.getSeason();
      mapAdapter.setYear(year);
      mapAdapter.setSeason(season);

      // 加载数据
      loadMatchData();

      for (BaseFragment baseFragment : fragments) {
        baseFragment.refreshData(screenBean);
      }
    } else if (obj instanceof RxShareBean) { // 分享事件
      // Storage permission is requested before the share dialog opens. If it is granted,
      // ShareDialog opens with scrollView and a click handler that starts shareScreenshot. If it
      // is denied, an error toast is shown.
      PermissionUtils rp = PermissionUtils.permission(new String[]{PermissionConstants.STORAGE});
      rp.callback(new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
          ShareDialog.show(getActivity(), "1", "", "", "", "", scrollView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              shareScreenshot();
            }
          });
        }

        @Override
        public void onDenied() {
          MyToastUtils.showError("\u8bf7\u6253\u5f00\u6743\u9650");
        }
      });
      rp.request();
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  @Override
  public void showLoading() {
    // The inverse of hideLoading: the data container is hidden and the overlay is shown with its
    // loading display.
    llData.setVisibility(View.GONE);
    errorUi.setVisibility(View.VISIBLE);
    errorUi.showLoaging();
  }

  public void bindUserInfo(UserMatchInfoBean matchInfoBean) {
    // If the user part is null, the whole header block is skipped. The match list, counts, maps
    // and weapons below are filled in either case.
    if (matchInfoBean.getUser() != null) {
      // 设置头像
      if (matchInfoBean.getUser().getAvatar_url() != null) {
        // Only a non-null, non-empty avatar URL is loaded, with 1dp rounded corners. Otherwise the
        // image view keeps what it already showed.
        if (!matchInfoBean.getUser().getAvatar_url().isEmpty()) {
          MyGlideUtils.loadCornerImageNullPlace(getContext(), matchInfoBean.getUser().getAvatar_url(), SizeUtils.dp2px(1), ivHeader);
        }
      }

      // 设置名字
      if (matchInfoBean.getUser().getUsername() != null) {
        tvName.setText(matchInfoBean.getUser().getUsername());
      }

      // 设置等级信息
      UserMatchInfoBean.UserBean.PlatLevelInfo levelInfo = matchInfoBean.getUser().getPlat_level_info();
      if (levelInfo != null) {
        if (levelInfo.getOld_level() != null) {
          tvGrade.setText("LV" + levelInfo.getOld_level());
        }
        // Shows exp over the exp needed for the next level; for example, exp 350 and old_level_exp
        // 1000 give "350/1000".
        tvGradeDesc.setText(levelInfo.getExp() + "/" + levelInfo.getOld_level_exp());

        // 经验进度
        if ((levelInfo.getExp() != null) && (!levelInfo.getExp().isEmpty()) && (!levelInfo.getExp().equals("0"))) {
          // A non-empty, non-zero exp draws a filled bar in the accent color on the track color.
          // Both exp strings are parsed with Float.valueOf, which throws NumberFormatException on
          // non-numeric text.
          mpvGrade.setMoreColor(R.color.library_fac751, R.color.library_464d55);

          // The two parts are the filled exp and what remains. For example, exp 350 and
          // old_level_exp 1000 give 350 filled and 650 remaining.
          mpvGrade.setMoreNum(Float.valueOf(levelInfo.getExp()), Float.valueOf(levelInfo.getOld_level_exp()) - Float.valueOf(levelInfo.getExp()));
        } else {
          // A null, empty or "0" exp draws an empty bar as 0 of 100, with both parts in the track
          // color.
          mpvGrade.setMoreColor(R.color.library_464d55, R.color.library_464d55);
          mpvGrade.setMoreNum(0.0f, 100.0f);
        }
      }

      //设置vip
      String vip_level = matchInfoBean.getUser().getVip_level();
      // Levels "1" to "3" share one icon, while "4", "5" and "6" each have their own. A null level
      // or "0" hides the icon. Any other value leaves the icon's visibility and image as they
      // were.
      if (vip_level != null && !vip_level.equals("0")) {
        if (vip_level.equals("1")) {
          ivVip.setVisibility(View.VISIBLE);
          ivVip.setImageResource(R.drawable.me_icon_vip_out);
        } else if (vip_level.equals("2")) {
          ivVip.setVisibility(View.VISIBLE);
          ivVip.setImageResource(R.drawable.me_icon_vip_out);
        } else if (vip_level.equals("3")) {
          ivVip.setVisibility(View.VISIBLE);
          ivVip.setImageResource(R.drawable.me_icon_vip_out);
        } else if (vip_level.equals("4")) {
          ivVip.setVisibility(View.VISIBLE);
          ivVip.setImageResource(R.drawable.me_icon_vip_exper);
        } else if (vip_level.equals("5")) {
          ivVip.setVisibility(View.VISIBLE);
          ivVip.setImageResource(R.drawable.me_icon_vip);
        } else if (vip_level.equals("6")) {
          ivVip.setVisibility(View.VISIBLE);
          ivVip.setImageResource(R.drawable.me_icon_vip_year);
        }
      } else {
        ivVip.setVisibility(View.GONE);
      }

      // 设置优先匹配
      if ((matchInfoBean.getUser().getPriority_status() != null) && (!matchInfoBean.getUser().getPriority_status().equals("0"))) {
        // The priority-matching badge shows for any non-null status other than "0".
        ivFirstMatching.setVisibility(View.VISIBLE);
      } else {
        ivFirstMatching.setVisibility(View.GONE);
      }

      // 高级身份
      String advanced_identity_status = matchInfoBean.getUser().getAdvanced_identity_status();
      if (advanced_identity_status != null && !advanced_identity_status.equals("0")) {
        // Status "1" hides both the text and the icon but still sets the text. "2" shows the blue
        // anchor icon, and any other non-zero value shows the red star icon. A null status or "0"
        // hides both views.
        if (advanced_identity_status.equals("1")) {
          tvIdentity.setVisibility(View.GONE);
          ivIdentity.setVisibility(View.GONE);
          tvIdentity.setText(matchInfoBean.getUser().getAdvanced_identity_desc());
        } else if (advanced_identity_status.equals("2")) {
          // 显示文字和图标
          tvIdentity.setVisibility(View.VISIBLE);
          ivIdentity.setVisibility(View.VISIBLE);
          ivIdentity.setImageResource(R.drawable.library_icon_anchor_blue);
          tvIdentity.setText(matchInfoBean.getUser().getAdvanced_identity_desc());
        } else {
          tvIdentity.setVisibility(View.VISIBLE);
          ivIdentity.setVisibility(View.VISIBLE);
          ivIdentity.setImageResource(R.drawable.library_icon_star_red);
          tvIdentity.setText(matchInfoBean.getUser().getAdvanced_identity_desc());
        }
      } else {
        tvIdentity.setVisibility(View.GONE);
        ivIdentity.setVisibility(View.GONE);
      }

      //显示信誉分
      int credit_status = matchInfoBean.getUser().getEmoji_type();
      // Emoji types 0 to 3 each pick a frame and text color pair, and any other value uses the
      // same style as type 3.
      if (credit_status == 0) {
        tvCreditScore.setBackgroundResource(R.drawable.me_frame_fdd702_tran_10);
        tvCreditScore.setTextColor(getContext().getResources().getColor(R.color.me_fdd702));
      } else if (credit_status == 1) {
        tvCreditScore.setBackgroundResource(R.drawable.me_frame_ff6a3d_tran_10);
        tvCreditScore.setTextColor(getContext().getResources().getColor(R.color.me_ff6a3d));
      } else if (credit_status == 2) {
        tvCreditScore.setBackgroundResource(R.drawable.me_frame_ff473d_tran_10);
        tvCreditScore.setTextColor(getContext().getResources().getColor(R.color.me_ff473d));
      } else if (credit_status == 3) {
        tvCreditScore.setBackgroundResource(R.drawable.me_frame_f0172e_tran_10);
        tvCreditScore.setTextColor(getContext().getResources().getColor(R.color.me_f0172e));
      } else {
        tvCreditScore.setBackgroundResource(R.drawable.me_frame_f0172e_tran_10);
        tvCreditScore.setTextColor(getContext().getResources().getColor(R.color.me_f0172e));
      }
      // The credit text is set after the style in every case.
      tvCreditScore.setText(matchInfoBean.getUser().getCredit2());

      // 根据模块判断当前显示天梯还是优先匹配、csgo段位
      if (matchModel.equals("9") || matchModel.equals("8")) { // 优先匹配

        // csgo 等级信息
        UserMatchInfoBean.UserBean.CSGOLevelInfo levelData = matchInfoBean.getUser().getCsgo_level_data();
        // In match models "9" and "8", the left panel shows the elo-9 level and the right panel
        // the elo-8 level. Each image is loaded only for a non-empty URL, and each number is set
        // only when it is non-null.
        if (levelData != null) {
          if (levelData.getCsgo_elo_9_level() != null) {
            if (levelData.getCsgo_elo_9_level().getUrl() != null) {
              if (!levelData.getCsgo_elo_9_level().getUrl().isEmpty()) {
                MyGlideUtils.loadNormalImageNullPlace(getContext(), levelData.getCsgo_elo_9_level().getUrl(), ivGradeLeft);
              }
            }

            if (levelData.getCsgo_elo_9_level().getElo() != null) {
              tvGradeLeft.setText(levelData.getCsgo_elo_9_level().getElo());
            }
          }

          if (levelData.getCsgo_elo_8_level() != null) {
            if (levelData.getCsgo_elo_8_level().getUrl() != null) {
              if (!levelData.getCsgo_elo_8_level().getUrl().isEmpty()) {
                MyGlideUtils.loadNormalImageNullPlace(getContext(), levelData.getCsgo_elo_8_level().getUrl(), ivGradeRight);
              }
            }

            if (levelData.getCsgo_elo_8_level().getElo() != null) {
              tvGradeRight.setText(levelData.getCsgo_elo_8_level().getElo());
            }
          }

        }

        // The mode labels are set even when the level data is null, in which case the grade panels
        // keep their previous content.
        tvModelLeft.setText("\u4f18\u5148\u5339\u914d");
        tvModelRight.setText("\u4f18\u5148\u5355\u6392");

      } else { // 显示天梯
        // In every other model only the left panel is used: the right label becomes a dash and the
        // right grade text is hidden.
        tvModelLeft.setText("\u5929\u68af\u5339\u914d");
        tvModelRight.setText("\u2014\u2014");
        tvGradeRight.setVisibility(View.GONE);

        // 是否定级赛
        if (matchInfoBean.getUser().getPlacement() != null) {
          // A placement of "0" shows the default ladder icon with the placement label. Otherwise,
          // when data is present, the elo is shown truncated to an integer, so 1523.7 becomes
          // "1523". A null placement leaves the left panel untouched.
          if (matchInfoBean.getUser().getPlacement().equals("0")) {
            ivGradeLeft.setImageResource(R.drawable.library_icon_grade_tianti_default);
            tvGradeLeft.setText("\u5b9a\u7ea7\u8d5b");
          } else if (matchInfoBean.getData() != null) {
            ivGradeLeft.setImageResource(R.drawable.library_icon_grade_tianti_default);
            tvGradeLeft.setText("" + Double.valueOf(matchInfoBean.getData().getElo()).intValue());
          }
        }
      }

    }


    // At most the first five matches are copied into a new list for the adapter; with 8 matches,
    // indices 0 to 4 are shown. A null or empty list shows the empty placeholder, and the adapter
    // keeps its old records.
    List matches = matchInfoBean.getMatch();
    if ((matches != null) && (!matches.isEmpty())) { // 不为空
      List list = new ArrayList<>();
      for (int i = 0; i < matches.size(); i++) {
        if (i < 5) {// 显示5条
          list.add(matches.get(i));
        }
      }
      llRecordEmpty.setVisibility(View.GONE);
      llRecordData.setVisibility(View.VISIBLE);
      matchRecordAdapter.setRecords(list);
      matchRecordAdapter.notifyDataSetChanged();
    } else { // 没有数据
      llRecordEmpty.setVisibility(View.VISIBLE);
      llRecordData.setVisibility(View.GONE);
    }

    // Each count falls back to "0" when it is null, and all four are "0" when the data block is
    // missing.
    if (matchInfoBean.getData() != null) {
      if (matchInfoBean.getData().getEnd_1v4() != null) {
        tv1v4Count.setText(matchInfoBean.getData().getEnd_1v4());
      } else {
        tv1v4Count.setText("0");
      }

      if (matchInfoBean.getData().getEnd_1v5() != null) {
        tv1v5Count.setText(matchInfoBean.getData().getEnd_1v5());
      } else {
        tv1v5Count.setText("0");
      }

      if (matchInfoBean.getData().getKill_5() != null) {
        tvKill5Count.setText(matchInfoBean.getData().getKill_5());
      } else {
        tvKill5Count.setText("0");
      }

      if (matchInfoBean.getData().getKill_4() != null) {
        tvKill4Count.setText(matchInfoBean.getData().getKill_4());
      } else {
        tvKill4Count.setText("0");
      }
    } else {
      tv1v4Count.setText("0");
      tv1v5Count.setText("0");
      tvKill5Count.setText("0");
      tvKill4Count.setText("0");
    }


    List<UserMatchInfoBean.MapBean> maps = matchInfoBean.getMaps();
    // A non-empty map list is shown in the adapter. A null or empty list switches to the empty
    // placeholder.
    if (maps != null && !maps.isEmpty()) {
      // 展示 maps
      llMapEmpty.setVisibility(View.GONE);
      llMapData.setVisibility(View.VISIBLE);
      mapAdapter.setMaps(maps);
      mapAdapter.notifyDataSetChanged();
    } else {
      llMapEmpty.setVisibility(View.VISIBLE);
      llMapData.setVisibility(View.GONE);
    }

    List<WeaponsBean> weapons = matchInfoBean.getWeapons();
    // The weapon list also controls the all-weapons entry row, which is hidden whenever there are
    // no weapons to list.
    if (weapons != null && !weapons.isEmpty()) {
      llAllArms.setVisibility(View.VISIBLE);
      llArmsEmpty.setVisibility(View.GONE);
      llArmsData.setVisibility(View.VISIBLE);
      armsAdapter.setWeapons(weapons);
      armsAdapter.notifyDataSetChanged();
    } else {
      llArmsEmpty.setVisibility(View.VISIBLE);
      llArmsData.setVisibility(View.GONE);
      llAllArms.setVisibility(View.GONE);
    }
  }

  @Override
  public void onError(Throwable e) {
  }
}
