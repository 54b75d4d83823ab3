/*
 * Shows incoming friend requests in a RecyclerView, one row each with avatar, username and either
 * agree/refuse buttons or a finished-status label. The list is supplied through setFriendList, and
 * the click listeners through the three setters. Each click hands the row position and its bean
 * back to whichever listener was set, so the caller makes the network or navigation decision.
 */
package com.ixvolio.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.common.listener.ItemClickListener;

import com.ixvolio.commonlibrary.componentBean.messagebean.FriendMessageBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.message.R;

import java.util.List;

public class AddFriendsAdapter extends RecyclerView.Adapter<AddFriendsAdapter.ViewHolder> {

    /**
     * May stay null until setFriendList is called; getItemCount then reports 0 rows.
     */
    public List<FriendMessageBean> friendList;
    public Context context;
    public ItemClickListener agreeClickListener;
    public ItemClickListener refuseClickListener;
    public ItemClickListener userClickListener;

    public AddFriendsAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_add_friends,
                parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guard for a bind call made while no list is set.
        if (friendList == null) return;
        FriendMessageBean bean = friendList.get(position);

        MyGlideUtils.loadCircleImage(context, bean.getAvatar(), holder.headerImage);

        holder.nameText.setText(bean.getUsername());

        // Status is a string code: "2" shows the agreed label, "3" the refused label, and any
        // other value shows the pending agree/refuse buttons.
        String status = bean.getStatus();
        if (status.equals("2")) {
            // Both visibilities are set in every branch because recycled holders keep whatever the
            // previous row left visible.
            holder.notDoLayout.setVisibility(View.GONE);
            holder.doText.setVisibility(View.VISIBLE);
            holder.doText.setText("已同意");
        } else if (status.equals("3")) {
            holder.notDoLayout.setVisibility(View.GONE);
            holder.doText.setVisibility(View.VISIBLE);
            holder.doText.setText("已拒绝");
        } else {
            holder.notDoLayout.setVisibility(View.VISIBLE);
            holder.doText.setVisibility(View.GONE);
        }

        // The listeners capture the position from bind time and look the bean up again in
        // friendList when clicked, so they act on whatever list is current then.
        holder.refuseText.setOnClickListener(v -> {
            if (refuseClickListener != null) {
                refuseClickListener.onItemClick(position, friendList.get(position));
            }
        });

        holder.agreeText.setOnClickListener(v -> {
            if (agreeClickListener != null) {
                agreeClickListener.onItemClick(position, friendList.get(position));
            }
        });

        // Avatar and name both report to userClickListener, giving two tap targets for the same
        // user action.
        holder.headerImage.setOnClickListener(v -> {
            if (userClickListener != null) {
                userClickListener.onItemClick(position, friendList.get(position));
            }
        });

        holder.nameText.setOnClickListener(v -> {
            if (userClickListener != null) {
                userClickListener.onItemClick(position, friendList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return friendList == null ? 0 : friendList.size();
    }

    /**
     * Only swaps the reference; the RecyclerView redraws only after a notify call on this adapter.
     */
    public void setFriendList(List<FriendMessageBean> friendList) {
        this.friendList = friendList;
    }

    public void setOnAgreeClickListener(ItemClickListener agreeClickListener) {
        this.agreeClickListener = agreeClickListener;
    }

    public void setOnRefuseClickListener(ItemClickListener refuseClickListener) {
        this.refuseClickListener = refuseClickListener;
    }

    public void setOnUserClickListener(ItemClickListener userClickListener) {
        this.userClickListener = userClickListener;
    }

    /**
     * Looks up the row's views once per inflated layout so onBindViewHolder can reuse them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView headerImage;
        public TextView nameText, doText, refuseText, agreeText;
        public LinearLayout notDoLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headerImage = itemView.findViewById(R.id.iv_header);
            nameText = itemView.findViewById(R.id.tv_name);
            notDoLayout = itemView.findViewById(R.id.ll_not_do);
            doText = itemView.findViewById(R.id.tv_do);
            refuseText = itemView.findViewById(R.id.tv_refuse);
            agreeText = itemView.findViewById(R.id.tv_agree);
        }
    }
}
