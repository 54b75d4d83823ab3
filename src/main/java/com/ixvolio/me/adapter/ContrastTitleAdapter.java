/*
 * Shows a row of tags with at most one selected. The selected tag gets a gradient background and
 * white text, and the others get a flat background and a different text color. Tapping an
 * unselected tag moves the selection, rebinds every row and reports the position to the
 * ItemClickListener with an empty string. setSelectedPosition changes the selection from code
 * without calling the listener.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.me.R;
import com.ixvolio.me.bean.UserMatchDetailBean;

import java.util.List;

public class ContrastTitleAdapter extends RecyclerView.Adapter<ContrastTitleAdapter.ViewHolder> {
    public Context context;
    public ItemClickListener clickListener;
    public List<UserMatchDetailBean.TagBean> tags;
    /**
     * Defaults to the first tag; it is not checked against the size of tags.
     */
    public int selectedPosition = 0;

    public ContrastTitleAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedPosition(int position) {
        // Setting the same position again is a no-op, which avoids a full rebind.
        if (selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        if (tags == null) {
            return 0;
        } else {
            return tags.size();
        }
    }

    public void setOnClick(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_contrast_title, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (tags == null) {
            return;
        }

        UserMatchDetailBean.TagBean tag = tags.get(position);

        if (selectedPosition == position) {
            holder.getTagView().setBackgroundResource(R.drawable.me_shape_gradient_blue_4);
            holder.getTagView().setTextColor(context.getResources().getColor(R.color.library_white));
        } else {
            holder.getTagView().setBackgroundResource(R.drawable.me_shape_303e51_4);
            holder.getTagView().setTextColor(context.getResources().getColor(R.color.me_979ea4));
        }

        holder.getTagView().setText(tag.getAlias());

        holder.itemView.setOnClickListener(v -> {
            // Tapping the tag that is already selected does nothing, and the listener is not
            // called.
            if (selectedPosition != position) {
                selectedPosition = position;
                notifyDataSetChanged();
                if (clickListener != null) {
                    clickListener.onItemClick(position, "");
                }
            }
        });
    }

    /**
     * Holds the single text view that shows each tag's alias.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tagView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tagView = itemView.findViewById(R.id.tv);
        }

        public TextView getTagView() {
            return tagView;
        }
    }

    public void setTags(List<UserMatchDetailBean.TagBean> tags) {
        this.tags = tags;
    }
}
