/*
 * Shows the chosen album files as rounded thumbnails, each with a delete icon. Tapping the icon
 * removes that entry from the list and redraws the whole list. The adapter edits the list passed
 * to setAlbumFiles in place, so the caller's own list loses the removed files too.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;

public class SelectImagesAdapter extends RecyclerView.Adapter<SelectImagesAdapter.ViewHolder> {

    public ArrayList<AlbumFile> albumFiles;
    public Context context;

    public SelectImagesAdapter(Context context) {
        this.context = context;
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.library_item_select_image, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (albumFiles == null) {

            return;
        }

        // Loads the file path through the project's Glide helper with a corner argument of 10.
        MyGlideUtils.loadCornerImage(context, albumFiles.get(position).getPath(), 10, holder.imageView);
        holder.deleteView.setOnClickListener((view) -> {

            // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
            // every row, so each delete handler gets its shifted index.
            albumFiles.remove(position);

            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {

        // A list that was never set reports zero rows.
        return albumFiles == null ? 0 : albumFiles.size();
    }

    public void setAlbumFiles(ArrayList<AlbumFile> albumFiles) {
        // Stores the reference without copying it and does not refresh the view.
        this.albumFiles = albumFiles;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        public ImageView imageView;
        public ImageView deleteView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
            deleteView = itemView.findViewById(R.id.iv_delete);
        }
    }
}
