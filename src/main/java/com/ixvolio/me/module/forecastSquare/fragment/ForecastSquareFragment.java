/*
 * Shows a paged, vertically scrolling list of forecasts, filtered by a type argument and a
 * category. initView picks the type and status filters from the "forecastType" argument, builds
 * the list, then requests page 1 through ForecastSquarePresenter. The presenter calls back
 * showForecasts, hideLoading or onError. Pulling up raises page and fetches again, and each page
 * is appended to forecastList; a failed fetch rolls page back. A "1027" bus event carrying a
 * different category id clears the list and restarts at page 1.
 */
package com.ixvolio.me.module.forecastSquare.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.thread.EventThread;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.blankj.utilcode.util.GsonUtils;
import com.ixvolio.commonlibrary.adapter.ForecastAdapter;
import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.componentBean.forecastBean.ForecastBean;
import com.ixvolio.me.R;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ForecastSquareFragment extends BaseMvpFragment<ForecastSquarePresenter> implements BaseView {

    public RecyclerView recyclerView;
    public SmartRefreshLayout refreshLayout;
    public ForecastAdapter adapter;
    /**
     * Holds every page loaded so far for the current category; the adapter is handed this same
     * list after each page arrives.
     */
    public List<ForecastBean> forecastList = new ArrayList<>();
    /**
     * One-based number of the last requested page; it is raised before a load-more fetch and
     * lowered again by onError if that fetch throws.
     */
    public int page = 1;

    /**
     * Query filters sent with every fetch; initView sets type and status once from the argument,
     * and only the bus event replaces categoryId.
     */
    public String filterType = "";
    public String filterStatus = "";
    public String categoryId = "1";

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_forecast_square;
    }

    @Override
    public void initView(View _view) {
        // The presenter must exist before loadForecasts runs at the end of this method.
        mPersenter = new ForecastSquarePresenter(this);
        recyclerView = _view.findViewById(R.id.rv);
        refreshLayout = _view.findViewById(R.id.refresh);
        // Argument "0" sends no type or status filter, "1" sends type "1" and status "1", and any
        // other value sends type "" with status "0"; for example "2" yields ("", "0").
        String type = getArguments().getString("forecastType");
        if (type.equals("0")) {
            filterType = "";
            filterStatus = "";
        } else if (type.equals("1")) {
            filterType = "1";
            filterStatus = "1";
        } else {
            filterType = "";
            filterStatus = "0";
        }
        // setupList must run before the first fetch because showForecasts writes through adapter.
        setupList();
        loadForecasts();
    }

    /**
     * Appends a fetched page to the accumulated list and redraws it; a null or empty page leaves
     * list and adapter untouched, and the load-more indicator is still stopped by hideLoading when
     * the request completes.
     */
    public void showForecasts(List<ForecastBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        forecastList.addAll(list);
        adapter.setForecastList(forecastList);
        adapter.notifyDataSetChanged();
    }

    public final void setupList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ForecastAdapter(getContext());
        recyclerView.setAdapter(adapter);
        // Only pull-up loading is enabled; with pull-to-refresh off, the list restarts only
        // through the category event.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        // Load the next page when the list is pulled up
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // Raised before the request so the fetch asks for the next page; onError undoes
                // this if the request throws.
                page++;
                loadForecasts();
            }
        });
        String json = "{\n" +
                "            \"id\":\"6\",\n" +
                "            \"title\":\"今天中午吃什么\",\n" +
                "            \"forecasts_type\":\"1\",\n" +
                "            \"publish_time\":\"1645255103\",\n" +
                "            \"end_time\":\"1646032703\",\n" +
                "            \"option_required\":\"1\",\n" +
                "            \"category_id\":\"6\",\n" +
                "            \"box_id\":\"0\",\n" +
                "            \"chest_info\":[\n" +
                "                {\n" +
                "                    \"chest_id\":\"122\",\n" +
                "                    \"chest_name\":\"TYLOO限量款电竞椅\",\n" +
                "                    \"chest_image\":\"images/act/0e268e2370d8a26bf86781a597eb61f1.png\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"has_threshold\":\"1\",\n" +
                "            \"threshold\":{\n" +
                "                \"plus\":\"true\",\n" +
                "                \"level\":\"3\"\n" +
                "            },\n" +
                "            \"display_style\":{\n" +
                "                \"icon_url\":\"avatar/20190728/b7ba41d02e90a263cf9d964e03237a67.jpg\"\n" +
                "            },\n" +
                "            \"settlement\":\"2\",\n" +
                "            \"settlement_status\":\"0\",\n" +
                "            \"settlement_time\":\"0\",\n" +
                "            \"score\":\"1\",\n" +
                "            \"display_status\":\"0\",\n" +
                "            \"display_order\":\"99\",\n" +
                "            \"participate_num\":\"0\",\n" +
                "            \"dateline\":\"1645415085\",\n" +
                "            \"category_name\":\"战队类\",\n" +
                "            \"options\":[\n" +
                "                {\n" +
                "                    \"option_id\":\"5\",\n" +
                "                    \"option\":\"NIP\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"option_id\":\"6\",\n" +
                "                    \"option\":\"NAVI\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"option_id\":\"7\",\n" +
                "                    \"option\":\"TYLOO\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                },\n" +
                "                {\n" +
                "                    \"option_id\":\"8\",\n" +
                "                    \"option\":\"CT\",\n" +
                "                    \"chose_num\":0,\n" +
                "                    \"chose_per\":\"0%\",\n" +
                "                    \"option_image_url\":\"\",\n" +
                "                    \"is_answer\":\"0\"\n" +
                "                }\n" +
                "            ],\n" +
                "            \"is_did\":false,\n" +
                "            \"my_chosen_option_ids\":\"\"\n" +
                "        }";
        ForecastBean f = GsonUtils.fromJson(json, ForecastBean.class);
        List<ForecastBean> fffff = new ArrayList<>();
        fffff.add(f);
    }

    /**
     * Sends the current filters, category and page; results arrive asynchronously through
     * showForecasts, hideLoading or onError.
     */
    public final void loadForecasts() {
        mPersenter.fetchForecasts(filterType, filterStatus, categoryId, page);
    }

    /**
     * Called by the presenter when the request stream completes normally, stopping the load-more
     * indicator.
     */
    @Override
    public void hideLoading() {
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onError(Throwable e) {
        // Steps page back so the next pull retries the failed page: if loading page 3 throws, page
        // returns to 2 and the next pull asks for 3 again. Page 1 is never lowered.
        if (page > 1) {
            page--;
        }
        // Passing false ends the load-more as failed rather than successful.
        refreshLayout.finishLoadMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean useRxBus() {
        return true;
    }

    /**
     * Runs on the main thread for events tagged "1027", whose payload is a category id. Repeating
     * the current id does nothing; a new one, for example "1" changing to "3", resets page to 1,
     * clears the list and fetches page 1 of category "3".
     */
    @Subscribe(tags = {@Tag("1027")}, thread = EventThread.MAIN_THREAD)
    public void receiveRxbus1000(String _categoryId) {
        if (!categoryId.equals(_categoryId)) {
            categoryId = _categoryId;
            page = 1;
            // The list shows the new state's forecasts only.
            forecastList.clear();
            adapter.notifyDataSetChanged();
            loadForecasts();
        }
    }
}
