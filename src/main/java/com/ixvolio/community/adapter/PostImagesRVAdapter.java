/*
 * Shows up to three thumbnails of a post's attachments, with rounded corners, through
 * MyGlideUtils. When there are more than three, the third cell overlays a "+N" count of the rest.
 * Tapping any cell opens a preview of every attachment URL, starting at the tapped index. setDatas
 * replaces the list without notifying, so data must be set before the adapter is attached, as
 * PostListAdapter does.
 */
package com.ixvolio.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;
import com.ixvolio.community.R;
import com.ixvolio.community.bean.CommonBean;

import java.util.ArrayList;
import java.util.List;

public class PostImagesRVAdapter extends RecyclerView.Adapter<PostImagesRVAdapter.ViewHolder> {
    private Context ctx;
    private List<CommonBean.AttachmentBean> attachments = new ArrayList<>();

    public PostImagesRVAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        if (null == attachments) {
            return;
        }

        MyGlideUtils.loadCornerImage(ctx, attachments.get(i).getUrl(), 6, viewHolder.imageView);

        // Only index 2, the last visible cell, shows the count: with 5 attachments it reads "+2".
        // Every other cell hides the label, which also clears a count left on a recycled view.
        if (attachments.size() > 3 && i == 2) {
            viewHolder.numView.setVisibility(View.VISIBLE);
            viewHolder.numView.setText("+" + (attachments.size() - 3));
        } else {
            viewHolder.numView.setVisibility(View.GONE);
        }

        viewHolder.itemView.setOnClickListener(v -> {
            // The preview gets all attachment URLs, not just the three shown, so tapping index 2
            // of 5 opens the preview at index 2 of the full list.
            ArrayList<String> images = new ArrayList<>();
            for (int j = 0; j < attachments.size(); j++) {
                images.add(attachments.get(j).getUrl());
            }
            MyAlbumUtils.previewImages(ctx, images, i);
        });
    }

    @Override
    public int getItemCount() {
        if (null == attachments || attachments.isEmpty()) {
            return 0;
        }
        // Caps the list at three cells: for example, 7 attachments give 3 cells and 2 attachments
        // give 2.
        return Math.min(attachments.size(), 3);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.community_item_post_iamges, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setDatas(List<CommonBean.AttachmentBean> attachments) {
        this.attachments = attachments;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView numView;
        private ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            numView = itemView.findViewById(R.id.tv_num);
        }
    }
}
