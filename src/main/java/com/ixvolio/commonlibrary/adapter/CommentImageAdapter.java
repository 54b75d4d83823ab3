/*
 * Shows up to three image thumbnails for a comment, and when there are more, the third one carries
 * a "+N" badge with the number left over. Tapping any thumbnail opens a preview of the whole path
 * list, starting at that image.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;

import java.util.ArrayList;

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.ViewHolder> {
    public Context context;
    public ArrayList<String> imagePaths;

    public CommentImageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_item_comment_image, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (imagePaths == null) {
            return;
        }
        MyGlideUtils.loadCornerImage(context, imagePaths.get(position), 6, holder.getImageView());
        // For example, five paths give three cells and the third shows "+2". With exactly three
        // paths no badge appears.
        if (imagePaths.size() > 3 && position == 2) {
            holder.getCountView().setVisibility(View.VISIBLE);
            holder.getCountView().setText("+" + (imagePaths.size() - 3));
        } else {
            // The badge is hidden on every other bind because holders are reused, and a reused
            // holder may still carry the badge from an earlier position.
            holder.getCountView().setVisibility(View.GONE);
        }


        // The whole list is passed, so the preview can reach images beyond the third.
        holder.getImageView().setOnClickListener(view -> MyAlbumUtils.previewImages(context, imagePaths, position));
    }


    @Override
    public int getItemCount() {
        if (imagePaths == null) {
            return 0;
        } else {
            // The count is capped at three, and a null list yields zero.
            return imagePaths.size() > 3 ? 3 : imagePaths.size();
        }
    }

    public void setImagePaths(ArrayList<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView countView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv);
            countView = itemView.findViewById(R.id.tv_num);
        }

        public ImageView getImageView() {
            return imageView;
        }

        public TextView getCountView() {
            return countView;
        }
    }
}
