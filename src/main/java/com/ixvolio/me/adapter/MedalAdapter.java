/*
 * Shows a user's badge images in a RecyclerView, one image per badge. The caller passes the list
 * through setBadges and must refresh the RecyclerView itself. Each row loads the badge's image URL
 * into its single ImageView through the Glide helper.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.me.R;

import java.util.List;

public class MedalAdapter extends RecyclerView.Adapter<MedalAdapter.ViewHolder> {

    public Context context;
    /**
     * The caller's list, not a copy, and it may be null. Null gives zero rows.
     */
    public List<UserMatchInfoBean.UserBean.BadgeBean> badges;

    public MedalAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return badges == null ? 0 : badges.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_medal, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against a null list, in line with getItemCount.
        if (badges == null) {
            return;
        }

        UserMatchInfoBean.UserBean.BadgeBean bean = badges.get(position);

        // The image is loaded by URL from the bean with no corner or blur processing, unlike the
        // map cards.
        MyGlideUtils.loadNormalImage(context, bean.getImage(), ViewHolder.getBadgeImage(holder));
    }

    public void setBadges(List<UserMatchInfoBean.UserBean.BadgeBean> badges) {
        this.badges = badges;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView badgeImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The me_item_medal layout is expected to contain a view with the id iv.
            badgeImage = itemView.findViewById(R.id.iv);
        }

        public static ImageView getBadgeImage(ViewHolder holder) {
            return holder.badgeImage;
        }
    }
}
