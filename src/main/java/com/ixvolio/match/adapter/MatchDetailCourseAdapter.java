/*
 * Lists match sessions grouped by date, and each row hosts a nested vertical list bound by
 * MatchDetailCourseItemAdapter. setDatas stores the list and also works out todayIndex: the
 * session dated today, or else the nearest later one. isNewDateGroup and getDateTitle expose the
 * date grouping so a caller can draw date headers. Both read sessionList directly and need
 * setDatas to have been called with a non-null list.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvolio.commonlibrary.view.recyclerview.SpacesItemDecoration;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MatchDetailBean;
import com.ixvolio.match.utils.MatchStringUtils;

import java.util.List;

public class MatchDetailCourseAdapter extends RecyclerView.Adapter<MatchDetailCourseAdapter.ViewHolder> {

    /**
     * A value of -1 means no current or future session has been found yet. Otherwise it holds the
     * millisecond gap from today's midnight to the chosen session's date.
     */
    public long minDiff = -1;
    public int todayIndex;
    public List<MatchDetailBean.SessionListBean> sessionList;

    public Context context;

    public MatchDetailCourseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (sessionList == null) {
            return;
        }

        MatchDetailBean.SessionListBean sessionListBean = sessionList.get(position);

        //嵌套战队列表
        if (holder.getRecyclerView().getLayoutManager() == null) {
            // The layout manager and spacing decoration are created only on a holder's first bind,
            // because adding the decoration on each rebind would stack the spacing.
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);

            holder.getRecyclerView().setLayoutManager(layoutManager);

            SpacesItemDecoration mItemDecoration = new SpacesItemDecoration(5);
            holder.getRecyclerView().addItemDecoration(mItemDecoration);

        }
        // A fresh inner adapter is built on each bind, so the nested list always shows this
        // session's entries even on a recycled holder.
        MatchDetailCourseItemAdapter adapter = new MatchDetailCourseItemAdapter(context);
        adapter.setDatas(sessionListBean.getList());
        holder.getRecyclerView().setAdapter(adapter);
    }

    /**
     * Starts a new group at position 0, and wherever a session's date string differs from the
     * previous one. Positions at or past the end return false.
     */
    public boolean isNewDateGroup(int position) {

        if (position == 0) {
            return true;
        }

        if (position >= sessionList.size()) {
            return false;
        }

        String lastDate = sessionList.get(position - 1).getDate();
        String newDate = sessionList.get(position).getDate();

        if (lastDate.equals(newDate)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int getItemCount() {
        return sessionList == null ? 0 : sessionList.size();

    }

    public void setDatas(List<MatchDetailBean.SessionListBean> sessionList) {
        this.sessionList = sessionList;
        minDiff = -1;
        todayIndex = 0;

        if (this.sessionList == null) {
            return;
        }

        // Find the session closest to today, today itself or the nearest one after it
        for (int i = 0; i < this.sessionList.size(); i++) {

            // Both sides are pinned to midnight so only the day matters. TimeUtils.getNowString's
            // first 10 characters are taken as the date part. For example, a session one day ahead
            // gives a diff of 86,400,000 ms.
            String newDate = this.sessionList.get(i).getDate() + " 00:00:00";
            String oldDate = TimeUtils.getNowString().substring(0, 10) + " 00:00:00";

            long diff = TimeUtils.string2Millis(newDate) - TimeUtils.string2Millis(oldDate);

            // An exact match for today wins. After it, minDiff is 0 and no positive diff can
            // replace it. Past dates are ignored, and if every date is past, todayIndex stays at
            // 0.
            if (diff == 0 && minDiff != 0) {
                todayIndex = i;
                minDiff = 0;
            } else if (diff > 0) {
                // The first future date found sets the baseline, and later ones replace it only
                // with a smaller gap, so the nearest future day wins.
                if (minDiff == -1) {
                    todayIndex = i;
                    minDiff = diff;
                } else {
                    if (minDiff > diff) {
                        todayIndex = i;
                        minDiff = diff;
                    }
                }
            }
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.match_item_match_detail_course, parent, false);
        return new ViewHolder(view);
    }

    public String getDateTitle(int position) {
        // The title is the formatted date and the session's week text, joined by a space.
        return MatchStringUtils.getDateOfTitleMatchA(sessionList.get(position).getDate())
                + " "
                + sessionList.get(position).getWeek();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            recyclerView = itemView.findViewById(R.id.rv);
        }

        public RecyclerView getRecyclerView() {
            return recyclerView;
        }
    }

    /**
     * Returns 0 when the list is null or empty, and also when every session is in the past.
     */
    public int getTodayIndex() {
        return this.todayIndex;
    }


}
