/*
 * RecyclerView adapter for one emoji page: each string in mDatas becomes a text cell, and one
 * extra cell at the end shows a delete icon. Taps go to the registered OnItemClickListener with
 * the position and the cell's text, or with null for the delete cell.
 */
package com.ixvolio.commonlibrary.view.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.R;

public class MyEmojiItemAdapter extends RecyclerView.Adapter<MyEmojiItemAdapter.ViewHolder> {

    public Context mContext;
    public String[] mDatas;
    public OnItemClickListener onItemClickListener;

    public MyEmojiItemAdapter(Context mContext, String[] mDatas) {
        this.mContext = mContext;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemCount() {
        // One more than the data length, for the delete cell: with 23 emoji there are 24 cells and
        // position 23 is delete.
        return mDatas.length + 1;
    }

    public void bindEdittext() {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Holders are reused, so both branches set the text and the icon visibility to clear
        // whatever the previous binding left.
        if (position == mDatas.length) {
            holder.tvEmoji.setText("");
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.tvEmoji.setText(mDatas[position]);
            holder.ivDelete.setVisibility(View.GONE);
        }
        // A new listener is set on every bind and uses the captured position; emoji cells send the
        // text shown in the TextView rather than the array entry.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    if (position == mDatas.length) {
                        onItemClickListener.onClick(position, null);
                    } else {
                        onItemClickListener.onClick(position, holder.tvEmoji.getText().toString());
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.my_emoji_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvEmoji;
        public ImageView ivDelete;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEmoji = itemView.findViewById(R.id.tv_emoji);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
