/*
 * Shows a user's profile page as one RecyclerView list: position 0 is a header built from
 * userMatchInfo, and each later position shows one entry of videoList, shifted down by one.
 * Callers set the list, user info, domain and flags through the setters before binding. Each field
 * is read again on every bind or click, so changes show once the list is refreshed. The header's
 * follow button asks presenterService for the login status before following or unfollowing.
 * Content rows open a player route or report preview taps through playerClickListener.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.personal.follow.AddFollowCallback;
import com.ixvolio.personal.follow.CancelFollowCallback;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import xyz.doikki.videocontroller.component.PrepareView;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.componentBean.meBean.UserMatchInfoBean;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.me.R;

import java.util.List;

public class VideoPersonalAdapter extends RecyclerView.Adapter {

    /**
     * Backs every row after the header: adapter position p maps to index p - 1. The count and the
     * header's empty hint both treat null like an empty list.
     */
    public List<LightVideoBean> videoList;

    public Context context;
    /**
     * Sent as the "domain" extra when the header's go button opens /me/light. It is read at tap
     * time, so a later setDomain affects headers that are already bound.
     */
    public String domain;

    /**
     * View-type values returned by getItemViewType and matched in onCreateViewHolder; the two must
     * differ, or every row would inflate the header layout.
     */
    public int headerViewType = 0;
    public int contentViewType = 1;
    public UserMatchInfoBean userMatchInfo;
    public ItemClickListener<Object> playerClickListener;
    /**
     * When true, the header shows the go button instead of the follow button, though hideGoButton
     * can still hide the go button.
     */
    public boolean self;
    public boolean hideGoButton;

    /**
     * Set by the companion injector class from the /presenter/service route; only the header's
     * follow click uses it.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public VideoPersonalAdapter(Context context) {
        // Injection runs before anything else, so presenterService is in place before any header
        // is bound and its follow button can be tapped.
        Router.inject(this);
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One extra item for the header
        if (videoList != null) {
            // With 5 videos this returns 6: the header plus positions 1 to 5, which map to list
            // indexes 0 to 4.
            return videoList.size() + 1;
        }
        // A null list still yields one item, so the header shows before any videos arrive.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a content row.
        if (position == 0) {
            return headerViewType;
        }
        return contentViewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class made in onCreateViewHolder, so each holder reaches the
        // binder that matches its layout.
        if (holder instanceof HeaderViewHolder) {
            bindHeaderViewHolder(((HeaderViewHolder) holder));
        } else {
            bindContentViewHolder((ContentViewHolder) holder, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == headerViewType) {
            return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.me_item_video_personal_header, viewGroup, false));
        }
        return new ContentViewHolder(LayoutInflater.from(context).inflate(R.layout.me_item_video_personal_content, viewGroup, false));
    }

    public void setOnClickPlayer(ItemClickListener<Object> onClick) {
        // Called with the adapter position whenever a content row's preview is tapped, so it must
        // be set before rows can be tapped.
        playerClickListener = onClick;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        public final ImageView avatarView;
        public final TextView nameView;
        public final ImageView identityIconView;
        public final TextView identityTextView;

        public final LinearLayout emptyLayout;
        public final TextView goView;
        public final TextView followView;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
            identityIconView = itemView.findViewById(R.id.iv_identity);
            identityTextView = itemView.findViewById(R.id.tv_identity);
            emptyLayout = itemView.findViewById(R.id.ll_empty);
            goView = itemView.findViewById(R.id.tv_go);
            followView = itemView.findViewById(R.id.tv_follow);


            // Stores the holder as the item view's tag, so code that has only the view can reach
            // the holder.
            itemView.setTag(this);
        }
    }

    public class ContentViewHolder extends RecyclerView.ViewHolder {

        public final PrepareView prepareView;
        public final FrameLayout frameLayout;
        public final LinearLayout contentLayout;
        public final TextView titleView;
        public final ImageView thumbView;
        public final TextView nameView;
        public final TextView timeView;
        public final TextView praiseView;
        public final TextView commentView;
        public final TextView shareView;
        public final ImageView identityIconView;
        public final ImageView avatarView;
        public final TextView identityTextView;
        public final ImageView vipIconView;
        public final ImageView firstMatchingView;
        public final ImageView startPlayView;
        /**
         * Updated on each bind, so the click listener created once in the constructor reports the
         * row now shown rather than the first row this recycled holder displayed.
         */
        public int position;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            prepareView = itemView.findViewById(R.id.prepareView);
            frameLayout = itemView.findViewById(R.id.fl);
            contentLayout = itemView.findViewById(R.id.ll);
            // The thumbnail and start button are looked up inside prepareView rather than in the
            // whole item view.
            thumbView = prepareView.findViewById(R.id.thumb);
            startPlayView = prepareView.findViewById(R.id.start_play);
            avatarView = itemView.findViewById(R.id.iv_header);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            praiseView = itemView.findViewById(R.id.tv_praise_num);
            commentView = itemView.findViewById(R.id.tv_comment_num);
            shareView = itemView.findViewById(R.id.tv_share_num);
            identityIconView = itemView.findViewById(R.id.iv_identity);
            identityTextView = itemView.findViewById(R.id.tv_identity);
            TextView followView = itemView.findViewById(R.id.tv_follow);
            LinearLayout llUser = itemView.findViewById(R.id.ll_user);
            vipIconView = itemView.findViewById(R.id.iv_vip);
            LinearLayout llBottom = itemView.findViewById(R.id.ll_bottom);
            View vLine = itemView.findViewById(R.id.v_line);
            firstMatchingView = itemView.findViewById(R.id.iv_first_matching);

            startPlayView.setBackgroundResource(R.drawable.library_icon_video_player);

            itemView.setTag(this);

            prepareView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the adapter position, which counts the header, so the first video
                    // reports 1.
                    playerClickListener.onItemClick(position, null);
                }
            });
        }

    }

    public final void bindHeaderViewHolder(HeaderViewHolder holder) {
        // Without user info the header is left as inflated, including the empty hint's default
        // visibility.
        if (userMatchInfo == null) {
            return;
        }
        // The empty hint shows whenever there are no videos, whether the list is null or empty.
        if (videoList == null || videoList.isEmpty()) {
            holder.emptyLayout.setVisibility(View.VISIBLE);
        } else {
            holder.emptyLayout.setVisibility(View.GONE);
        }

        MyGlideUtils.loadCircleImage(context, userMatchInfo.getUser().getAvatar_url(), holder.avatarView);
        holder.nameView.setText(userMatchInfo.getUser().getUsername());
        String advanced_identity_status = userMatchInfo.getUser().getAdvanced_identity_status();
        // Status "0" and "1" hide the identity icon and text. "2" shows the anchor icon, and any
        // other value shows the star icon, both with the description text.
        if (advanced_identity_status.equals("0")) {
            holder.identityTextView.setVisibility(View.GONE);
            holder.identityIconView.setVisibility(View.GONE);
        } else if (advanced_identity_status.equals("1")) {
            holder.identityTextView.setVisibility(View.GONE);
            holder.identityIconView.setVisibility(View.GONE);
            holder.identityTextView.setText(userMatchInfo.getUser().getAdvanced_identity_desc());
        } else if (advanced_identity_status.equals("2")) {
            holder.identityTextView.setVisibility(View.VISIBLE);
            holder.identityIconView.setVisibility(View.VISIBLE);
            holder.identityIconView.setImageResource(R.drawable.library_icon_anchor_blue);
            holder.identityTextView.setText(userMatchInfo.getUser().getAdvanced_identity_desc());
        } else {
            holder.identityTextView.setVisibility(View.VISIBLE);
            holder.identityIconView.setVisibility(View.VISIBLE);
            holder.identityIconView.setImageResource(R.drawable.library_icon_star_red);
            holder.identityTextView.setText(userMatchInfo.getUser().getAdvanced_identity_desc());
        }
        if (self) {
            holder.goView.setVisibility(View.VISIBLE);
            holder.followView.setVisibility(View.GONE);
        } else {
            holder.goView.setVisibility(View.GONE);
            holder.followView.setVisibility(View.VISIBLE);
        }
        // Checked after the self branch, so it hides the go button even on the user's own profile.
        if (hideGoButton) {
            holder.goView.setVisibility(View.GONE);
        }
        // Follow status -1 draws the not-followed style; any other value draws the followed style.
        setFollowState(userMatchInfo.getUser().getFollow_status(), holder.followView);
        holder.goView.setBackgroundResource(R.drawable.library_shape_circle_14_blue);
        holder.goView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("/me/light").withString("domain", domain).navigation();
            }
        });
        // Login status is checked on every tap. Codes -1 and 30001 open the login dialog, 30002
        // shows the returned message, and any other code toggles following.
        holder.followView.setOnClickListener(v -> presenterService.getLoginStatus((ResultCallback<ResultBean>) bean -> {
            switch (bean.getResultCode()) {
                case -1:
                case 30001:
                    NoLoginDialog.show(context);
                    break;
                case 30002:
                    MyToastUtils.showError(bean.getMsg());
                    break;
                default:
                    // The follow status is read when the callback runs, not at bind time. A status
                    // of -1 sends addFollow and any other value sends cancelFollow, each with a
                    // callback holding this adapter and the header holder.
                    if (userMatchInfo.getUser().getFollow_status() == -1) {
                        presenterService.addFollow(userMatchInfo.getUser().getDomain(), new AddFollowCallback(this, holder));
                    } else {
                        presenterService.cancelFollow(userMatchInfo.getUser().getDomain(), new CancelFollowCallback(this, holder));
                    }
            }
        }));


    }

    public final void bindContentViewHolder(ContentViewHolder holder, int position) {
        // With no list, nothing is bound and the row keeps whatever a recycled view last showed.
        if (videoList == null) {
            return;
        }
        // Keeps the holder's position in step with this bind, for the preview click listener set
        // in the constructor.
        holder.position = position;
        // Subtracts one for the header, so position 1 reads index 0.
        LightVideoBean bean = videoList.get(position - 1);
        LightVideoBean.UserDataBean data = bean.getUser_data();
        holder.titleView.setText(data.getVideo_desc());
        MyImageUtils.loadNormalImage(context, bean.getCover_image(), holder.thumbView);
        MyImageUtils.loadCircleImage(context, data.getAvatar_url(), holder.avatarView);
        holder.nameView.setText(data.getUsername());
        holder.timeView.setText(MyTimeUtils.getTime(bean.getEnd_time()));
        holder.praiseView.setText(bean.getLikes());
        holder.commentView.setText(bean.getComments());
        holder.shareView.setText(bean.getForward());

        // The first-matching badge shows for any non-null priority status other than "0".
        if (bean.getUser_data().getPriority_status() != null && !bean.getUser_data().getPriority_status().equals("0")) {
            holder.firstMatchingView.setVisibility(View.VISIBLE);
        } else {
            holder.firstMatchingView.setVisibility(View.GONE);
        }


        // The identity status sets both the badge and the avatar frame. "0" and "1" hide the badge
        // and share one frame, "2" uses the anchor icon with its own frame, and other values use
        // the star icon with a third frame. The slogan is set only when a description object is
        // present.
        String identity = bean.getUser_data().getAdvanced_identity_status();
        if (identity != null) {
            if (identity.equals("0")) {
                holder.identityTextView.setVisibility(View.GONE);
                holder.identityIconView.setVisibility(View.GONE);
                holder.avatarView.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
            } else if (identity.equals("1")) {
                holder.identityTextView.setVisibility(View.GONE);
                holder.identityIconView.setVisibility(View.GONE);
                if (bean.getUser_data().getAdvanced_identity_desc() != null) {
                    holder.identityTextView.setText(bean.getUser_data().getAdvanced_identity_desc().getSlogan());
                }
                holder.avatarView.setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
            } else if (identity.equals("2")) {
                holder.identityTextView.setVisibility(View.VISIBLE);
                holder.identityIconView.setVisibility(View.VISIBLE);
                holder.identityIconView.setImageResource(R.drawable.library_icon_anchor_blue);
                if (bean.getUser_data().getAdvanced_identity_desc() != null) {
                    holder.identityTextView.setText(bean.getUser_data().getAdvanced_identity_desc().getSlogan());
                }
                holder.avatarView.setBackgroundResource(R.drawable.library_frame_0eb2ff_tran_circle);
            } else {
                holder.identityTextView.setVisibility(View.VISIBLE);
                holder.identityIconView.setVisibility(View.VISIBLE);
                holder.identityIconView.setImageResource(R.drawable.library_icon_star_red);
                if (bean.getUser_data().getAdvanced_identity_desc() != null) {
                    holder.identityTextView.setText(bean.getUser_data().getAdvanced_identity_desc().getSlogan());
                }
                holder.avatarView.setBackgroundResource(R.drawable.library_frame_ff6d09_tran_circle);
            }
        }


        // Pick the VIP badge by level; level 0 hides it
        String vip_level = bean.getUser_data().getVip_level();
        // Levels 1 to 3 share one icon, while 4, 5 and 6 each have their own.
        if (vip_level != null) {
            if (vip_level.equals("0")) {
                holder.vipIconView.setVisibility(View.GONE);
            } else if (vip_level.equals("1")) {
                holder.vipIconView.setVisibility(View.VISIBLE);
                holder.vipIconView.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vip_level.equals("2")) {
                holder.vipIconView.setVisibility(View.VISIBLE);
                holder.vipIconView.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vip_level.equals("3")) {
                holder.vipIconView.setVisibility(View.VISIBLE);
                holder.vipIconView.setImageResource(R.drawable.library_icon_vip_out);
            } else if (vip_level.equals("4")) {
                holder.vipIconView.setVisibility(View.VISIBLE);
                holder.vipIconView.setImageResource(R.drawable.library_icon_vip_exper);
            } else if (vip_level.equals("5")) {
                holder.vipIconView.setVisibility(View.VISIBLE);
                holder.vipIconView.setImageResource(R.drawable.library_icon_vip);
            } else if (vip_level.equals("6")) {
                holder.vipIconView.setVisibility(View.VISIBLE);
                holder.vipIconView.setImageResource(R.drawable.library_icon_vip_year);
            }
        }

        // A new listener is set on every bind, and it captures this bind's position rather than
        // holder.position.
        holder.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pages hold 20 videos each
                int page = (position - 1) / 20 + 1;
                videoList.get(position - 1).getHighlight_id();
                // Example: position 45 reads index 44, and 44 / 20 + 1 gives page 3, which is sent
                // with that video's highlight id.
                Router.build("/me/videoPlayer").withInt("page", page).withString("videoId", videoList.get(position - 1).getHighlight_id()).navigation();
            }
        });
    }

    /**
     * A status of -1 means not followed, matching the check that picks addFollow in the follow
     * click. Color, text and background are all reset in both branches, so a reused view keeps no
     * leftover style.
     */
    public final void setFollowState(int followStatus, TextView followView) {
        if (followStatus == -1) {
            followView.setTextColor(context.getResources().getColor(R.color.library_blue));
            followView.setText("+ 关注");
            followView.setBackgroundResource(R.drawable.library_frame_blue_tran_circle_14);
        } else {
            followView.setTextColor(context.getResources().getColor(R.color.library_white));
            followView.setText("已关注");
            followView.setBackgroundResource(R.drawable.library_shape_d7d7d7_14);
        }
    }

    public void setUserMatchInfo(UserMatchInfoBean userMatchInfo) {
        // Only stores the reference; the header changes only after the adapter is notified and the
        // header is bound again.
        this.userMatchInfo = userMatchInfo;
    }

    public void setVideoList(List<LightVideoBean> list) {
        // Only stores the reference; the caller must notify the adapter so the count, the header's
        // empty hint and the rows update.
        videoList = list;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setHideGoButton(boolean hideGoButton) {
        this.hideGoButton = hideGoButton;
    }
}
