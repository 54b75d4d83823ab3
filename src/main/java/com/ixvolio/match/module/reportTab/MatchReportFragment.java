/*
 * Shows match report content items as a vertical, single-column list. initView creates the
 * presenter, finds the RecyclerView and reads the item list from the fragment arguments. Only then
 * does it call initRecyclerView, which needs both of these. The loading and error callbacks do
 * nothing.
 */
package com.ixvolio.match.module.reportTab;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.MatchReportAdapter;
import com.ixvolio.match.bean.MatchDetailBean;

import java.util.ArrayList;

/**
 * 赛评列表Fragment
 */
public class MatchReportFragment extends BaseMvpFragment<MatchReportPresenter> implements BaseView {
    /**
     * Parcelable items taken from the arguments; the adapter receives this same list.
     */
    public ArrayList<MatchDetailBean.ContentListBean.ContentBean> contentList;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_tab_match_report;
    }

    @Override
    public void initView(View view) {
        mPersenter = new MatchReportPresenter(this);
        recyclerView = view.findViewById(R.id.rv);

        // Must run before initRecyclerView, which passes this list to the adapter.
        contentList = getArguments().getParcelableArrayList("reportContentList");

        initRecyclerView();
    }

    public final void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Vertical orientation gives one item per row, scrolling top to bottom.
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        MatchReportAdapter matchReportAdapter = new MatchReportAdapter(getContext());
        matchReportAdapter.setContentList(contentList);
        recyclerView.setAdapter(matchReportAdapter);
    }

    /**
     * These BaseView callbacks are left empty, so loading and errors show nothing here.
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
