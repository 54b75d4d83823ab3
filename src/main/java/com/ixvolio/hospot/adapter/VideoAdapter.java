/*
 * Wraps a whole list of ContentBean items in a single row that holds a nested RecyclerView.
 * getItemCount returns 1. Binding that row creates a VideoChildrenAdapter with the full list and a
 * two-column vertical GridLayoutManager whose span sizes come from VideoSpanLookup. setBeans only
 * stores the list, so it has to run before the row is bound for the nested list to get its data.
 */
package com.ixvolio.hospot.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.hospotBean.ContentBean;
import com.ixvolio.hospot.R;

import java.util.List;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder > {

    public List<ContentBean> beans;
    public Context context;

    public VideoAdapter(Context context) {
        this.context = context;
    }


    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        //构建RecyclerView的子布局的设配器对象
        VideoChildrenAdapter childrenAdapter = new VideoChildrenAdapter(context);
        //为子适配器设置实体数据源
        childrenAdapter.setContentList(beans);
        //构建GridLayoutManager 一行个数设置为2
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, RecyclerView.VERTICAL, false);
        //设置SpanSizeLookup 决定每一项Item占据的列数
        gridLayoutManager.setSpanSizeLookup(new VideoSpanLookup(childrenAdapter));
        //给子RecyclerView设置布局管理器 和设配器对象
        holder.recyclerView.setLayoutManager(gridLayoutManager);
        holder.recyclerView.setAdapter(childrenAdapter);
    }

    @Override
    public int getItemCount() {
        // Exactly one row even when beans is null or empty, because the item count is left to the
        // nested RecyclerView.
        return 1;
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //视频的父布局
        View view = LayoutInflater.from(context).inflate(R.layout.hospot_item_video, parent, false);
        return new VideoViewHolder(view);
    }

    public void setBeans(List<ContentBean> beans) {
        this.beans = beans;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public RecyclerView recyclerView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            // The nested list is looked up once per holder and gets its adapter and layout manager
            // only when bound.
            recyclerView = itemView.findViewById(R.id.recyclerview);
        }
    }
}
