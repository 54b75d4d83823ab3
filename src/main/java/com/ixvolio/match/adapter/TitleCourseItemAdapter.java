/*
 * Lists events, each row showing the event name, its logo and a nested vertical list of that
 * event's sessions bound by TitleCourseItemItemAdapter. context and courses are public fields
 * assigned directly, and the row count follows the size of courses. Each bind builds a fresh child
 * adapter from the entry's session list, while the nested list's layout setup is done once per
 * holder.
 */
package com.ixvolio.match.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.recyclerview.MyLinearLayoutManager;
import com.ixvolio.commonlibrary.view.recyclerview.SpacesItemDecoration;
import com.ixvolio.match.R;
import com.ixvolio.match.bean.CourseBean;

import java.util.List;

public class TitleCourseItemAdapter extends RecyclerView.Adapter<TitleCourseItemAdapter.ViewHolder> {

    public Context context;
    /**
     * A null list gives zero rows, and onBindViewHolder returns early for it.
     */
    public List<CourseBean> courses;

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.match_item_title_course_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if(courses == null) {
            return;
        }
        CourseBean courseBean = courses.get(position);
        holder.titleText.setText(courses.get(position).getEvent_name());
        MyGlideUtils.loadNormalImage(context,courseBean.getEvent_logo_url(),holder.logoImage);
        // Setup happens only when the holder has no layout manager yet. This keeps a recycled
        // holder from getting a second 1-unit spacing decoration on top of the first.
        if (holder.recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            holder.recyclerView.setLayoutManager(layoutManager);
            SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(1);
            holder.recyclerView.addItemDecoration(spacesItemDecoration);
        }

        // Creating the child adapter on every bind means a reused row drops the previous event's
        // sessions in favour of this entry's session list.
        TitleCourseItemItemAdapter newTypeCourseAdapter = new TitleCourseItemItemAdapter(context);
        newTypeCourseAdapter.setDatas(courses.get(position).getSession_list());
        holder.recyclerView.setAdapter(newTypeCourseAdapter);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;
        public RecyclerView recyclerView;
        public ImageView logoImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title_name);
            recyclerView = itemView.findViewById(R.id.rv);
            logoImage = itemView.findViewById(R.id.iv_logo);
        }
    }
}
