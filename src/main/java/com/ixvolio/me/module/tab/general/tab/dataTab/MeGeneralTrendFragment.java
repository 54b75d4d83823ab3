/*
 * Shows a line chart of one user's Elo, rating or RWS history, and three tappable labels choose
 * which series is drawn. initView wires the views and the injected PresenterService, registers on
 * RxBus and starts the first load. MeGeneralTrendPresenter fetches the data and calls back
 * showMatchInfo, which caches it and draws the selected series. Bus events under tags 1000, 1007
 * and 1023 change the user, the year and season, or the match model, and then reload.
 */
package com.ixvolio.me.module.tab.general.tab.dataTab;

import com.hwangjr.rxbus.RxBus;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.lineChart.LineChartView;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.ScreenRefreshBean;

import java.util.ArrayList;
import java.util.List;

public class MeGeneralTrendFragment extends BaseMvpFragment<MeGeneralTrendPresenter> implements View.OnClickListener, BaseView {
    public TextView ratingText, eloText, rwsText;

    public LineChartView lineChartView;
    public RelativeLayout emptyLayout, lineLayout;

    //0: elo, 1: rating, 2: rws
    public int selectorI = 0;
    /**
     * Filter values passed unchanged to the request. They start empty, are set by the 1007 event
     * and are cleared again when the user changes.
     */
    public String year = "";
    public String season = "";
    public String matchModel = "";
    /**
     * Last record delivered by showMatchInfo. Label clicks redraw from it without a new request;
     * while it is null, a click only changes the highlight and selectorI.
     */
    public UserMatchInfoBean matchInfoData;
    /**
     * Sent as the pid argument of the request. It is read from the fragment arguments and replaced
     * when a 1000 event supplies a new user.
     */
    public String domain;

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_tab_tab_trend;
    }

    public final void initListener() {
        ClickUtils.applyGlobalDebouncing(new TextView[]{ratingText, eloText, rwsText}, 0L, this);
    }

    @Override
    public void initView(View view) {
        // Injection comes first so presenterService is set before any bus event can use it, and
        // the presenter exists before requestData calls it.
        Router.inject(this);
        RxBus.get().register(this);
        mPersenter = new MeGeneralTrendPresenter(this);
        ratingText = (TextView) view.findViewById(R.id.tv_line_rating);
        eloText = (TextView) view.findViewById(R.id.tv_line_elo);
        rwsText = (TextView) view.findViewById(R.id.tv_line_rws);
        lineChartView = (LineChartView) view.findViewById(R.id.lineView);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.rl_line_empty);
        lineLayout = (RelativeLayout) view.findViewById(R.id.rl_line);
        // The listener and chart setup run after findViewById has filled the view fields they use.
        initListener();
        setupChart();
        // getArguments must be non-null and carry domain and matchModel; both are read before the
        // first requestData so the initial request uses them.
        domain = getArguments().getString("domain");
        matchModel = getArguments().getString("matchModel");
        requestData();
    }

    @Override
    public void onDestroyView() {
        // Unregistering stops bus events from reaching handlers that touch views and the presenter
        // after the view is gone.
        RxBus.get().unregister(this);
        super.onDestroyView();
    }

    public final void requestData() {
        mPersenter.loadUserMatchInfo(domain, year, season, matchModel);
    }

    public void showMatchInfo(UserMatchInfoBean data) {
        matchInfoData = data;
        // The chart is shown only when all three series are present, even though only one is
        // drawn. If any series is null, the empty layout replaces the chart whatever selectorI
        // says.
        if (data.getRating() != null && data.getElo() != null && data.getRws() != null) {
            emptyLayout.setVisibility(View.GONE);
            lineLayout.setVisibility(View.VISIBLE);
            // selectorI keeps a choice made before the data arrived. For example, after tapping
            // RWS (selectorI 2), the next load draws the RWS series; only Elo is drawn with isElo
            // true.
            if (selectorI == 0) {
                drawLineChart(data.getElo().getTime(), data.getElo().getData(), true);
            } else if (selectorI == 1) {
                drawLineChart(data.getRating().getTime(), data.getRating().getData(), false);
            } else {
                drawLineChart(data.getRws().getTime(), data.getRws().getData(), false);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            lineLayout.setVisibility(View.GONE);
        }
    }


    @Subscribe(tags = {@Tag("1000")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(Object object) {
        // Asks the injected service for the current user. The reload happens only when the result
        // code is 0 and the user data is non-null.
        presenterService.getCurrentUserBean(new ResultCallback<ResultBean>() {
            @Override
            public void callBack(ResultBean resultBean) {
                if (resultBean.getResultCode() == 0) {
                    UserBean data = (UserBean) resultBean.getData();
                    if (data != null) {
                        domain = data.getDomain();
                        // A new user starts with no year or season filter, while the current match
                        // model is kept.
                        year = "";
                        season = "";
                        mPersenter.loadUserMatchInfo(domain, year, season, matchModel);
                    }
                }
            }
        });
    }

    //获取分析年份和赛季
    @Subscribe(tags = {@Tag("1007")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1007(ScreenRefreshBean bean) {
        // Both filters are replaced together, and the chart reloads with the current domain and
        // match model.
        year = bean.getYear();
        season = bean.getSeason();
        requestData();
    }

    //分析赛事
    @Subscribe(tags = {@Tag("1023")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1007(String matchModel) {
        // Only the match model changes; year and season stay as the last 1007 event set them.
        this.matchModel = matchModel;
        requestData();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View v) {
        // Each branch highlights the tapped label, greys the other two and sets selectorI to the
        // matching index before redrawing.
        int id = v.getId();
        if (id == R.id.tv_line_rating) {
            ratingText.setBackgroundResource(R.drawable.me_shape_blue_13);
            ratingText.setTextColor(getResources().getColor(R.color.library_white));
            eloText.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            eloText.setTextColor(getResources().getColor(R.color.library_999999));
            rwsText.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            rwsText.setTextColor(getResources().getColor(R.color.library_999999));
            selectorI = 1;
            // Redrawing here needs only the chosen series to be non-null, unlike showMatchInfo,
            // which needs all three.
            if (matchInfoData != null && matchInfoData.getRating() != null) {
                drawLineChart(matchInfoData.getRating().getTime(), matchInfoData.getRating().getData(), false);
            }

        } else if (id == R.id.tv_line_elo) {
            ratingText.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            ratingText.setTextColor(getResources().getColor(R.color.library_999999));
            eloText.setBackgroundResource(R.drawable.me_shape_blue_13);
            eloText.setTextColor(getResources().getColor(R.color.library_white));
            rwsText.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            rwsText.setTextColor(getResources().getColor(R.color.library_999999));
            selectorI = 0;
            if (matchInfoData != null && matchInfoData.getElo() != null) {
                drawLineChart(matchInfoData.getElo().getTime(), matchInfoData.getElo().getData(), true);
            }

        } else if (id == R.id.tv_line_rws) {
            ratingText.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            ratingText.setTextColor(getResources().getColor(R.color.library_999999));
            eloText.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            eloText.setTextColor(getResources().getColor(R.color.library_999999));
            rwsText.setBackgroundResource(R.drawable.me_shape_blue_13);
            rwsText.setTextColor(getResources().getColor(R.color.library_white));
            selectorI = 2;
            if(matchInfoData!=null&&matchInfoData.getRws()!=null){
                drawLineChart(matchInfoData.getRws().getTime(), matchInfoData.getRws().getData(), false);
            }

        }
    }

    /**
     * 设置曲线图样式
     */
    public final void setupChart() {
        lineChartView.setShowSeries(false);//是否显示图例
        lineChartView.setTextColor(Color.parseColor("#FFA7A7A7"));//设置文本颜色
        lineChartView.setSericeTextColor(Color.parseColor("#FFA7A7A7"));//设置图例颜色
        lineChartView.setShowMaxMin(false);//设置最大值，最小值显示
        lineChartView.setCanDrag(false);//设置是否可拖动
        lineChartView.setShowSeriesTip(false);//设置是否显示对应刻度的提示
        lineChartView.setCanOnTouch(true);//设置是否可点击
    }




    /**
     * 绘制曲线
     */
    public final void drawLineChart(List<String> time, List<String> data, boolean isElo) {
        // There is one series, so the outer loop runs once and fills a single list of points.
        String[] series = new String[]{"自己"};

        List<String> legend = new ArrayList<String>();

        int numberOfLines = 1;

        ArrayList<List<Float>> list = new ArrayList<List<Float>>();
        for (int i = 0; i < numberOfLines; i++) {

            ArrayList<Float> articles = new ArrayList<>();
            // time must hold at least as many entries as data, because each point takes its label
            // from time at the same index. An entry that does not parse as a number throws
            // NumberFormatException.
            for (int j = 0; j < data.size(); j++) {
                if (isElo) {
                    // Elo values are cut to whole numbers: "1523.7" parses to 1523.7, intValue
                    // gives 1523, and the point becomes 1523.0f; negative values truncate toward
                    // zero.
                    Float val = Double.valueOf(data.get(j)).intValue() + 0f;
                    articles.add((float) val);
                } else {
                    Float val = Float.valueOf(data.get(j));
                    articles.add((float) val);
                }

                // Single quotes are stripped from each label, so "'05" becomes "05".
                legend.add(time.get(j).replace("'", ""));
            }
            list.add(articles);
        }
        lineChartView.initData(series, list, legend);
        lineChartView.showData();

    }

}
