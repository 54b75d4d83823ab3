/*
 * Shows a list of chat messages in a RecyclerView, one row per message, with the sender's nickname
 * followed by a colon and then the message text. The owner hands in the list through setMessages,
 * and the RecyclerView then calls getItemCount, onCreateViewHolder and onBindViewHolder to draw
 * rows from it.
 */
package com.ixvolio.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.live.R;
import com.ixvolio.live.bean.ChatBean;

import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ViewHolder> {

    public List<ChatBean.ListBean> messages;
    public Context context;

    public ChatAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatAdapter.ViewHolder holder, int position) {

        // Covers the time before setMessages is first called; getItemCount reports zero then, so
        // this path is normally not reached.
        if(messages == null){
            return;
        }

        ChatBean.ListBean chatBean = messages.get(position);

        holder.nameView.setText(chatBean.getNick_name()+":");
        holder.contentView.setText(chatBean.getContent());
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @NonNull
    @Override
    public ChatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_item_chat,parent,false);
        return new ViewHolder(view);
    }

    /**
     * Only swaps the list reference; rows redraw after the caller notifies the adapter of the
     * change.
     */
    public void setMessages(List<ChatBean.ListBean> messages) {
        this.messages = messages;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            contentView = itemView.findViewById(R.id.tv_content);
        }
    }

}
