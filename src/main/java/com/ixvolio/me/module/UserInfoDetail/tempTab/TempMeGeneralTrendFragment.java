/*
 * Draws one line chart of elo, rating or rws history for a single match mode, taken from the
 * "domain" and "matchModel" arguments. initView sets up the three metric buttons and the chart,
 * then loads through TempMeGeneralTrendPresenter. bindMatchInfo stores the result and draws
 * whichever metric selectedMetric names. A button click restyles the buttons, updates
 * selectedMetric and redraws from the stored data, and refreshData reloads with a new year and
 * season.
 */
package com.ixvolio.me.module.UserInfoDetail.tempTab;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.view.lineChart.LineChartView;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.UserInfoScreenBean;

import java.util.ArrayList;
import java.util.List;

public class TempMeGeneralTrendFragment extends BaseMvpFragment<TempMeGeneralTrendPresenter> implements BaseView, View.OnClickListener {

    public TextView ratingTab;
    public TextView eloTab;
    public TextView rwsTab;
    public LineChartView lineChart;
    public RelativeLayout emptyLayout;
    public RelativeLayout chartLayout;
    /**
     * year and season start empty and change only through refreshData.
     */
    public String year = "";
    public String season = "";
    public String domain;
    public String matchModel = "";
    public UserMatchInfoBean matchInfo;
    public int selectedMetric = 0;  // 0=elo, 1=rating, 2=rws

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_tab_tab_trend;
    }

    @Override
    public void initView(View view) {
        Router.inject(this);
        mPersenter = new TempMeGeneralTrendPresenter(this);
        ratingTab = view.findViewById(R.id.tv_line_rating);
        eloTab = view.findViewById(R.id.tv_line_elo);
        rwsTab = view.findViewById(R.id.tv_line_rws);
        lineChart = view.findViewById(R.id.lineView);
        emptyLayout = view.findViewById(R.id.rl_line_empty);
        chartLayout = view.findViewById(R.id.rl_line);
        initListener();
        // Listener and chart settings are in place before loadData, so a fast result is drawn with
        // the configured chart.
        initChart();
        domain = getArguments().getString("domain");
        // domain and matchModel stay fixed for the fragment's life; only year and season vary
        // between loads.
        matchModel = getArguments().getString("matchModel");
        loadData();
    }

    public final void loadData() {
        // matchModel goes in as the fourth argument of the request.
        mPersenter.loadMatchInfo(domain, year, season, matchModel);
    }

    public final void initChart() {
        lineChart.setShowSeries(false);
        lineChart.setTextColor(Color.parseColor("#FFA7A7A7"));
        lineChart.setSericeTextColor(Color.parseColor("#FFA7A7A7"));
        lineChart.setShowMaxMin(false);
        lineChart.setCanDrag(false);
        lineChart.setShowSeriesTip(false);
        lineChart.setCanOnTouch(true);
    }

    public final void initListener() {
        ClickUtils.applyGlobalDebouncing(new View[]{ratingTab, eloTab, rwsTab}, 0L, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_line_rating) {
            ratingTab.setBackgroundResource(R.drawable.me_shape_blue_13);
            ratingTab.setTextColor(getResources().getColor(R.color.library_white));
            eloTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            eloTab.setTextColor(getResources().getColor(R.color.library_999999));
            rwsTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            rwsTab.setTextColor(getResources().getColor(R.color.library_999999));
            selectedMetric = 1;
            // Before any data has arrived, only the styling and selectedMetric change;
            // bindMatchInfo later draws the chosen metric.
            if (matchInfo != null && matchInfo.getRating() != null){
                showChart(matchInfo.getRating().getTime(), matchInfo.getRating().getData(), false);
            }
        } else if (id == R.id.tv_line_elo) {
            ratingTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            ratingTab.setTextColor(getResources().getColor(R.color.library_999999));
            eloTab.setBackgroundResource(R.drawable.me_shape_blue_13);
            eloTab.setTextColor(getResources().getColor(R.color.library_white));
            rwsTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            rwsTab.setTextColor(getResources().getColor(R.color.library_999999));
            selectedMetric = 0;
            if (matchInfo != null && matchInfo.getElo() != null){
                showChart(matchInfo.getElo().getTime(), matchInfo.getElo().getData(), true);
            }
        } else if (id == R.id.tv_line_rws) {
            ratingTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            ratingTab.setTextColor(getResources().getColor(R.color.library_999999));
            eloTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            eloTab.setTextColor(getResources().getColor(R.color.library_999999));
            rwsTab.setBackgroundResource(R.drawable.me_shape_blue_13);
            rwsTab.setTextColor(getResources().getColor(R.color.library_white));
            selectedMetric = 2;
            if (matchInfo != null && matchInfo.getRws() != null){
                showChart(matchInfo.getRws().getTime(), matchInfo.getRws().getData(), false);
            }
        }
    }

    /**
     * Builds one series labelled "自己", with one x label per value and single quotes stripped from
     * the labels ("'12'" becomes "12"). When isInteger is set, values are cut toward zero, so
     * "1523.7" plots as 1523.0; otherwise they are parsed as floats, so "1.05" plots as 1.05. time
     * needs at least values.size() entries, and a value that is not a number throws
     * NumberFormatException.
     */
    public final void showChart(List<String> time, List<String> values, boolean isInteger) {
        String[] stLegend = new String[1];
        stLegend[0] = "自己";
        List<String> dayList = new ArrayList<>();
        List<List<Float>> listOfLists = new ArrayList<>();
        // Runs once; the chart takes a list of series, and only one series is drawn.
        for (int i = 0; i < 1; i++) {
            List<Float> dataList = new ArrayList<>();
            for (int j = 0; j < values.size(); j++) {
                if (isInteger) {
                    dataList.add((float) Double.valueOf(values.get(j)).intValue());
                }else {
                    dataList.add(Float.valueOf(values.get(j)));
                }
                dayList.add(time.get(j).replace("'", ""));
            }
            listOfLists.add(dataList);
        }
        lineChart.initData(stLegend, listOfLists, dayList);
        lineChart.showData();
    }

    @Override
    public void refreshData(Object o) {
        super.refreshData(o);
        // Other object types are ignored. Only year and season are taken from the bean, and domain
        // and matchModel keep their argument values.
        if (o instanceof UserInfoScreenBean){
            UserInfoScreenBean screenBean = (UserInfoScreenBean) o;
            year = screenBean.getYear();
            season = screenBean.getSeason();
            loadData();
        }
    }

    public void bindMatchInfo(UserMatchInfoBean data) {
        matchInfo = data;
        // The chart appears only when all three series are present. If any one is missing, the
        // empty layout is shown, even when the selected metric has data.
        if (matchInfo.getRating() != null && matchInfo.getElo() != null && matchInfo.getRws() != null) {
            emptyLayout.setVisibility(View.GONE);
            chartLayout.setVisibility(View.VISIBLE);
            if (selectedMetric == 1) {
                showChart(matchInfo.getRating().getTime(), matchInfo.getRating().getData(), false);
            } else if (selectedMetric == 0) {
                showChart(matchInfo.getElo().getTime(), matchInfo.getElo().getData(), true);
            } else {
                showChart(matchInfo.getRws().getTime(), matchInfo.getRws().getData(), false);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            chartLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(Throwable throwable) {}

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
}
