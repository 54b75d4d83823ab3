/*
 * Renders live room cards in a RecyclerView: cover, title, host avatar and name, a popularity
 * figure, an optional tag label and a colored badge for the room's current mode. The list comes
 * from setRooms and the sourceType string from setSourceType, and both are read at bind or click
 * time, so setSourceType should be called before the user taps a card. Tapping a card opens
 * LiveWebDetailActivity from the topmost activity with the room id and source type as extras.
 */
package com.ixvolio.live.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.live.R;
import com.ixvolio.live.bean.RoomInfoBean;
import com.ixvolio.live.module.detail.LiveWebDetailActivity;
import com.ixvolio.live.utils.RoomTagUtils;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.ViewHolder> {

    public List<RoomInfoBean> rooms;
    public Context context;
    /**
     * Passed along unchanged as the "sourceType" extra when a card is opened; it stays null if
     * setSourceType was never called.
     */
    public String sourceType;

    public RoomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomAdapter.ViewHolder holder, final int position) {
        if(rooms == null){
            return;
        }

        RoomInfoBean roomBean = rooms.get(position);

        // The cover gets rounded corners with a corner value of 8 through the shared Glide helper,
        // while the avatar below is cropped to a circle.
        MyGlideUtils.loadCornerImage(context,roomBean.getImages(),8,holder.coverImage);
        holder.titleView.setText(roomBean.getRoom_name());
        MyGlideUtils.loadCircleImage(context,roomBean.getAvatar(),holder.avatarView);
        holder.nameView.setText(roomBean.getNickname());

        // Hits is a digit string; above four digits it is shown in units of ten thousand with one
        // truncated decimal. Example: "123456" gives w = "12" (all but the last four digits) and d
        // = "3" (the first of those four), so the label ends in 12.3w. Four digits or fewer, such
        // as "9876", are shown as they are.
        if(roomBean.getHits().length() > 4) {

            String w = roomBean.getHits().substring(0,roomBean.getHits().length() -4);
            String d = roomBean.getHits().substring(roomBean.getHits().length() - 4,roomBean.getHits().length() - 3);
            holder.hotView.setText("热度："+w+"."+d+"w");
        } else {
            holder.hotView.setText("热度：" + roomBean.getHits());
        }

        // A tags value of "0" means no tag and hides the label; any other value is mapped to
        // display text by RoomTagUtils.
        if(roomBean.getTags().equals("0")){
            holder.tagView.setVisibility(View.GONE);
        } else {
            holder.tagView.setVisibility(View.VISIBLE);
            holder.tagView.setText(RoomTagUtils.getTag(roomBean.getTags()));
        }

        // Each known status picks a background, label and icon; 4 and 6 share the same icon but
        // differ in color and text. Status 2, 0 or any other value hides the badge, which also
        // clears a badge left visible on a recycled view.
        int modelStatus = roomBean.getOnline_status();

        if(modelStatus == 1){
            holder.modelLayout.setVisibility(View.VISIBLE);
            holder.modelLayout.setBackgroundResource(R.drawable.live_shape_tag_green_0_14_14_0);
            holder.modelText.setText("优先天梯中");
            holder.modelIcon.setImageResource(R.drawable.live_icon_model_1);
        } else if (modelStatus == 3) {
            holder.modelLayout.setVisibility(View.VISIBLE);
            holder.modelLayout.setBackgroundResource(R.drawable.live_shape_tag_orange_0_14_14_0);
            holder.modelText.setText("自助比赛中");
            holder.modelIcon.setImageResource(R.drawable.live_icon_model_2);
        } else if(modelStatus ==4) {
            holder.modelLayout.setVisibility(View.VISIBLE);
            holder.modelLayout.setBackgroundResource(R.drawable.live_shape_tag_red_0_14_14_0);
            holder.modelText.setText("5EPL中");
            holder.modelIcon.setImageResource(R.drawable.live_icon_model_3);
        } else if(modelStatus == 5) {
            holder.modelLayout.setVisibility(View.VISIBLE);
            holder.modelLayout.setBackgroundResource(R.drawable.live_shape_tag_yellow_0_14_14_0);
            holder.modelText.setText("十人约战中");
            holder.modelIcon.setImageResource(R.drawable.live_icon_model_4);
        }else if(modelStatus == 6) {
            holder.modelLayout.setVisibility(View.VISIBLE);
            holder.modelLayout.setBackgroundResource(R.drawable.live_shape_tag_blue_0_14_14_0);
            holder.modelText.setText("5EPL-C中");
            holder.modelIcon.setImageResource(R.drawable.live_icon_model_3);
        } else {
            holder.modelLayout.setVisibility(View.GONE);
        }

        // The topmost activity starts the detail screen rather than the adapter's context, and the
        // room id is read from the list at the bound position when the click happens.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(ActivityUtils.getTopActivity(), LiveWebDetailActivity.class);
            intent.putExtra("roomId", rooms.get(position).getRoom_id());
            intent.putExtra("sourceType", sourceType);
            ActivityUtils.getTopActivity().startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @NonNull
    @Override
    public RoomAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_item_room, parent, false);
        return new ViewHolder(view);
    }

    public void setRooms(List<RoomInfoBean> rooms) {
        this.rooms = rooms;
    }

    public void setSourceType(String sourceType){
        this.sourceType = sourceType;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView coverImage;
        public TextView titleView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView hotView;
        public TextView tagView;
        public LinearLayout modelLayout;
        public ImageView modelIcon;
        public TextView modelText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            coverImage = itemView.findViewById(R.id.iv_image);
            titleView = itemView.findViewById(R.id.tv_title);
            avatarView = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
            hotView = itemView.findViewById(R.id.tv_hot);
            tagView = itemView.findViewById(R.id.tv_tag);
            modelLayout = itemView.findViewById(R.id.ll_model);
            modelIcon = itemView.findViewById(R.id.iv_model);
            modelText = itemView.findViewById(R.id.tv_model);
        }
    }
}
