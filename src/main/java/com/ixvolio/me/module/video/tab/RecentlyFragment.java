/*
 * Lists highlight matches in one of two modes, chosen by the "type" argument. Type "0" shows
 * recent matches; any other value shows collected matches with an extra year filter. initView
 * binds the views, builds the adapter and listeners, then starts four presenter requests whose
 * results come back through showCurrentYear, showFilters, showBuildTimes and showMatches. The
 * filter selections and page drive the list requests. Pull-to-refresh, the error view's retry and
 * any filter change reset page to 1 and clear matches, while load-more advances page and keeps
 * them. Loading, empty, login and error states share errorUi, which is shown in place of the list.
 */
package com.ixvolio.me.module.video.tab;

import android.content.DialogInterface;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import com.blankj.utilcode.util.ClickUtils;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.meBean.ScreenTypeBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.view.dialog.ScreenTypeDialog;
import com.ixvolio.commonlibrary.view.errorUi.MyErrorUI;
import com.ixvolio.me.R;
import com.ixvolio.me.adapter.LightMatchAdapter;
import com.ixvolio.me.bean.CreateLightVideoBean;
import com.ixvolio.me.bean.LightMatchBean;
import com.ixvolio.me.bean.LightScreenBean;
import com.ixvolio.me.bean.MyLightMatchBean;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecentlyFragment extends BaseMvpFragment<RecentlyPresenter> implements BaseView, View.OnClickListener {
    /**
     * selectedLight and selectedArm are the filter names sent with each list request. An empty
     * string selects all, matching the empty-named first entries that showFilters adds.
     */
    public String selectedLight = "";
    public String selectedArm ="";
    public String domain;
    public String type;
    /**
     * 1-based page of the next list request. Load-more increments it, and every reset puts it back
     * to 1.
     */
    public int page = 1;
    /**
     * Year filter, sent only in the collected mode. It stays empty until the user's current year
     * arrives or the user picks one.
     */
    public String selectedYear = "";
    /**
     * Dialog options filled by showFilters. lightTypes and armTypes start with an "all" entry;
     * yearTypes has none.
     */
    public List<ScreenTypeBean> lightTypes = new ArrayList<>();
    public List<ScreenTypeBean> armTypes = new ArrayList<>();
    public List<ScreenTypeBean> yearTypes = new ArrayList<>();
    public RecyclerView recyclerView;
    public LinearLayout lightLayout;
    public LinearLayout armsLayout;
    public LinearLayout yearLayout;
    public ImageView refreshIcon;
    public SmartRefreshLayout refreshLayout;
    public MyErrorUI errorUi;
    public ImageView lightArrow;
    public TextView yearText;
    public TextView lightTypeText;
    public TextView armTypeText;
    public TextView matchNumText;
    public ImageView armArrow;
    public ImageView yearArrow;
    /**
     * Matches accumulated across loaded pages, each holding the highlights of its match.
     * showMatches passes this list itself to the adapter when a page is empty, and a copy
     * otherwise.
     */
    public List<MyLightMatchBean> matches = new ArrayList<>();
    public LightMatchAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_recently;
    }

    @Override
    public void initView(View view) {
        // The presenter must exist before initData runs, since every request goes through it.
        mPersenter = new RecentlyPresenter(this);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv);
        lightLayout = (LinearLayout) view.findViewById(R.id.ll_light);
        armsLayout = (LinearLayout) view.findViewById(R.id.ll_arms);
        yearLayout = (LinearLayout) view.findViewById(R.id.ll_year);
        refreshIcon = (ImageView) view.findViewById(R.id.iv_refresh);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refresh);
        errorUi = (MyErrorUI) view.findViewById(R.id.error_ui);
        lightArrow = (ImageView) view.findViewById(R.id.iv_light);
        yearText = (TextView) view.findViewById(R.id.tv_year);
        lightTypeText = (TextView) view.findViewById(R.id.tv_light_type);
        armTypeText = (TextView) view.findViewById(R.id.tv_arm_type);
        matchNumText = (TextView) view.findViewById(R.id.tv_num);
        armArrow = (ImageView) view.findViewById(R.id.iv_arm);
        yearArrow = (ImageView) view.findViewById(R.id.iv_year);
        // The arguments must be present and carry "type" and "domain"; a missing type makes the
        // later type.equals calls throw NullPointerException.
        type = this.getArguments().getString("type");
        domain = this.getArguments().getString("domain");
        // Depends on type having been read just above to decide whether the year filter is shown.
        updateYearVisibility();
        initExtra();
        initRecycler();
        initListener();
        // The loading state is shown before the requests start, so errorUi covers the list until
        // the first list response arrives.
        showLoading();
        initData();
    }

    public final void initExtra() {
    }

    public final void initData() {
        // The four requests run concurrently and may answer in any order. In the collected mode
        // the first loadData goes out with an empty year, and showCurrentYear reloads once the
        // current year is known, so the list can be requested twice.
        mPersenter.loadUserYear(domain);
        mPersenter.loadScreenFilters();
        mPersenter.loadBuildTimes(domain);
        loadData();
    }

    // type "0" lists recent matches; any other type lists collected matches filtered by year
    public final void loadData() {
        if (type.equals("0")){
            // In this mode only the light and arm filters and the page are sent; selectedYear is
            // ignored.
            mPersenter.loadMatches(selectedLight,selectedArm ,page);
        }else {
            mPersenter.loadFilteredMatches(selectedLight,selectedArm ,selectedYear, page);
        }
    }

    public final void initListener() {
        // A 500 ms global debounce routes taps on these four views to onClick and drops rapid
        // repeat taps.
        ClickUtils.applyGlobalDebouncing(new View[]{lightLayout, armsLayout, yearLayout, refreshIcon}, 500L, this);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                // Clearing matches before the reload makes showMatches rebuild the list from page
                // 1 instead of merging into old pages.
                page = 1;
                matches.clear();
                loadData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                // matches is kept, so showMatches appends the next page's matches and merges their
                // highlights into the existing entries.
                page++;
                loadData();
            }
        });
        errorUi.setOnRefreshClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry on the error view resets paging the same way pull-to-refresh does.
                page = 1;
                matches.clear();
                loadData();
            }
        });
    }

    public final void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new LightMatchAdapter(getContext());
        // The adapter receives the domain read in initView, so initRecycler has to run after the
        // arguments are read.
        adapter.setDomain(domain);
        recyclerView.setAdapter(adapter);
    }

    public final void updateYearVisibility() {
        // The year filter applies only to the collected mode, so it is hidden for type "0".
        if (type.equals("0")) {
            yearLayout.setVisibility(View.GONE);
        } else {
            yearLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_refresh) {
            // Spins the icon one full turn around its center over 500 ms while only the
            // build-times count is reloaded; the match list is left untouched.
            Animation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                    0.5f);
            animation.setDuration(500);
            refreshIcon.startAnimation(animation);
            mPersenter.loadBuildTimes(domain);
        } else if (id == R.id.ll_light) {
            // The dialog shows lightTypes with the current selection marked. Picking an entry
            // stores its name as the filter, shows its desc as the label and reloads from page 1.
            // The arrow rotates when the dialog shows and rotates back when it is dismissed.
            ScreenTypeDialog.show(getActivity(), lightTypes, selectedLight,new ItemClickListener<ScreenTypeBean>() {
                        @Override
                        public void onItemClick(int position, ScreenTypeBean res) {
                            if (lightTypes == null) {
                                return;
                            }
                            selectedLight = res.getName();
                            lightTypeText.setText(res.getDesc());
                            matches.clear();
                            page = 1;
                            loadData();
                        }

                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RotateUtils.rotateArrow(lightArrow, false);
                        }
                    }, new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            RotateUtils.rotateArrow(lightArrow, true);
                        }
                    }
            );
        } else if (id == R.id.ll_arms) {
            // Same flow as the light filter, applied to armTypes, selectedArm and armArrow.
            ScreenTypeDialog.show(getActivity(), armTypes, selectedArm,new ItemClickListener<ScreenTypeBean>() {
                        @Override
                        public void onItemClick(int position, ScreenTypeBean res) {
                            if (lightTypes == null) {
                                return;
                            }
                            selectedArm = res.getName();
                            armTypeText.setText(res.getDesc());
                            matches.clear();
                            page = 1;
                            loadData();
                        }

                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RotateUtils.rotateArrow(armArrow, false);
                        }
                    }, new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            RotateUtils.rotateArrow(armArrow, true);
                        }
                    }
            );
        } else if (id == R.id.ll_year) {
            // Same flow for the year. It changes the list only in the collected mode, because
            // loadData sends selectedYear only there.
            ScreenTypeDialog.show(getActivity(), yearTypes, selectedYear,new ItemClickListener<ScreenTypeBean>() {
                        @Override
                        public void onItemClick(int position, ScreenTypeBean res) {
                            if (lightTypes == null) {
                                return;
                            }
                            selectedYear = res.getName();
                            yearText.setText(res.getDesc());
                            matches.clear();
                            page = 1;
                            loadData();
                        }

                    }, new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            RotateUtils.rotateArrow(yearArrow, false);
                        }
                    }, new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            RotateUtils.rotateArrow(yearArrow, true);
                        }
                    }
            );
        }
    }
    @Override
    public void onError(Throwable errorMsg) {
        // A null argument shows the login state; the presenters pass null on non-success responses
        // and on collected-list request errors. A Throwable, passed on recent-list request errors,
        // shows the generic error state. Both cases hide the list.
        if (errorMsg == null) {
            recyclerView.setVisibility(View.GONE);
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showLogin();
        } else {
            errorUi.setVisibility(View.VISIBLE);
            errorUi.showError();
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading() {
        errorUi.setVisibility(View.VISIBLE);
        errorUi.showLoaging();
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        // Only ends the loading indicator. Whether errorUi or the list stays visible is decided by
        // showMatches or onError.
        errorUi.hideLoading();
    }

    public void showMatches(List<LightMatchBean> matchBeans) {
        // A null or empty page, such as one past the last page, adds nothing, and the adapter is
        // refreshed with the matches already held.
        if (matchBeans ==null||matchBeans.isEmpty()){
            adapter.setMatchList(matches);
            adapter.notifyDataSetChanged();
        }else {
            List<MyLightMatchBean> myLightMatchBeans = new ArrayList<>();
            for (LightMatchBean matchBean : matchBeans) {
                // Each highlight becomes a match entry by copying its match-level fields; the
                // entry's highlight list is filled in the loop below.
                MyLightMatchBean myLightMatchBean = new MyLightMatchBean();
                myLightMatchBean.setMatch_code(matchBean.getMatch_code());
                myLightMatchBean.setIs_win(matchBean.getIs_win());
                myLightMatchBean.setStart_time(matchBean.getStart_time());
                myLightMatchBean.setEnd_time(matchBean.getEnd_time());
                myLightMatchBean.setGroup1_all_score(matchBean.getGroup1_all_score());
                myLightMatchBean.setGroup2_all_score(matchBean.getGroup2_all_score());
                myLightMatchBean.setMatch_type(matchBean.getMatch_type());
                myLightMatchBean.setMap(matchBean.getMap());
                myLightMatchBean.setPlacement(matchBean.getPlacement());
                myLightMatchBean.setLevel_url(matchBean.getLevel_url());
                myLightMatchBean.setChange_elo(matchBean.getChange_elo());
                myLightMatchBean.setOrigin_elo(matchBean.getOrigin_elo());
                // contains relies on MyLightMatchBean.equals, so that method decides whether a
                // second highlight of the same match adds another entry.
                if (!matches.contains(myLightMatchBean)){
                    matches.add(myLightMatchBean);
                }
            }
            // group the loaded highlights under their match by match code, after the rounds of
            // the pages already loaded
            for (MyLightMatchBean match : matches) {
                List<LightMatchBean> bean = new ArrayList<>();
                if (match.getList() != null) {
                    bean.addAll(match.getList());
                }
                // Example: if matches holds entry A with list [A1] and the page brings A2 and B1,
                // entry A becomes [A1, A2] and the new entry B gets [B1].
                for (LightMatchBean lightMatchBean : matchBeans) {
                    if (match.getMatch_code().equals(lightMatchBean.getMatch_code())) {
                        bean.add(lightMatchBean);
                    }
                }
                match.setList(bean);
            }
            // A separate list goes to the adapter, so clearing matches on a reset leaves this one
            // unchanged.
            myLightMatchBeans.addAll(matches);
            adapter.setMatchList(myLightMatchBeans);
            adapter.notifyDataSetChanged();
        }
        // The empty-state text depends on the mode. A non-empty list hides errorUi, including any
        // loading state it was showing.
        if (matches.isEmpty()) {
            if (type.equals("0")){
                errorUi.showEmpty("暂无高光时刻可以生成","快去登录平台打出精彩操作吧～");
            }else {
                errorUi.showEmpty("暂无收藏比赛");
            }
            errorUi.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            errorUi.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The label is only filled while it is empty, and it prefers an existing selectedYear.
     * selectedYear takes the server's current year only while it is empty, and the collected
     * list is then reloaded with that year.
     */
    public void showCurrentYear(UserMatchInfoBean auth) {
        // A null result changes nothing.
        if (auth != null) {
            if (selectedYear!=null&&!selectedYear.isEmpty()){
                if (yearText.getText().toString().isEmpty()){
                    yearText.setText(selectedYear);
                }
            }else {
                selectedYear = auth.getCurrent_year();
                yearText.setText(selectedYear);
                if (!type.equals("0")) {
                    matches.clear();
                    page = 1;
                    loadData();
                }
            }
        }
    }

    public void finishRefreshing() {
        // Stops both the load-more and the refresh indicator, whichever one started the request;
        // the list requests call this on completion.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
    }

    public void showFilters(LightScreenBean auth) {
        if (auth != null) {
            // Each call appends to the option lists without clearing them; initData requests the
            // filters once.
            lightTypes.add(new ScreenTypeBean("", "全部高光"));
            // This local list shadows the type field, but only inside this method.
            List<String> type = auth.getType();
            if (type!=null&&!type.isEmpty()){
                for (String s : type) {
                    // Server light types are matched in either letter case and stored under
                    // upper-case names, and any other value is dropped. For example, "4k" becomes
                    // name "4K" with the label "4杀".
                    if (s.equals("1V4")||s.equals("1v4")) {
                        lightTypes.add(new ScreenTypeBean("1V4", "1V4"));
                    } else if (s.equals("1V5")||s.equals("1v5")) {
                        lightTypes.add(new ScreenTypeBean("1V5", "1V5"));
                    } else if (s.equals("4K")||s.equals("4k")) {
                        lightTypes.add(new ScreenTypeBean("4K", "4杀"));
                    } else if (s.equals("5K")||s.equals("5k")) {
                        lightTypes.add(new ScreenTypeBean("5K", "5杀"));
                    }
                }
            }
            armTypes.add(new ScreenTypeBean("", "全部枪械"));
            List<String> weapon = auth.getWeapon();
            if (weapon !=null&&!weapon.isEmpty()){
                for (String s : weapon) {
                    // Each weapon is used as both the name and the label.
                    ScreenTypeBean bean = new ScreenTypeBean(s, s);
                    armTypes.add(bean);
                }
            }
            List<String> year = auth.getYear();
            if (year !=null&&!year.isEmpty()){
                // Reverses the server's list in place, so a year list [a, b, c] is offered as c,
                // b, a.
                Collections.reverse(year);
                for (String s : year) {
                    ScreenTypeBean bean = new ScreenTypeBean(s, s);
                    yearTypes.add(bean);
                }
            }
        }
    }

    public void showBuildTimes(CreateLightVideoBean auth) {
        // Concatenating with "" produces a String, so setText(CharSequence) is called rather than
        // the int overload, which treats its argument as a resource id.
        matchNumText.setText(auth.getHighlight_build_times()+"");
    }

}
