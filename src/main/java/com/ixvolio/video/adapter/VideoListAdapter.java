/*
 * Binds a list of LightVideoBean entries to video_item_list rows in a RecyclerView, choosing which
 * parts of a row show and what a tap does from each item's data status. The list arrives through
 * setItems and is read at bind time and again inside click handlers, so the same List must stay in
 * place while rows are on screen. Because RecyclerView reuses holders across positions, most bind
 * steps explicitly set visibility, text and icons rather than relying on defaults. Taps go to the
 * router, to an intent, or to the injected presenterService, which must be set before any user or
 * follow tap happens.
 */
package com.ixvolio.video.adapter;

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

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import xyz.doikki.videocontroller.component.PrepareView;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.video.R;

import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.ViewHolder> {
    /**
     * Used to inflate rows, load images, read colour resources and show the no-login dialog.
     */
    public Context context;
    public List<LightVideoBean> items;
    /**
     * Forwarded unchanged as the "videoSource" extra on the video player route; stays null if
     * setVideoSource is never called.
     */
    public String videoSource;
    /**
     * Set by VideoListAdapter$$ARouter$$Autowired from the same path; the user and follow tap
     * handlers call it directly with no null check.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public VideoListAdapter(Context context) {
        this.context = context;
        // Injection runs in the constructor, so it happens before any row can be bound or tapped.
        Router.inject(this);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero rows, e.g. before setItems the RecyclerView
        // asks for nothing to be bound.
        return items == null ? 0 : items.size();
    }

    public void setVideoSource(String videoSource) {
        this.videoSource = videoSource;
    }

    public void setFilter(String filter) {
        // Intentionally left empty.
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params while
        // leaving it to RecyclerView to attach the view.
        View view = LayoutInflater.from(context).inflate(R.layout.video_item_list, parent, false);
        VideoListAdapter.ViewHolder holder = new VideoListAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Mirrors getItemCount: with no list there is nothing to bind.
        if (items == null) {
            return;
        }
        // Stored on the holder; the click handlers below use the captured position argument
        // instead.
        holder.position = position;
        LightVideoBean bean = items.get(position);
        LightVideoBean.UserDataBean udBean = bean.getUser_data();
        // Status 3 hides the title, follow button, bottom bar, divider and play icon, and its tap
        // opens a URL rather than the player.
        if (bean.getData_status()==3){
            holder.getTitleView().setVisibility(View.GONE);
            holder.getFollowView().setVisibility(View.GONE);
            holder.getBottomLayout().setVisibility(View.GONE);
            holder.getDividerLine().setVisibility(View.GONE);
            holder.getStartPlay().setVisibility(View.GONE);
        }
        else if (bean.getData_status() == 2) {
            // Visibility is restored here because a reused holder may last have shown a status 3
            // item with these views hidden.
            holder.getStartPlay().setVisibility(View.VISIBLE);
            holder.getBottomLayout().setVisibility(View.VISIBLE);
            holder.getDividerLine().setVisibility(View.VISIBLE);
            holder.getTitleView().setVisibility(View.VISIBLE);
            holder.getTitleView().setText(udBean.getVideo_desc());
            // The time text is written when a dateline exists and cleared otherwise.
            if (bean.getDateline()!=null){
                holder.getTimeView().setText(MyTimeUtils.getTime(bean.getDateline()));
            } else {
                holder.getTimeView().setText("");
            }
            holder.getPraiseNum().setText(bean.getLikes());
            holder.getCommentNum().setText(bean.getComments());
            holder.getShareNum().setText(bean.getForward());
            // Also decides the follow button's visibility, which status 3 rows set to GONE above.
            setFollowState(bean.getUser_data().getFollow_status(),holder.getFollowView());
        }
        else {
            holder.getStartPlay().setVisibility(View.VISIBLE);
            holder.getBottomLayout().setVisibility(View.VISIBLE);
            holder.getDividerLine().setVisibility(View.VISIBLE);
            holder.getTitleView().setVisibility(View.VISIBLE);
            holder.getTitleView().setText(udBean.getVideo_desc());
            if (bean.getDateline()!=null){
                holder.getTimeView().setText(MyTimeUtils.getTime(bean.getDateline()));
            } else {
                holder.getTimeView().setText("");
            }
            holder.getPraiseNum().setText(bean.getLikes());
            holder.getCommentNum().setText(bean.getComments());
            holder.getShareNum().setText(bean.getForward());
            setFollowState(bean.getUser_data().getFollow_status(),holder.getFollowView());
        }
        // Cover, avatar and name are applied for every status, after the branch.
        MyImageUtils.loadNormalImage(context, bean.getCover_image(), holder.getThumb());
        MyImageUtils.loadCircleImage(context, udBean.getAvatar_url(), holder.getAvatar());
        holder.getNameView().setText(udBean.getUsername());
        // The badge shows for any non-null value other than "0", e.g. "1" shows it, while null or
        // "0" hides it.
        if(bean.getUser_data().getPriority_status()!=null&&!bean.getUser_data().getPriority_status().equals("0")) {
            holder.getFirstMatchingIcon().setVisibility(View.VISIBLE);
        } else {
            holder.getFirstMatchingIcon().setVisibility(View.GONE);
        }
        // Only a non-null status changes these views; with null, identity text, icon and avatar
        // frame keep whatever a previous binding set. "0" and "1" hide text and icon, "2" shows
        // them with the anchor icon, and any other value, e.g. "3", shows them with the star icon;
        // each case sets its own avatar frame.
        if(bean.getUser_data().getAdvanced_identity_status()!=null){
            String identity=bean.getUser_data().getAdvanced_identity_status();
            if(identity.equals("0")){
                holder.getIdentityText().setVisibility(View.GONE);
                holder.getIdentityIcon().setVisibility(View.GONE);
                holder.getAvatar().setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
            }else if(identity.equals("1")){
                holder.getIdentityText().setVisibility(View.GONE);
                holder.getIdentityIcon().setVisibility(View.GONE);
                // The slogan is written even though this case hides the text view, so it is ready
                // if visibility changes.
                if(bean.getUser_data().getAdvanced_identity_desc()!=null) {
                    holder.getIdentityText().setText(bean.getUser_data().getAdvanced_identity_desc().getSlogan());
                }
                holder.getAvatar().setBackgroundResource(R.drawable.library_frame_7c8aff_tran_circle);
            }else if(identity.equals("2")) {
                holder.getIdentityText().setVisibility(View.VISIBLE);
                holder.getIdentityIcon().setVisibility(View.VISIBLE);
                holder.getIdentityIcon().setImageResource(R.drawable.library_icon_anchor_blue);
                if(bean.getUser_data().getAdvanced_identity_desc()!=null) {
                    holder.getIdentityText().setText(bean.getUser_data().getAdvanced_identity_desc().getSlogan());
                }
                holder.getAvatar().setBackgroundResource(R.drawable.library_frame_0eb2ff_tran_circle);
            }else{
                holder.getIdentityText().setVisibility(View.VISIBLE);
                holder.getIdentityIcon().setVisibility(View.VISIBLE);
                holder.getIdentityIcon().setImageResource(R.drawable.library_icon_star_red);
                if(bean.getUser_data().getAdvanced_identity_desc()!=null) {
                    holder.getIdentityText().setText(bean.getUser_data().getAdvanced_identity_desc().getSlogan());
                }
                holder.getAvatar().setBackgroundResource(R.drawable.library_frame_ff6d09_tran_circle);
            }
        }
        // "1" to "3" share one icon, "4", "5" and "6" each get their own; "0" hides it and any
        // other value, or null, leaves the icon as the previous binding left it.
        if (bean.getUser_data().getVip_level()!=null){
            String vipLevel=bean.getUser_data().getVip_level();
            if (vipLevel.equals("0")) {
                holder.getVipIcon().setVisibility(View.GONE);
            }else if(vipLevel.equals("1")){
                holder.getVipIcon().setVisibility(View.VISIBLE);
                holder.getVipIcon().setImageResource(R.drawable.library_icon_vip_out);
            }else if(vipLevel.equals("2")){
                holder.getVipIcon().setVisibility(View.VISIBLE);
                holder.getVipIcon().setImageResource(R.drawable.library_icon_vip_out);
            }else if(vipLevel.equals("3")){
                holder.getVipIcon().setVisibility(View.VISIBLE);
                holder.getVipIcon().setImageResource(R.drawable.library_icon_vip_out);
            }else if(vipLevel.equals("4")){
                holder.getVipIcon().setVisibility(View.VISIBLE);
                holder.getVipIcon().setImageResource(R.drawable.library_icon_vip_exper);
            }else if(vipLevel.equals("5")){
                holder.getVipIcon().setVisibility(View.VISIBLE);
                holder.getVipIcon().setImageResource(R.drawable.library_icon_vip);
            }else if(vipLevel.equals("6")){
                holder.getVipIcon().setVisibility(View.VISIBLE);
                holder.getVipIcon().setImageResource(R.drawable.library_icon_vip_year);
            }
        }
        // The handler uses the position captured at bind time and reads items when tapped, so it
        // sees whatever the list holds at that index then.
        holder.getClickLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.get(position).getHighlight_id();
                if(items.get(position).getData_status()==3){
                    // The ad URL is turned into an intent and started through ActivityUtils.
                    ActivityUtils.startActivity(MyIntentUtils.createUriIntent(items.get(position).getAd_open_url()));
                }
                else if(items.get(position).getData_status()==2){
                    // Opens the player route with the item's page, its detail_id as "videoId",
                    // this adapter's videoSource and a type string.
                    Router.build("/me/videoPlayer").withInt("page",items.get(position).getPage()).withString("videoId", items.get(position).getDetail_id()).withString("videoSource",videoSource).withString("type","2").navigation();
                }
                else {
                    Router.build("/me/videoPlayer").withInt("page",items.get(position).getPage()).withString("videoId", items.get(position).getDetail_id()).withString("videoSource",videoSource).withString("type","1").navigation();
                }
            }
        });
        holder.getUserLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the user's profile, identified by the domain field of the item's user
                // data.
                presenterService.startToUserInfoUI(items.get(position).getUser_data().getDomain());
            }
        });
        holder.getFollowView().setOnClickListener(view -> {
            // The follow action is gated by a login check: -1 or 30001 shows the no-login dialog,
            // 30002 shows the result's message as an error, and any other code proceeds.
            presenterService.getLoginStatus((ResultCallback<ResultBean>) result -> {
                int resultCode = result.getResultCode();
                if (resultCode == -1 || resultCode == 30001) {
                    NoLoginDialog.show(context);
                } else if (resultCode == 30002) {
                    MyToastUtils.showError(result.getMsg());
                } else {
                    // A follow status of -1 means not yet followed, so the tap adds a follow; any
                    // other value cancels it. Inside these lambdas this is the adapter, which the
                    // callbacks receive together with the position and holder.
                    if (items.get(position).getUser_data().getFollow_status() == -1) {
                        presenterService.addFollow(items.get(position).getUser_data().getDomain(),
                                new FollowCallback(this, position, holder));
                    } else {
                        presenterService.cancelFollow(items.get(position).getUser_data().getDomain(),
                                new UnfollowCallback(this, position, holder));
                    }
                }
            });
        });
    }

    /**
     * Only -1 shows the button, with the add-follow label and its background; any other value,
     * e.g. 0 or 1, sets the followed label and background but hides the button.
     */
    public final void setFollowState(int followStatus, TextView followText) {
        if (followStatus == -1) {
            followText.setTextColor(context.getResources().getColor(R.color.library_white));
            followText.setText("+ 关注");
            followText.setBackgroundResource(R.drawable.library_shape_7c8aff_4);
            followText.setVisibility(View.VISIBLE);
        } else {
            followText.setTextColor(context.getResources().getColor(R.color.library_white));
            followText.setText("已关注");
            followText.setBackgroundResource(R.drawable.library_shape_d7d7d7_14);
            followText.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the reference without notifying RecyclerView, so callers must trigger a refresh
     * themselves for rows to change.
     */
    public void setItems(List<LightVideoBean> items) {
        this.items = items;
    }

    /**
     * Looks up every row view once at creation so binding only sets values; holds no item data
     * beyond the last bound position.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public PrepareView prepareView;
        public FrameLayout flContainer;
        public LinearLayout llRoot;
        public ImageView thumb;
        public ImageView startPlay;
        public ImageView avatar;
        public TextView nameView;
        public TextView titleView;
        public TextView timeView;
        public TextView praiseNum;
        public TextView commentNum;
        public TextView shareNum;
        public TextView identityText;
        public ImageView identityIcon;
        public TextView followView;
        public LinearLayout userLayout;
        public ImageView vipIcon;
        public LinearLayout bottomLayout;
        public View dividerLine;
        public ImageView firstMatchingIcon;
        /**
         * Written by onBindViewHolder for each binding.
         */
        public int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            prepareView = itemView.findViewById(R.id.prepareView);
            flContainer = itemView.findViewById(R.id.fl);
            llRoot = itemView.findViewById(R.id.ll);
            // Thumbnail and play icon are searched inside prepareView, so the PrepareView layout
            // must contain these ids.
            thumb = prepareView.findViewById(R.id.thumb);
            startPlay = prepareView.findViewById(R.id.start_play);
            avatar = itemView.findViewById(R.id.iv_header);
            titleView = itemView.findViewById(R.id.tv_title);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            praiseNum = itemView.findViewById(R.id.tv_praise_num);
            commentNum = itemView.findViewById(R.id.tv_comment_num);
            shareNum = itemView.findViewById(R.id.tv_share_num);
            identityIcon = itemView.findViewById(R.id.iv_identity);
            identityText = itemView.findViewById(R.id.tv_identity);
            followView = itemView.findViewById(R.id.tv_follow);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            userLayout = itemView.findViewById(R.id.ll_user);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            dividerLine = itemView.findViewById(R.id.v_line);
            firstMatchingIcon = itemView.findViewById(R.id.iv_first_matching);
            // The play icon's background is set once here, not per binding.
            startPlay.setBackgroundResource(R.drawable.library_icon_video_player);
            // Lets code holding only the row view get back to its holder.
            itemView.setTag(this);
        }

        public ImageView getThumb() {
            return thumb;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public TextView getFollowView() {
            return followView;
        }

        public ImageView getAvatar() {
            return avatar;
        }

        public TextView getNameView() {
            return nameView;
        }

        public ImageView getFirstMatchingIcon() {
            return firstMatchingIcon;
        }

        public TextView getIdentityText() {
            return identityText;
        }

        public ImageView getIdentityIcon() {
            return identityIcon;
        }

        public ImageView getVipIcon() {
            return vipIcon;
        }

        /**
         * Returns the row root, whose tap opens the player or the ad URL.
         */
        public LinearLayout getClickLayout() {
            return llRoot;
        }

        public LinearLayout getUserLayout() {
            return userLayout;
        }

        public LinearLayout getBottomLayout() {
            return bottomLayout;
        }

        public View getDividerLine() {
            return dividerLine;
        }

        public ImageView getStartPlay() {
            return startPlay;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public TextView getPraiseNum() {
            return praiseNum;
        }

        public TextView getCommentNum() {
            return commentNum;
        }

        public TextView getShareNum() {
            return shareNum;
        }
    }
}
