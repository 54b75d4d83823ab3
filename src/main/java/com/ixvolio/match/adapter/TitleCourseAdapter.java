/*
 * Shows days in a list; each row has a formatted date, a weekday and a nested vertical list of
 * that day's courses bound by NewTypeCourseAdapter. context and days are public fields assigned
 * directly, and inflation needs context to be set. isDateHeader and getDateTitle give
 * position-based header information from the same days list.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.view.recyclerview.MyLinearLayoutManager;
import com.ixvolio.commonlibrary.view.recyclerview.SpacesItemDecoration;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.MyCourseNewTypeListBean;
import com.ixvolio.match.utils.MatchStringUtils;

import java.util.List;

public class TitleCourseAdapter extends RecyclerView.Adapter<TitleCourseAdapter.ViewHolder> {

    public Context context;
    public List<MyCourseNewTypeListBean> days;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.match_item_title_course, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return days == null ? 0 : days.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (days == null) {
            return;
        }
        MyCourseNewTypeListBean bean = days.get(position);
        holder.dateText.setText(MatchStringUtils.getDateOfTitleMatchA(bean.getDate()));
        holder.weekText.setText(bean.getWeek());
        // The layout manager and the 5-unit spacing decoration are attached only the first time a
        // holder is bound. A recycled holder keeps them, and adding the decoration on every bind
        // would stack the spacing.
        if (holder.list.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.list.setLayoutManager(layoutManager);
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(5);
            holder.list.addItemDecoration(spacesItemDecoration);
        }

        // A new child adapter is built on every bind and replaces the nested list's previous one,
        // so a recycled row always shows the current day's courses.
        NewTypeCourseAdapter newTypeCourseAdapter = new NewTypeCourseAdapter(context);
        newTypeCourseAdapter.setDatas(days.get(position).getList());
        holder.list.setAdapter(newTypeCourseAdapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RecyclerView list;
        public TextView dateText;
        public TextView weekText;

        public ViewHolder(View view) {
            super(view);
            list = view.findViewById(R.id.rv);
            dateText = view.findViewById(R.id.tv_date);
            weekText = view.findViewById(R.id.tv_week);
        }
    }

    // 检查该位置是否为新日期的第一项
    public boolean isDateHeader(int position) {
        if (position == 0) return true;
        if (position >= days.size()) return false;

        // 比较当前项与前一项的日期
        String currentDate = days.get(position).getDate();
        String prevDate = days.get(position - 1).getDate();

        return !prevDate.equals(currentDate);
    }

    // 获取日期和星期文本
    public String getDateTitle(int position) {
        // An empty or null list gives "". Otherwise, position must be a valid index, and the
        // formatted date and the weekday are joined by one space.
        if (days == null || days.isEmpty()) return "";
        return MatchStringUtils.getDateOfTitleMatchA(days.get(position).getDate()) + " "+ days.get(position).getWeek();
    }
}
