/*
 * Shows an event's schedule as a vertical list. initView creates the presenter, sets up the list
 * and adapter, then reads the eventId argument and asks the presenter to load. The presenter calls
 * showSessions on the main thread. sessionList is the one list handed to the adapter on every
 * refresh.
 */
package com.ixvolio.match.module.matchDetailTab.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.base.mvp.BaseMvpFragment;
import com.ixvolio.commonlibrary.base.mvp.BaseView;
import com.ixvolio.match.R;
import com.ixvolio.match.adapter.MatchDetailCourseAdapter;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.view.recyclerview.MatchDetailCourseDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛程
 **/
public class CourseTabFragment extends BaseMvpFragment<CourseTabPresenter> implements BaseView {
    public String eventId = "";
    public RecyclerView recyclerView;
    public MatchDetailCourseAdapter adapter;
    public List<MatchDetailBean.SessionListBean> sessionList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.match_fragment_course_of_match_detail;
    }

    @Override
    public void initView(View v) {
        // The presenter is created first because loadCourse runs at the end of this method. The
        // list is set up before the request because showSessions uses adapter without a check.
        mPersenter = new CourseTabPresenter(this);

        recyclerView = v.findViewById(R.id.rv);
        initRecyclerView();

        eventId = getArguments().getString("eventId");
        mPersenter.loadCourse(eventId);
    }

    public void showSessions(MatchDetailBean bean) {
        if (bean.getSession_list() != null) {
            // When the reply has no session list, the previous entries stay and are shown again.
            // Otherwise the list is replaced, not appended to.
            sessionList.clear();
            sessionList.addAll(bean.getSession_list());
        }

        adapter.setDatas(sessionList);
        adapter.notifyDataSetChanged();

        // The position comes from the adapter after setDatas, so the today entry is looked up in
        // the new data.
        recyclerView.scrollToPosition(adapter.getTodayIndex());
    }

    public final void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MatchDetailCourseAdapter(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new MatchDetailCourseDecoration(getContext()));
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
