/*
 * Shows a list of users, each with a name, a time, an avatar, a VIP badge and a priority marker.
 * Tapping a row's user area opens that user's info through presenterService, using the user's
 * domain. The constructor injects presenterService through Router before any row can be bound.
 * setBanList only stores the list, so the caller must notify the adapter afterwards.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.SizeUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.bumptech.glide.Glide;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.BanBean;

import java.util.ArrayList;
import java.util.List;

public class BanAdapter extends RecyclerView.Adapter<BanAdapter.ViewHolder> {
    public Context context;
    /**
     * Starts as an empty list, so the adapter shows zero rows before setBanList is called; passing
     * null to setBanList also yields zero rows.
     */
    public List<BanBean> banList = new ArrayList<>();

    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public BanAdapter(Context context) {
        // Fills presenterService from the "/presenter/service" route; the click handler set in
        // onBindViewHolder calls it.
        Router.inject(this);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (banList == null) {
            return;
        }

        BanBean banBean = banList.get(position);

        // A null name or time shows an empty text.
        if (banBean.getUsername() != null) {
            holder.getNameView().setText(banBean.getUsername());
        } else {
            holder.getNameView().setText("");
        }
        if (banBean.getDatetime() != null) {
            holder.getTimeView().setText(banBean.getDatetime());
        } else {
            holder.getTimeView().setText("");
        }
        // A null or empty URL clears any pending Glide load on the view before setting the default
        // avatar, so an earlier load for a recycled row cannot replace the default later.
        if (banBean.getAvatar_url() != null && !banBean.getAvatar_url().isEmpty()) {
            MyGlideUtils.loadCornerImage(context, banBean.getAvatar_url(), SizeUtils.dp2px(2), holder.getHeaderImage());
        } else {
            Glide.with(context).clear(holder.getHeaderImage());
            holder.getHeaderImage().setImageResource(R.drawable.library_icon_default_header);
        }
        // Level "0" hides the badge, "1" to "3" share one icon, and "4", "5" and "6" each have
        // their own icon. A null level or any other value leaves the badge exactly as the recycled
        // row had it.
        if (banBean.getVip_level() != null) {
            String vipType = banBean.getVip_level();

            if (vipType.equals("0")) {
                holder.getVipImage().setVisibility(View.GONE);
            } else if (vipType.equals("1")) {
                holder.getVipImage().setVisibility(View.VISIBLE);
                holder.getVipImage().setImageResource(R.drawable.me_icon_vip_out);
            } else if (vipType.equals("2")) {
                holder.getVipImage().setVisibility(View.VISIBLE);
                holder.getVipImage().setImageResource(R.drawable.me_icon_vip_out);
            } else if (vipType.equals("3")) {
                holder.getVipImage().setVisibility(View.VISIBLE);
                holder.getVipImage().setImageResource(R.drawable.me_icon_vip_out);
            } else if (vipType.equals("4")) {
                holder.getVipImage().setVisibility(View.VISIBLE);
                holder.getVipImage().setImageResource(R.drawable.me_icon_vip_exper);
            } else if (vipType.equals("5")) {
                holder.getVipImage().setVisibility(View.VISIBLE);
                holder.getVipImage().setImageResource(R.drawable.me_icon_vip);
            } else if (vipType.equals("6")) {
                holder.getVipImage().setVisibility(View.VISIBLE);
                holder.getVipImage().setImageResource(R.drawable.me_icon_vip_year);
            }
        }
        // Any non-null status other than "0" shows the marker.
        if (banBean.getPriority_status() != null && !banBean.getPriority_status().equals("0")) {
            holder.getFirstMatchingImage().setVisibility(View.VISIBLE);
        } else {
            holder.getFirstMatchingImage().setVisibility(View.GONE);
        }
        // Reads the bean from banList when clicked and passes its domain to startToUserInfoUI; a
        // null entry does nothing.
        holder.getUserLayout().setOnClickListener(v -> {
            if (this.banList.get(position) != null) {
                presenterService.startToUserInfoUI(this.banList.get(position).getDomain());
            }
        });
    }

    @Override
    public int getItemCount() {
        if (banList == null) {
            return 0;
        } else {
            return banList.size();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.me_item_ban, parent, false);
        ViewHolder holder = new ViewHolder(view);

        return holder;
    }

    /**
     * Looks up each row's subviews once when the row is inflated.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView timeView;
        public ImageView headerImage;
        public ImageView vipImage;
        public ImageView firstMatchingImage;
        public LinearLayout userLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            headerImage = itemView.findViewById(R.id.iv_header);
            vipImage = itemView.findViewById(R.id.iv_vip);
            firstMatchingImage = itemView.findViewById(R.id.iv_first_matching);
            userLayout = itemView.findViewById(R.id.ll_user);
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public ImageView getHeaderImage() {
            return headerImage;
        }

        public ImageView getVipImage() {
            return vipImage;
        }

        public ImageView getFirstMatchingImage() {
            return firstMatchingImage;
        }

        public LinearLayout getUserLayout() {
            return userLayout;
        }
    }

    /**
     * Only stores the reference; the caller must notify the adapter for the change to show.
     */
    public void setBanList(List<BanBean> banList) {
        this.banList = banList;
    }
}
