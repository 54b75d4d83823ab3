/*
 * Lists friends with game ratings in a RecyclerView and appends one footer row that shows
 * totalCount. getItemCount adds one slot after the items and getItemViewType marks that last slot
 * as footType. onCreateViewHolder inflates the matching layout, and onBindViewHolder sends each
 * holder to bindItem or bindFoot by its class. bindItem fills the rating icons, avatar, elo, VIP
 * and identity badges, the priority icon and an expandable section, and a row tap opens the
 * friend's profile through presenterService. setItems and setTotalCount only store values, so the
 * item count and the footer total are kept apart.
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
import com.ixvolio.commonlibrary.utils.RotateUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyExpandLayout;
import com.bumptech.glide.Glide;
import com.ixvolio.me.R;
import com.ixvolio.me.bean.FriendsListBean;

import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter {

    public List<FriendsListBean.ListBean> items;
    public Context context;
    /**
     * Shown in the footer text; it comes only from setTotalCount and is not derived from
     * items.size().
     */
    public int totalCount;
    /**
     * itemType (1) and footType (99) are the two view-type codes; onCreateViewHolder tests only
     * for footType, so any other code builds an item row.
     */
    public int itemType;
    public int footType;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public FriendsAdapter(Context context) {
        totalCount = 0;
        itemType = 1;
        footType = 99;
        Router.inject(this);
        this.context = context;
    }


    /**
     * position must be below items.size(), which holds because getItemViewType routes the slot
     * after the last item to the footer.
     */
    public final void bindItem(ViewHolder viewHolder, final int position) {
        if (null == items) {
            return;
        }
        FriendsListBean.ListBean item = items.get(position);


        // The elo9 icon is loaded only for a non-empty URL; otherwise the default icon is shown.
        if ((item.getCsgo_elo_data() != null) && (item.getCsgo_elo_data().getCsgo_elo_9_level() != null)
                && (item.getCsgo_elo_data().getCsgo_elo_9_level().getUrl() != null) && !item.getCsgo_elo_data().getCsgo_elo_9_level()
                .getUrl().isEmpty()) {//EloIcon
            MyGlideUtils.loadNormalImage(context, item.getCsgo_elo_data().getCsgo_elo_9_level().getUrl(), viewHolder.elo9Icon);
        } else {
            // Glide's clear cancels any request still tied to this recycled view, so a late image
            // from an earlier row cannot replace the default icon.
            Glide.with(context).clear(viewHolder.elo9Icon);
            viewHolder.elo9Icon.setImageResource(R.drawable.library_icon_grade_tianti_default);
        }

        // rating is written only when the elo9 level object exists, and this does not depend on
        // whether its icon URL was empty.
        if ((item.getCsgo_elo_data() != null) && (item.getCsgo_elo_data().getCsgo_elo_9_level() != null)) {//elo9
            viewHolder.rating.setText(item.getCsgo_elo_data().getCsgo_elo_9_level().getRating());
        }

        // Same rule as the elo9 icon: a missing level or a null or empty URL shows the default
        // icon.
        if ((item.getCsgo_elo_data() != null) && (item.getCsgo_elo_data().getCsgo_elo_8_level() != null)
                && (item.getCsgo_elo_data().getCsgo_elo_8_level().getUrl() != null) && !item.getCsgo_elo_data().getCsgo_elo_8_level()
                .getUrl().isEmpty()) {//EloIcon
            MyGlideUtils.loadNormalImage(context, item.getCsgo_elo_data().getCsgo_elo_8_level().getUrl(), viewHolder.elo8Icon);
        } else {
            Glide.with(context).clear(viewHolder.elo8Icon);
            viewHolder.elo8Icon.setImageResource(R.drawable.library_icon_grade_tianti_default);
        }

        // Corners are rounded by 2dp converted to pixels for the screen density; with no URL the
        // default header image is shown.
        if ((item.getAvatar_url() != null) && !item.getAvatar_url().isEmpty()) {//头像
            MyGlideUtils.loadCornerImage(context, item.getAvatar_url(), SizeUtils.dp2px(2), viewHolder.avatar);
        } else {
            Glide.with(context).clear(viewHolder.avatar);
            viewHolder.avatar.setImageResource(R.drawable.library_icon_default_header);
        }

        //昵称
        viewHolder.name.setText(item.getUsername());

        //伸缩
        viewHolder.expandLayout.initExpand(false);
        // Every bind calls initExpand(false) just above. The arrow handler then sets a 40dp view
        // height, collapses when isExpand is true and calls toggleExpand otherwise, and finally
        // rotates the arrow from the state read after that change.
        viewHolder.arrowView.setOnClickListener(v -> {
            viewHolder.expandLayout.setViewHeight(SizeUtils.dp2px(40));
            if (viewHolder.expandLayout.isExpand()) {
                viewHolder.expandLayout.collapse();
            } else {
                viewHolder.expandLayout.toggleExpand();
            }
            RotateUtils.rotateArrow(viewHolder.arrowView, !viewHolder.expandLayout.isExpand());
        });

        //Elo
        if (item.getPlacement() == 0) {
            viewHolder.elo.setText("定级赛");
        }else {
            // Placement 0 shows "定级赛" instead of a number; otherwise the elo becomes a Double and
            // intValue truncates toward zero, so 1534.7 displays as "1534" and -3.9 as "-3".
            String elo = String.valueOf(Double.valueOf(item.getElo()).intValue());
            viewHolder.elo.setText(elo);
        }
        //vipIcon
        String vip_level = item.getVip_level();
        // vip_level must be non-null since equals is called on it; "0" hides the icon, levels 1 to
        // 3 share me_icon_vip_out, and 4, 5 and 6 each have their own image.
        if (vip_level.equals("0")) {
            viewHolder.vipIcon.setVisibility(View.GONE);
        } else if (vip_level.equals("1")) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(R.drawable.me_icon_vip_out);
        } else if (vip_level.equals("2")) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(R.drawable.me_icon_vip_out);
        } else if (vip_level.equals("3")) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(R.drawable.me_icon_vip_out);
        } else if (vip_level.equals("4")) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(R.drawable.me_icon_vip_exper);
        } else if (vip_level.equals("5")) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(R.drawable.me_icon_vip);
        } else if (vip_level.equals("6")) {
            viewHolder.vipIcon.setVisibility(View.VISIBLE);
            viewHolder.vipIcon.setImageResource(R.drawable.me_icon_vip_year);
        }

        //标签
        String advanced_identity_status = item.getAdvanced_identity_status();
        // Same identity rule as FansAdapter but without a slogan: "0" and "1" hide the icon, "2"
        // shows the anchor, and anything else shows the red star; the status must be non-null.
        if (advanced_identity_status.equals("0")) {
            viewHolder.identityIcon.setVisibility(View.GONE);
        } else if (advanced_identity_status.equals("1")) {
            viewHolder.identityIcon.setVisibility(View.GONE);
        } else if (advanced_identity_status.equals("2")) {//主播
            viewHolder.identityIcon.setVisibility(View.VISIBLE);
            viewHolder.identityIcon.setImageResource(R.drawable.library_icon_anchor_blue);//icon
        } else {//红人
            viewHolder.identityIcon.setVisibility(View.VISIBLE);
            viewHolder.identityIcon.setImageResource(R.drawable.library_icon_star_red);
        }

        // Null and "0" both hide the priority icon, and any other string shows it.
        if (item.getPriority_status()!=null && !item.getPriority_status().equals("0")){//优先组队
            viewHolder.firstMatchIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.firstMatchIcon.setVisibility(View.GONE);
        }

        //LinearLayout点击
        viewHolder.userLayout.setOnClickListener(v -> {
            // The item is fetched again by the bound position at tap time, and its domain picks
            // the profile to open.
            presenterService.startToUserInfoUI(items.get(position).getDomain());
        });

    }

    @Override
    public int getItemCount() {
        // There is no footer when the list is null or empty; otherwise there is one extra slot, so
        // 3 friends give 4 rows with the footer at position 3.
        return (items == null || items.isEmpty()) ? 0 : items.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        // Positions 0 through size-1 are items and the next slot is the footer, so with 3 items
        // position 2 is itemType and 3 is footType; items is non-null whenever getItemCount is
        // above 0.
        if (position == 0 || position <= items.size() - 1) {
            return itemType;
        } else {
            return footType;
        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatches by holder class rather than view type, and any holder that isn't the item
        // ViewHolder is cast to FootViewHolder.
        if (viewHolder instanceof ViewHolder){
            bindItem((ViewHolder) viewHolder, position);
        }else{
            bindFoot((FootViewHolder) viewHolder);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Only footType picks the footer layout; every other view type, itemType included,
        // inflates me_item_friends.
        if (viewType == footType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.me_item_friends_foot, parent, false);
            viewHolder = new FootViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(context).inflate(R.layout.me_item_friends, parent, false);
            viewHolder = new ViewHolder(itemView);
        }
        return viewHolder;
    }

    public final void bindFoot(FootViewHolder footViewHolder) {
        // Builds the footer text from totalCount, so a count of 25 shows "共25个好友".
        footViewHolder.allText.setText("共" + totalCount + "个好友");
    }

    /**
     * Stores the reference only; getItemCount and getItemViewType read it on each layout pass, and
     * the list redraws only after a notify call.
     */
    public void setItems(List<FriendsListBean.ListBean> items) {
        this.items = items;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView allText;

        public FootViewHolder(View view) {
            super(view);
            allText = view.findViewById(R.id.tv_all_num);
        }
    }

    /**
     * Holds the views of me_item_friends, looked up once by ID; userLayout takes the profile tap
     * and arrowView the expand toggle.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public MyExpandLayout expandLayout;
        public ImageView arrowView;
        public ImageView avatar;
        public ImageView elo9Icon;
        public TextView name;
        public TextView rating;
        public TextView elo;
        public ImageView vipIcon;
        public ImageView elo8Icon;
        public LinearLayout userLayout;
        public ImageView identityIcon;
        public ImageView firstMatchIcon;


        public ViewHolder(View view) {
            super(view);
            expandLayout = view.findViewById(R.id.ml);
            arrowView = view.findViewById(R.id.iv_arrow);
            avatar = view.findViewById(R.id.iv_header);
            elo9Icon = view.findViewById(R.id.iv_elo_9);
            elo8Icon = view.findViewById(R.id.iv_elo_8);
            name = view.findViewById(R.id.tv_name);
            rating = view.findViewById(R.id.tv_rating);
            elo = view.findViewById(R.id.tv_elo);
            vipIcon = view.findViewById(R.id.iv_vip);
            userLayout = view.findViewById(R.id.ll_user);
            identityIcon = view.findViewById(R.id.iv_identity);
            firstMatchIcon = view.findViewById(R.id.iv_first_matching);
        }
    }
}
