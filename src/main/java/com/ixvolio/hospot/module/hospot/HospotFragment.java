/*
 * Hosts the tabbed hot-spot screen. initView injects presenterService, registers with RxBus,
 * creates a HospotPresenter and asks it for the tab list; the presenter calls back into
 * showLoading, showTabs, onError and hideLoading. showTabs builds one child fragment and one title
 * for each displayable tab, then binds a pager indicator whose tab layout is supplied by
 * presenterService. The same pass writes the shared "mqttSwitch" preference and may start MQTT,
 * and the network listener reads that preference on reconnection. onDestroyView undoes the RxBus
 * and network registrations made in initView.
 */
package com.ixvolio.hospot.module.hospot;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.adapter.MyFragmentPagerAdapter;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.commonlibrary.view.tablayout.ScaleTransitionPagerTitleView;
import com.ixvolio.hospot.R;
import com.ixvolio.hospot.bean.HospotTabBean;
import com.ixvolio.hospot.module.tab.main.MainFragment;
import com.ixvolio.hospot.module.tab.special.SpecialFragment;
import com.ixvolio.hospot.module.tab.video.VideoFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/hospot/fragment")
public class HospotFragment extends BaseMvpFragment<HospotPresenter> implements BaseView {

    public ViewPager viewPager;
    public List<BaseFragment> fragments;
    /**
     * Set only when showTabs meets a displayable tab named "热点"; otherwise it keeps whatever value
     * it held before.
     */
    public MainFragment mainFragment;
    public LinearLayout dataLayout;
    public MyErrorUI errorUi;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    /**
     * Kept in a field so onDestroyView can unregister the same listener instance that initListener
     * registered.
     */
    private NetworkUtils.OnNetworkStatusChangedListener networkListener;

    //取得ViewPager对象
    public static ViewPager getViewPager(HospotFragment fragment) {
        return fragment.viewPager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hospot_fragment;
    }

    @Override
    public void initView(View rootView) {
        // Comes first because the network listener and showTabs both call presenterService.
        Router.inject(this);

        //注册RxBus
        RxBus.get().register(this);

        //创建presenter
        mPersenter = new HospotPresenter(this);

        //获取相关控件
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The two views must be looked up before loadTabs, because the presenter calls showLoading
        // synchronously at the start of loadTabs and that method touches both views.
        dataLayout = (LinearLayout) rootView.findViewById(R.id.ll_data);
        errorUi = (MyErrorUI) rootView.findViewById(R.id.error_ui);

        initListener();

        //请求数据
        mPersenter.loadTabs();
    }

    /**
     * The refresh button on the error view simply reruns loadTabs, which shows the loading state
     * again and rebuilds the tabs on success.
     */
    public final void initListener() {

        //错误界面刷新点击事件
        errorUi.setOnRefreshClick(view -> {
            mPersenter.loadTabs();
        });

        //网络改变注册监听
        networkListener = new NetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {

            }

            // Reconnection happens only when showTabs has stored mqttSwitch as 1 and the MQTT
            // client reports it is not connected. The device code is then fetched, and only a
            // result code of 0 leads to mqttInit with that code as its last argument.
            // Disconnection is ignored.
            @Override
            public void onConnected(NetworkUtils.NetworkType networkType) {
                //mqtt开关已打开
                if (SPUtils.getInstance().getInt("mqttSwitch") == 1) {
                    //若未连接，则需要重连
                    if (!presenterService.mqttIsConnected()) {

                        presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                            @Override
                            public void callBack(ResultBean deviceCodeResult) {
                                if (deviceCodeResult.getResultCode() == 0) {
                                    presenterService.mqttInit(HospotFragment.this, null, null, (String) deviceCodeResult.getData());
                                }
                            }
                        });
                    }
                }
            }
        };
        // Paired with the unregister call in onDestroyView; without that call the listener would
        // outlive the view.
        NetworkUtils.registerNetworkStatusChangedListener(networkListener);
    }

    @Override
    public void showLoading() {
        // Loading, error and empty states all share the same pattern: hide the data layout and
        // show errorUi in the matching mode. Only a non-empty showTabs shows the data layout
        // again.
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);

        //显示加载中
        errorUi.showLoaging();
    }

    @Override
    public void hideLoading() {
        errorUi.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        dataLayout.setVisibility(View.GONE);
        errorUi.setVisibility(View.VISIBLE);

        //显示加载出错
        errorUi.showError();
    }


    /**
     * 显示全部选项卡
     * @param tabBeans
     */
    public void showTabs(List<HospotTabBean> tabBeans) {

        // Both a null and an empty list show the empty state, and no pager or indicator is set up.
        if(tabBeans==null || tabBeans.isEmpty()){
            dataLayout.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);

            errorUi.showEmpty();
        }else {

            dataLayout.setVisibility(View.VISIBLE);
            errorUi.setVisibility(View.GONE);

            // Both lists are rebuilt on every call. The titles list belongs to presenterService
            // and is cleared first, so a reload via the refresh button does not append duplicate
            // titles.
            fragments = new ArrayList<>();
            presenterService.getHospotTitles().clear();

            for (HospotTabBean tabBean : tabBeans) {
                Bundle bundle = new Bundle();

                //先判断该tab是否可以显示
                bundle.putParcelable("hospotTabBean", tabBean);
                // A fragment and a title are added together, so fragments and titles stay
                // index-aligned for the pager adapter. Tabs whose display is not 1 get no page,
                // but they still pass through the "app" and "tournament" checks below. For
                // example, with tabs 热点(display 1), 视频(display 1) and app(id 1, display 0), there
                // are 2 pages and 2 titles, and checkVersion is still called once.
                if (tabBean.getDisplay() == 1) {
                    Fragment fragment;
                    // Tab names choose the page type: "视频" gets a VideoFragment, "热点" gets a
                    // MainFragment (also kept in mainFragment), and every other displayable tab
                    // gets a SpecialFragment. Each page receives its tab bean under the key
                    // "hospotTabBean".
                    if ("视频".equals(tabBean.getName())) {
                        fragment = new VideoFragment();
                        fragment.setArguments(bundle);
                        fragments.add((BaseFragment) fragment);
                    } else if ("热点".equals(tabBean.getName())) {
                        mainFragment = new MainFragment();
                        mainFragment.setArguments(bundle);

                        fragments.add(mainFragment);
                    } else {
                        fragment = new SpecialFragment();
                        fragment.setArguments(bundle);
                        fragments.add((BaseFragment) fragment);

                    }
                    //选项卡名称
                    presenterService.getHospotTitles().add(tabBean.getName());
                }

                //若为app检查更新推送
                if ("app".equals(tabBean.getName()) && tabBean.getId() == 1) {
                    // A tab named "app" with id 1 triggers a version check, and its callback
                    // result is ignored.
                    presenterService.checkVersion(new ResultCallback() {
                        @Override
                        public void callBack(Object o) {

                        }
                    });
                }

                // A "tournament" tab's id sets the mqttSwitch preference that the network listener
                // checks: id 1 stores 1, and any other id stores 0. With id 1, MQTT is started
                // right away only when the stored appPrivacy string equals "8".
                if ("tournament".equals(tabBean.getName())) {
                    if (tabBean.getId() == 1) {
                        SPUtils.getInstance().put("mqttSwitch", 1);


                        //appPrivacy为"8"时才连接
                        if (SPUtils.getInstance().getString("appPrivacy").equals("8")) {
                            presenterService.getDeviceCode(new ResultCallback<ResultBean>() {
                                @Override
                                public void callBack(ResultBean deviceCodeResult) {
                                    if (deviceCodeResult.getResultCode() == 0) {
                                        presenterService.mqttInit(HospotFragment.this, null, null, (String) deviceCodeResult.getData());
                                    }
                                }
                            });
                        }
                    } else {
                        SPUtils.getInstance().put("mqttSwitch", 0);
                    }
                }

            }

            // The adapter gets the same fragments list and the service's titles list, so page i
            // shows the title at index i.
            viewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), getContext(), fragments, presenterService.getHospotTitles()));
            //用于指示选中项卡的指示器
            CommonNavigator commonNavigator = new CommonNavigator(getContext());
            commonNavigator.setAdjustMode(true);

            //设置适配器
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {

                @Override
                public int getCount() {
                    // The count is read from the service's titles list on every call, and a null
                    // list gives 0 tabs.
                    return presenterService.getHospotTitles() == null ? 0 : presenterService.getHospotTitles().size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    //根据通用导航器的接口来进行实现
                    ScaleTransitionPagerTitleView scaleTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                    // index is the pager page index, so the title comes from the same position
                    // that showTabs filled for that page.
                    scaleTransitionPagerTitleView.setText((CharSequence) presenterService.getHospotTitles().get(index));
                    scaleTransitionPagerTitleView.setTextSize(18);
                    scaleTransitionPagerTitleView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
                    scaleTransitionPagerTitleView.setNormalColor(Color.parseColor("#666666"));
                    scaleTransitionPagerTitleView.setSelectedColor(Color.parseColor("#1D1D1D"));
                    // Tapping a title selects the pager page with the same index.
                    scaleTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点击使切换指定页卡
                            getViewPager(HospotFragment.this).setCurrentItem(index);
                        }
                    });
                    return scaleTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // Sizes are given in dp and converted to pixels for the current screen
                    // density. In MODE_EXACTLY the line keeps the fixed 20dp width instead of
                    // following the title width.
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 20));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(4.0f));
                    indicator.setColors(Color.parseColor("#6BAFFF"), Color.parseColor("#9E74FF"), Color.parseColor("#6BAFFF"));

                    return indicator;
                }
            });

            //进行绑定
            presenterService.getHospotTabLayout().setNavigator(commonNavigator);
            // Binding connects ViewPager page changes to the indicator, so swiping moves the
            // highlight. The tab layout comes from presenterService rather than this fragment's
            // own views.
            ViewPagerHelper.bind(presenterService.getHospotTabLayout(), viewPager);
            // The offscreen limit equals the page count, so every page stays alive once created;
            // with 3 pages the limit is 3.
            viewPager.setOffscreenPageLimit(fragments.size());

        }

    }

    /**
     * 接收RxBus标签为1004的消息
     * @param object
     */
    @Subscribe(tags = {@Tag("1004")},thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1004(Object object){
        // Index 2 is the third page in the order showTabs built, which depends on which tabs were
        // displayable.
        viewPager.setCurrentItem(2);
    }

    @Override
    public void onDestroyView() {
        // Reverses both registrations made in initView and initListener before the view is torn
        // down.
        RxBus.get().unregister(this);
        NetworkUtils.unregisterNetworkStatusChangedListener(networkListener);
        super.onDestroyView();
    }



}
