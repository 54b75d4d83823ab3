/*
 * Shows one row for each task period (day, week, month) that has at least one task, and each row
 * holds a nested vertical list driven by a TaskItemAdapter. getItemCount and onBindViewHolder both
 * skip null or empty periods and keep the same day, week, month order, so a row position maps to
 * the same period in both. If one of those tests changes without the other, the rows no longer
 * line up with their periods. A null taskBean gives no rows.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.meBean.TaskListBean;
import com.ixvolio.commonlibrary.view.countDown.RushBuyCountDownTimerView;
import com.ixvolio.me.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {

    /**
     * Used to inflate rows and to build each row's layout manager and inner adapter, so it must be
     * set before the first bind.
     */
    public Context context;
    public TaskListBean taskBean;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_layout_item_task, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A new layout manager and inner adapter are made on every bind, so a recycled row never
        // keeps the list of the period it showed before.
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.getRecyclerView(holder).setLayoutManager(manager);
        TaskItemAdapter adapter = new TaskItemAdapter(context);
        // Row n shows the n-th period that has tasks, in the order getItemCount counts them.
        List<List<TaskListBean.ListBean.DayBean>> periods = new ArrayList<>();
        for (List<TaskListBean.ListBean.DayBean> period : Arrays.asList(taskBean.getList().getDay(), taskBean.getList().getWeek(), taskBean.getList().getMonth())) {
            if (period != null && !period.isEmpty()) {
                periods.add(period);
            }
        }
        // For example, with day empty and week and month filled, position 0 binds the week list
        // and position 1 binds the month list.
        adapter.setData(periods.get(position));
        holder.getRecyclerView(holder).setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        // taskBean is only null-checked here; getList() is called without a check and must return
        // a value.
        if (taskBean == null) {
            return 0;
        }
        int mSize = 0;
        if (taskBean.getList().getDay() != null && !taskBean.getList().getDay().isEmpty()) {
            mSize++;
        }
        if (taskBean.getList().getWeek() != null && !taskBean.getList().getWeek().isEmpty()) {
            mSize++;
        }
        if (taskBean.getList().getMonth() != null && !taskBean.getList().getMonth().isEmpty()) {
            mSize++;
        }
        return mSize;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView recyclerView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.rv);
            RushBuyCountDownTimerView timerView = itemView.findViewById(R.id.rv_time);
        }

        public static RecyclerView getRecyclerView(ViewHolder holder) {
            return holder.recyclerView;

        }
    }
}
