/*
 * Shows video content items in a two-column grid. initView finds the RecyclerView and reads the
 * items from the fragment arguments, using the same "reportContentList" key as the report list. It
 * then calls initRecyclerView, which needs both the view and the list to be set first. No
 * presenter is created here, and the loading and error callbacks do nothing.
 */
package com.ixvolio.match.module.reportTab;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.VideoListAdapter;
import com.ixvolio.match.bean.MatchDetailBean;

import java.util.ArrayList;

public class VideoListFragment extends BaseMvpFragment<VideoListPresenter> implements BaseView {
    public ArrayList<MatchDetailBean.ContentListBean.ContentBean> contentList;
    public RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_tab_video_list;
    }

    @Override
    public void initView(View view) {
        recyclerView = view.findViewById(R.id.rv);

        contentList = getArguments().getParcelableArrayList("reportContentList");

        initRecyclerView();
    }

    public final void initRecyclerView() {
        // Two cells per row, filled left to right; for example, five videos take three rows, and
        // the last row has one cell.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        VideoListAdapter videoListAdapter = new VideoListAdapter(getContext());
        // Hands the argument list to the adapter as it is.
        videoListAdapter.setVideos(contentList);
        recyclerView.setAdapter(videoListAdapter);
    }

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
