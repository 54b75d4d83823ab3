/*
 * Shows a ranked list of users in a RecyclerView, with one hint header row above them. The
 * constructor has Router inject presenterService, and the caller supplies the rows through
 * setUserList. getItemCount, getItemViewType and onCreateViewHolder together reserve position 0
 * for the hint layout, so each later position maps to userList index position - 1. bindItem fills
 * each user row with the rank, avatar, stats, VIP badge and first-match icon, and sets a click
 * that opens that user's info screen by domain.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.ixvolio.me.bean.RankBean;

import java.util.List;

public class RankOrdinaryAdapter extends RecyclerView.Adapter
{
    /**
     * View type codes: 0 for the header row and 1 for user rows. onCreateViewHolder compares
     * against titleViewType, so the two values must differ.
     */
    public int titleViewType = 0;
    public int ordinaryViewType = 1;
    public Context context;
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public List<RankBean.UserListBean> userList;

    public RankOrdinaryAdapter(Context context)
    {
        // Injection runs before anything else, so presenterService is in place by the time bound
        // rows can be clicked. The context is kept for inflating layouts and loading images.
        Router.inject(this);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position)
    {
        // Only position 0 is the header. With three users, positions 0 to 3 give the types 0, 1,
        // 1, 1.
        if (position == 0)
            return titleViewType;
        else
            return ordinaryViewType;
    }

    @Override
    public int getItemCount()
    {
        // A null or empty list gives zero rows, so the header is hidden as well. Otherwise one
        // extra row is counted for it: 5 users give 6 rows.
        if (userList == null || userList.isEmpty())
            return 0;
        else
            return userList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // row 0 is the hint header, so user rows are shifted by one
        if (holder instanceof ViewHolder)
            bindItem((ViewHolder) holder, position - 1);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // Each view type gets its own layout and holder class. onBindViewHolder uses the holder's
        // class to tell header rows from user rows.
        if (viewType == titleViewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.me_item_rank_hint, parent, false);
            return new TitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.me_item_rank_ordinary, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * position is the userList index, which onBindViewHolder has already shifted down by one. A
     * null list leaves the holder untouched.
     */
    public final void bindItem(ViewHolder holder, int position)
    {
        if (userList == null)
            return;
        RankBean.UserListBean userListBean = userList.get(position);

        // The rank value is shown in its string form, so a rank of 7 becomes "7".
        ViewHolder.getRankView(holder).setText(userListBean.getRank_id() + "");

        // A non-empty URL loads the avatar with 2dp rounded corners; dp2px converts that radius to
        // pixels for the screen density. Otherwise any Glide request still pending on the view is
        // cleared first, so a recycled row's earlier load cannot later replace the default header
        // image.
        if (userListBean.getAvatar_url() != null && !userListBean.getAvatar_url().isEmpty())
            MyGlideUtils.loadCornerImage(context, userListBean.getAvatar_url(),
                    SizeUtils.dp2px(2.0F), ViewHolder.getAvatarView(holder));
        else {
            Glide.with(context).clear(ViewHolder.getAvatarView(holder));
            ViewHolder.getAvatarView(holder).setImageResource(R.drawable.library_icon_default_header);
        }

        if (userListBean.getUsername() != null)
            ViewHolder.getNameView(holder).setText(userListBean.getUsername());

        if (userListBean.getRws() != null)
            ViewHolder.getRwsView(holder).setText(userListBean.getRws());

        if (userListBean.getRating() != null)
            ViewHolder.getRatingView(holder).setText(userListBean.getRating());

        // elo goes through Double.valueOf and is then truncated toward zero by intValue, so 1523.8
        // is shown as 1523.
        if (userListBean.getElo() != null)
            ViewHolder.getEloView(holder).setText(Double.valueOf(userListBean.getElo()).intValue() + "");

        String vip_level = userListBean.getVip_level();
        // Level 0 hides the badge. Levels 1 to 3 share one icon, and levels 4, 5 and 6 each have
        // their own.
        if (vip_level != null) {
            if (vip_level.equals("0")) ViewHolder.getVipView(holder).setVisibility(View.GONE);
            else if (vip_level.equals("1")) {
                ViewHolder.getVipView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getVipView(holder).setImageResource(R.drawable.me_icon_vip_out);
            } else if (vip_level.equals("2")) {
                ViewHolder.getVipView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getVipView(holder).setImageResource(R.drawable.me_icon_vip_out);
            } else if (vip_level.equals("3")) {
                ViewHolder.getVipView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getVipView(holder).setImageResource(R.drawable.me_icon_vip_out);
            } else if (vip_level.equals("4")) {
                ViewHolder.getVipView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getVipView(holder).setImageResource(R.drawable.me_icon_vip_exper);
            } else if (vip_level.equals("5")) {
                ViewHolder.getVipView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getVipView(holder).setImageResource(R.drawable.me_icon_vip);
            } else if (vip_level.equals("6")) {
                ViewHolder.getVipView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getVipView(holder).setImageResource(R.drawable.me_icon_vip_year);
            }
        }

        // The first-match icon is shown for any priority_status except null and "0", such as "1".
        // Both branches set the visibility, so a recycled row always gets reset.
        if (userListBean.getPriority_status() != null
                && !userListBean.getPriority_status().equals("0"))
            ViewHolder.getFirstMatchingView(holder).setVisibility(View.VISIBLE);
        else ViewHolder.getFirstMatchingView(holder).setVisibility(View.GONE);

        // The listener is replaced on every bind. At click time it reads userList at the captured
        // index and asks presenterService to open that user's info screen by domain.
        holder.itemView.setOnClickListener(v -> {
            if (userList.get(position) != null)
                presenterService.startToUserInfoUI(userList.get(position).getDomain());
        });
    }

    /**
     * This only replaces the reference. The caller must notify the adapter before RecyclerView
     * will redraw with the new list.
     */
    public void setUserList(List<RankBean.UserListBean> userList)
    {
        this.userList = userList;
    }

    /**
     * Looks up the user-row views of me_item_rank_ordinary once per inflated row, so binding does
     * not repeat findViewById. The static getters return these fields.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
    {
        public ImageView avatarView;
        public TextView nameView;
        public TextView rwsView;
        public TextView ratingView;
        public TextView eloView;
        public ImageView vipView;
        public ImageView firstMatchingView;
        public TextView rankView;

        public ViewHolder(@NonNull View itemView)
        {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
            rwsView = itemView.findViewById(R.id.tv_rws);
            ratingView = itemView.findViewById(R.id.tv_rating);
            eloView = itemView.findViewById(R.id.tv_elo);
            vipView = itemView.findViewById(R.id.iv_vip);
            firstMatchingView = itemView.findViewById(R.id.iv_first_matching);
            rankView = itemView.findViewById(R.id.tv_rank);
        }

        public static TextView getRankView(ViewHolder holder)
        {
            return holder.rankView;
        }


        public static ImageView getAvatarView(ViewHolder holder)
        {
            return holder.avatarView;
        }

        public static TextView getNameView(ViewHolder holder)
        {
            return holder.nameView;
        }

        public static TextView getRwsView(ViewHolder holder)
        {
            return holder.rwsView;
        }

        public static TextView getRatingView(ViewHolder holder)
        {
            return holder.ratingView;
        }

        public static TextView getEloView(ViewHolder holder)
        {
            return holder.eloView;
        }

        public static ImageView getVipView(ViewHolder holder)
        {
            return holder.vipView;
        }

        public static ImageView getFirstMatchingView(ViewHolder holder)
        {
            return holder.firstMatchingView;
        }
    }

    /**
     * Holds the hint header row. It has no fields, and onBindViewHolder skips it because it is not
     * a ViewHolder.
     */
    public class TitleViewHolder extends RecyclerView.ViewHolder
    {

        public TitleViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }
}
