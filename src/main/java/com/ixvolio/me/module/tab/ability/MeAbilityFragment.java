/*
 * Shows a player's ability tab: a line chart that switches among rating, Elo and RWS series, four
 * percentage bars for maps and weapons, and a season picker. initView finds the views, styles the
 * bars, wires the click listeners and reads the "domain" argument. onClick restyles the three tabs
 * so the tapped one is highlighted, then feeds the matching series from matchInfo into showChart,
 * which parses the strings into floats for LineChartView. Picking a season stores year and season,
 * updates the label and asks the presenter to reload with domain. matchInfo must be set before any
 * tab or season click, because onClick reads it without a null check.
 */
package com.ixvolio.me.module.tab.ability;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.meBean.SeasonBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.MyPercentageView;
import com.ixvolio.commonlibrary.view.dialog.ListDialog;
import com.ixvolio.commonlibrary.view.lineChart.LineChartView;
import com.ixvolio.me.R;

import java.util.ArrayList;
import java.util.List;

public class MeAbilityFragment extends BaseMvpFragment<MeAbilityPresenter> implements View.OnClickListener, BaseView {
    public LineChartView lineChart;
    public TextView ratingTab, eloTab, rwsTab, matchDataText;
    public ImageView seasonArrow;
    /**
     * The four bars get identical corner, inclination and colour settings in initView, so a new
     * bar needs all three calls to match them.
     */
    public MyPercentageView winMapView, loseMapView, commonArmsView, rareArmsView;
    public LinearLayout seasonLayout;

    //成员变量
    public String domain = "";//查询数据的ID
    /**
     * year and season start empty and hold the last season picked; both go to ListDialog as the
     * current selection and to loadMatchAbility as query arguments.
     */
    public String year = "";
    public String season = "";
    /**
     * Source of the three chart series and the season list; every onClick branch dereferences it,
     * so it must be non-null before the user can click.
     */
    public UserMatchInfoBean matchInfo;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_ability;
    }

    @Override
    public void initView(View view) {
        // The presenter is created first so that mPersenter exists before any season pick can call
        // loadMatchAbility.
        mPersenter = new MeAbilityPresenter(this);

        lineChart = view.findViewById(R.id.lineView);
        ratingTab = view.findViewById(R.id.tv_line_rating);
        eloTab = view.findViewById(R.id.tv_line_elo);
        rwsTab = view.findViewById(R.id.tv_line_rws);
        ImageView killOneIV = view.findViewById(R.id.iv_kill_one);
        ImageView killTwoIV = view.findViewById(R.id.iv_kill_two);
        ImageView killThreeIV = view.findViewById(R.id.iv_kill_three);
        ImageView killFourIV = view.findViewById(R.id.iv_kill_four);
        ImageView killFiveIV = view.findViewById(R.id.iv_kill_five);
        ImageView vOneIV = view.findViewById(R.id.iv_v_one);
        ImageView vTwoIV = view.findViewById(R.id.iv_v_two);
        ImageView vThreeIV = view.findViewById(R.id.iv_v_three);
        ImageView vFourIV = view.findViewById(R.id.iv_v_four);
        ImageView vFiveIV = view.findViewById(R.id.iv_v_five);
        ImageView firstKillIV = view.findViewById(R.id.iv_first_kill);
        ImageView awpKillIV = view.findViewById(R.id.iv_awp_kill);
        TextView killOneTV = view.findViewById(R.id.tv_kill_one);
        TextView killTwoTV = view.findViewById(R.id.tv_kill_two);
        TextView killThreeTV = view.findViewById(R.id.tv_kill_three);
        TextView killFourTV = view.findViewById(R.id.tv_kill_four);
        TextView killFiveTV = view.findViewById(R.id.tv_kill_five);
        TextView vOneTV = view.findViewById(R.id.tv_v_one);
        TextView vTwoTV = view.findViewById(R.id.tv_v_two);
        TextView vThreeTV = view.findViewById(R.id.tv_v_three);
        TextView vFourTV = view.findViewById(R.id.tv_v_four);
        TextView vFiveTV = view.findViewById(R.id.tv_v_five);
        TextView firstKillTV = view.findViewById(R.id.tv_first_kill);
        TextView awpKillTV = view.findViewById(R.id.tv_awp_kill);
        matchDataText = view.findViewById(R.id.tv_match_data);
        RelativeLayout lineEmptyView = view.findViewById(R.id.rl_line_empty);
        seasonArrow = view.findViewById(R.id.iv_season);
        RelativeLayout rlLine = view.findViewById(R.id.rl_line);
        ImageView rateMapWinIV = view.findViewById(R.id.iv_map_win);
        RelativeLayout rlRateMapWin = view.findViewById(R.id.rl_win_map);
        RelativeLayout rlMapLose = view.findViewById(R.id.rl_lost_map);
        RelativeLayout rlCommonArms = view.findViewById(R.id.rl_common_arms);
        RelativeLayout rlHighArms = view.findViewById(R.id.rl_rare_arms);
        ImageView commonArmsIV = view.findViewById(R.id.iv_common_arms);
        ImageView highArmsIV = view.findViewById(R.id.iv_rate_arms);
        winMapView = view.findViewById(R.id.mpv_win_map);
        loseMapView = view.findViewById(R.id.mpv_lose_map);
        commonArmsView = view.findViewById(R.id.mpv_common_arms);
        rareArmsView = view.findViewById(R.id.mpv_rare_arms);
        LinearLayout mapDataLayout = view.findViewById(R.id.ll_map_data);
        RelativeLayout mapEmptyView = view.findViewById(R.id.rl_map_empty);
        TextView mapWinNameTV = view.findViewById(R.id.tv_name_map_win);
        TextView mapWinRateTV = view.findViewById(R.id.tv_rate_map_win);
        TextView commonNameTV = view.findViewById(R.id.tv_name_common_arms);
        TextView commonRateTV = view.findViewById(R.id.tv_rate_common_arms);
        TextView mapLoseNameTV = view.findViewById(R.id.tv_name_map_lose);
        TextView mapLoseRateTV = view.findViewById(R.id.tv_rate_map_lose);
        TextView rareNameTV = view.findViewById(R.id.tv_name_rare_arms);
        TextView rareRateTV = view.findViewById(R.id.tv_rate_rare_arms);
        seasonLayout = view.findViewById(R.id.ll_season);

        //百分比条样式：开启圆角，红色进度，灰色背景
        winMapView.setIsCorner(true);// 设置圆角开启
        winMapView.setmInclination(0);
        winMapView.setMoreColor(R.color.library_red, R.color.library_767676);
        loseMapView.setIsCorner(true);// 设置圆角开启
        loseMapView.setmInclination(0);
        loseMapView.setMoreColor(R.color.library_red, R.color.library_767676);
        commonArmsView.setIsCorner(true);// 设置圆角开启
        commonArmsView.setmInclination(0);
        commonArmsView.setMoreColor(R.color.library_red, R.color.library_767676);
        rareArmsView.setIsCorner(true);// 设置圆角开启
        rareArmsView.setmInclination(0);
        rareArmsView.setMoreColor(R.color.library_red, R.color.library_767676);

        // Must run after the findViewById calls, since it dereferences ratingTab, eloTab, rwsTab
        // and seasonLayout and would throw on null fields.
        initListener();

        // getArguments() must return a bundle, or this throws; if the "domain" key is absent,
        // domain becomes null instead of keeping its "" default.
        domain = getArguments().getString("domain");
    }

    /**
     * All four views share this fragment as listener, and onClick tells them apart by view id.
     */
    public final void initListener() {
        ratingTab.setOnClickListener(this);
        eloTab.setOnClickListener(this);
        rwsTab.setOnClickListener(this);
        //赛季选择，500ms 内防重复点击
        ClickUtils.applyGlobalDebouncing(new View[]{seasonLayout}, 500L, this);
    }

    @Override
    public void onClick(View view) {
        // Ids that match no branch fall through and do nothing.
        int viewID = view.getId();
        // Each tab branch gives the tapped tab the blue shape and white text and resets the other
        // two to the gray frame and 999999 text, so exactly one tab looks selected.
        if (viewID == R.id.tv_line_rating) {
            ratingTab.setBackgroundResource(R.drawable.me_shape_blue_13);
            ratingTab.setTextColor(getResources().getColor(R.color.library_white));
            eloTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            eloTab.setTextColor(getResources().getColor(R.color.library_999999));
            rwsTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            rwsTab.setTextColor(getResources().getColor(R.color.library_999999));
            // If the series is null the tabs are already restyled but the chart keeps whatever it
            // last showed; rating passes isINT false, so decimals are kept.
            if (matchInfo.getRating() != null) showChart(matchInfo.getRating().getTime(), matchInfo.getRating().getData(), false);
        } else if (viewID == R.id.tv_line_elo) {
            ratingTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            ratingTab.setTextColor(getResources().getColor(R.color.library_999999));
            eloTab.setBackgroundResource(R.drawable.me_shape_blue_13);
            eloTab.setTextColor(getResources().getColor(R.color.library_white));
            rwsTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            rwsTab.setTextColor(getResources().getColor(R.color.library_999999));
            // Elo is the only series drawn with isINT true, so its values are cut to whole numbers
            // before plotting.
            if (matchInfo.getElo() != null) showChart(matchInfo.getElo().getTime(), matchInfo.getElo().getData(), true);
        } else if (viewID == R.id.tv_line_rws) {
            ratingTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            ratingTab.setTextColor(getResources().getColor(R.color.library_999999));
            eloTab.setBackgroundResource(R.drawable.me_frame_gray_white_13);
            eloTab.setTextColor(getResources().getColor(R.color.library_999999));
            rwsTab.setBackgroundResource(R.drawable.me_shape_blue_13);
            rwsTab.setTextColor(getResources().getColor(R.color.library_white));
            if (matchInfo.getRws() != null) showChart(matchInfo.getRws().getTime(), matchInfo.getRws().getData(), false);
        } else if (viewID == R.id.ll_season) {
            // The dialog gets the season list, the current year and season as selection, an item
            // callback, and two dialog callbacks that rotate seasonArrow with false and true
            // respectively.
            ListDialog.show(getActivity(), matchInfo.getSeason(), year, season, (ItemClickListener<SeasonBean>) (position, value) -> {
                year = value.getYear();
                season = value.getSeason();
                // The label is the year, the character 年, then the season name, joined with no
                // spaces.
                matchDataText.setText(value.getYear() + "年" + value.getSeason_name());
                // Reloads with the year and season just stored, so a later dialog opens with this
                // pick preselected.
                mPersenter.loadMatchAbility(domain, year, season);
            }, dialog -> RotateUtils.rotateArrow(seasonArrow, false), dialog -> RotateUtils.rotateArrow(seasonArrow, true));
        }
    }

    /**
     * Builds one series named "自己" whose x labels are timeList and whose y values are dataList
     * parsed in order; a non-numeric or null entry makes the parse throw.
     */
    public final void showChart(List<String> timeList, List<String> dataList, boolean isINT) {
        String[] names = new String[]{"自己"};
        List<String> x = new ArrayList<>();
        x.addAll(timeList);//set x asix
        List<List<Float>> allY = new ArrayList<>();
        // names has one entry, so this loop runs once and allY ends up holding a single list.
        for (int i = 0; i < names.length; i++) {
            List<Float> y = new ArrayList<>();
            for (int j = 0; j < dataList.size(); j++) {
                if (isINT) {
                    //取整后显示
                    y.add(Double.valueOf(Double.valueOf(dataList.get(j))).intValue() * 1.0f);
                } else {
                    y.add(Float.valueOf(dataList.get(j)));
                }
            }
            allY.add(y);
        }
        // initData loads names, series and labels before showData draws them, and each call
        // replaces the chart's previous series.
        lineChart.initData(names, allY, x);
        lineChart.showData();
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
}
