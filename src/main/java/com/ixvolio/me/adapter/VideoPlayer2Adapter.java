/*
 * Binds a list of LightVideoBean items to full-page views in a ViewPager, one video per page.
 * instantiateItem takes a view from the recycled pool or inflates one, fills it through a
 * ViewHolder kept in the view's tag, passes the item's video URL to PreloadManager.addPreloadTask,
 * and wires the click handlers. destroyItem detaches the view, removes its preload task and
 * returns it to the pool. Like and match-detail clicks first ask presenterService for the login
 * status, while comment and share clicks go straight to their optional listeners.
 * setLightVideoBeans must supply the list before the pager asks for items, and presenterService
 * must be injected before any click.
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
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.common.listener.ItemClickListener;
import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.meBean.LightVideoBean;
import com.ixvolio.commonlibrary.utils.MyMapNameUtils;
import com.ixvolio.commonlibrary.utils.glide.MyImageUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.NoLoginDialog;
import com.ixvolio.commonlibrary.view.videoplayer.component.TikTokView;
import com.ixvolio.commonlibrary.view.videoplayer.utils.cache.PreloadManager;
import com.ixvolio.me.R;
import com.ixvolio.me.callback.FollowCallback;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayer2Adapter extends PagerAdapter {
    /**
     * Items to show. It is null until setLightVideoBeans runs, and getCount treats null as an
     * empty pager. The list is stored as given, so later changes to it are seen by the next bind.
     */
    public List<LightVideoBean> lightVideoBeans;
    // Item views removed by destroyItem, reused by instantiateItem
    public List<View> recycledViews = new ArrayList<>();
    /**
     * Context from the constructor, used for preloading, image loading and the login dialog.
     * Inflation uses the parent's context instead.
     */
    public Context context;
    /**
     * Every follow, profile, login-check and match-detail click depends on this. The companion
     * syringe class assigns it from the "/presenter/service" route.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    /**
     * Optional callbacks, so a click whose listener is null does nothing. Praise goes through the
     * login check first, while comment and share do not.
     */
    public ItemClickListener<LightVideoBean> commentClickListener, shareClickListener, praiseClickListener;

    public void setOnCommentClick(ItemClickListener<LightVideoBean> commentClickListener) {
        this.commentClickListener = commentClickListener;
    }

    public void setOnShareClick(ItemClickListener<LightVideoBean> shareClickListener) {
        this.shareClickListener = shareClickListener;
    }

    public void setPraiseClick(ItemClickListener<LightVideoBean> praiseClickListener) {
        this.praiseClickListener = praiseClickListener;
    }

    /**
     * Looks up a page's child views once. Everything except container and tikTokView is searched
     * inside tikTokView, so those ids must live under R.id.tiktok_View in the item layout. The
     * constructor stores the holder as the view's tag, which is how a recycled view gives it back.
     */
    public class ViewHolder {
        public FrameLayout container;
        public ImageView mapBackground;
        public ImageView coverImage;
        public ImageView headerIcon;
        public TextView nameView;
        public TextView nameBView;
        public TextView lightTypeView;
        public TextView modelView;
        public TextView titleView;
        public TextView praiseCountView, commentCountView, shareCountView;
        public ImageView praiseIcon, commentIcon, shareIcon;
        public LinearLayout logoLayout;
        public ImageView matchDetailIcon, followIcon;
        public LinearLayout matchDetailLayout;
        /**
         * Position this holder was last bound to, overwritten on each instantiateItem.
         */
        public int position;
        public TikTokView tikTokView;

        public ViewHolder(@NonNull View itemView) {
            container = itemView.findViewById(R.id.container);
            tikTokView = itemView.findViewById(R.id.tiktok_View);

            mapBackground = tikTokView.findViewById(R.id.iv_thumb);
            commentIcon = tikTokView.findViewById(R.id.iv_comment);
            coverImage = tikTokView.findViewById(R.id.iv_thumb2);
            praiseCountView = tikTokView.findViewById(R.id.tv_praise_num);
            commentCountView = tikTokView.findViewById(R.id.tv_comment_num);
            shareCountView = tikTokView.findViewById(R.id.tv_share_num);
            praiseIcon = tikTokView.findViewById(R.id.iv_praise);
            shareIcon = tikTokView.findViewById(R.id.iv_share);
            nameView = tikTokView.findViewById(R.id.tv_name);
            nameBView = tikTokView.findViewById(R.id.tv_name_b);
            lightTypeView = tikTokView.findViewById(R.id.tv_light_type);
            modelView = tikTokView.findViewById(R.id.tv_model);
            titleView = tikTokView.findViewById(R.id.tv_title);
            headerIcon = tikTokView.findViewById(R.id.iv_header);
            matchDetailIcon = tikTokView.findViewById(R.id.iv_match_detail);
            followIcon = tikTokView.findViewById(R.id.iv_follow);
            logoLayout = tikTokView.findViewById(R.id.ll_logo);
            matchDetailLayout = tikTokView.findViewById(R.id.ll_match_detail);
            itemView.setTag(this);
        }
    }

    /**
     * Injection runs in the constructor, before any page exists to be clicked.
     */
    public VideoPlayer2Adapter(Context context) {
        this.context = context;
        Router.inject(this);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing until a list is set.
        return lightVideoBeans == null ? 0 : lightVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // pairs them.
        return o == view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup parent, int position) {
        Context context = parent.getContext();

        View itemView = null;
        // Reuses the oldest view handed back by destroyItem, taking it off the pool so it is not
        // given out twice.
        if (recycledViews.size() > 0) {
            itemView = recycledViews.get(0);
            recycledViews.remove(0);
        }
        ViewHolder viewHolder;
        // attachToRoot is false because the view is added to parent at the end of this method,
        // after binding.
        if (itemView == null) {
            itemView = LayoutInflater.from(context).inflate(R.layout.me_item_video_player, parent, false);
            viewHolder = new ViewHolder(itemView);
        } else {
            // A recycled view already carries its holder as a tag. The binding below rewrites
            // texts, visibilities and click handlers, so values from its previous item are
            // replaced.
            viewHolder = (ViewHolder) itemView.getTag();
        }
        viewHolder.position = position;
        LightVideoBean lightVideoBean = lightVideoBeans.get(position);
        LightVideoBean.UserDataBean userDataBean = lightVideoBean.getUser_data();
        // Hands this item's video URL and its position to the shared PreloadManager. destroyItem
        // later removes the task by the same URL.
        PreloadManager preloadManager = PreloadManager.getInstance(this.context);
        preloadManager.addPreloadTask(lightVideoBeans.get(position).getVideo_url(), position);
        // Only exact, case-sensitive map names set a background. Any other value leaves the
        // background cleared.
        viewHolder.mapBackground.setBackgroundResource(0);
        if (lightVideoBean.getMap() != null) {
            if (lightVideoBean.getMap().equals("de_cache")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_cache);
            } else if (lightVideoBean.getMap().equals("de_dust2")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_dust2);
            } else if (lightVideoBean.getMap().equals("de_inferno")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_inferno);
            } else if (lightVideoBean.getMap().equals("de_mirage")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_mirage);
            } else if (lightVideoBean.getMap().equals("de_nuke")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_nuke);
            } else if (lightVideoBean.getMap().equals("de_overpass")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_overpass);
            } else if (lightVideoBean.getMap().equals("de_train")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_train);
            } else if (lightVideoBean.getMap().equals("de_vertigo")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_vertigo);
            } else if (lightVideoBean.getMap().equals("de_cbble")) {
                viewHolder.mapBackground.setBackgroundResource(R.drawable.library_map_blur_de_cbble);
            }
        }
        MyImageUtils.loadNormalImage(this.context, lightVideoBean.getCover_image(), viewHolder.coverImage);
        MyImageUtils.loadCircleImage(this.context, userDataBean.getAvatar_url(), viewHolder.headerIcon);
        viewHolder.praiseCountView.setText(lightVideoBean.getLikes());
        viewHolder.commentCountView.setText(lightVideoBean.getComments());
        viewHolder.shareCountView.setText(lightVideoBean.getForward());
        viewHolder.nameView.setText(userDataBean.getUsername());
        // Maps the type to a label, accepting either letter case. For example, "1v4" matches the
        // second comparison and shows "1V4", while "5k" shows the 5K label. Any other type leaves
        // the label empty.
        String lightCount = "";
        if (lightVideoBean.getType().equals("1V4") || lightVideoBean.getType().equals("1v4")) {
            lightCount = "1V4";
        } else if (lightVideoBean.getType().equals("1V5") || lightVideoBean.getType().equals("1v5")) {
            lightCount = "1V5";
        } else if (lightVideoBean.getType().equals("4K") || lightVideoBean.getType().equals("4k")) {
            lightCount = "4杀";
        } else if (lightVideoBean.getType().equals("5K") || lightVideoBean.getType().equals("5k")) {
            lightCount = "5杀";
        }
        viewHolder.lightTypeView.setText(lightCount);
        // Unlisted match types are shown as ladder matches
        String matchLeve = "天梯匹配";
        // Match types "1" to "6", "8" and "9" each get their own label. A null match type yields a
        // blank label.
        if (lightVideoBean.getMatch_type() != null) {
            if (lightVideoBean.getMatch_type().equals("9")) {
                matchLeve = "优先匹配";
            } else if (lightVideoBean.getMatch_type().equals("8")) {
                matchLeve = "优先单排";
            } else if (lightVideoBean.getMatch_type().equals("1")) {
                matchLeve = "天梯匹配";
            } else if (lightVideoBean.getMatch_type().equals("2")) {
                matchLeve = "自助比赛";
            } else if (lightVideoBean.getMatch_type().equals("3")) {
                matchLeve = "锦标赛";
            } else if (lightVideoBean.getMatch_type().equals("4")) {
                matchLeve = "5EPL";
            } else if (lightVideoBean.getMatch_type().equals("5")) {
                matchLeve = "十人约战";
            } else if (lightVideoBean.getMatch_type().equals("6")) {
                matchLeve = "5EPL-C";
            }
        } else {
            matchLeve = "";
        }
        // The combined line is written only when all four fields are present. Otherwise the view
        // is cleared.
        if (lightVideoBean.getPlacement() != null && lightVideoBean.getMatch_type() != null && lightVideoBean.getOrigin_elo() != null && lightVideoBean.getMap() != null) {
            // Middle part of the line: placement "0" wins over every other case, then match types
            // "9" and "8" show the user's level name, and anything else shows origin_elo as a
            // whole number. For example, origin_elo "1523.7" becomes 1523, since intValue
            // truncates toward zero.
            String origin_elo;
            if (lightVideoBean.getPlacement().equals("0")) {
                origin_elo = "定级赛";
            } else if (lightVideoBean.getMatch_type().equals("9") || lightVideoBean.getMatch_type().equals("8")) {
                origin_elo = userDataBean.getLevel_name();
            } else {
                origin_elo = "";
                int elo = Double.valueOf(lightVideoBean.getOrigin_elo()).intValue();
                origin_elo += elo;
            }
            // Because this branch requires a non-null match type, matchLeve comes from the mapping
            // above and is never the blank value of the null case. The map code is converted by
            // MyMapNameUtils.getName.
            viewHolder.modelView.setText(matchLeve + "  |  " + origin_elo + "  |  " + MyMapNameUtils.getName(lightVideoBean.getMap()));
        } else {
            viewHolder.modelView.setText("");
        }
        viewHolder.nameBView.setText("@" + userDataBean.getUsername());
        viewHolder.titleView.setText(userDataBean.getVideo_desc());
        // Only data_status 1 shows the logo and match-detail rows, and any other value hides them
        // with GONE.
        if (lightVideoBean.getData_status() == 1) {
            viewHolder.logoLayout.setVisibility(View.VISIBLE);
            viewHolder.matchDetailLayout.setVisibility(View.VISIBLE);
        } else {
            viewHolder.logoLayout.setVisibility(View.GONE);
            viewHolder.matchDetailLayout.setVisibility(View.GONE);
        }
        // like_status 0 shows the white heart, and any other value shows the red one.
        if (userDataBean.getLike_status() == 0) {
            viewHolder.praiseIcon.setImageResource(R.drawable.library_icon_praise_heart_white);
        } else {
            viewHolder.praiseIcon.setImageResource(R.drawable.library_icon_praise_heart_red);
        }
        // The follow icon shows only for follow_status -1.
        if (lightVideoBeans.get(position).getUser_data().getFollow_status() == -1) {
            viewHolder.followIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.followIcon.setVisibility(View.GONE);
        }
        // viewHolder is assigned in two branches, so the lambda needs this effectively final copy.
        ViewHolder finalViewHolder = viewHolder;
        // Each bind replaces the view's listeners, so a recycled view's handlers read the current
        // position and item. The follow request gets this adapter and the bound holder through
        // FollowCallback.
        viewHolder.followIcon.setOnClickListener( v -> presenterService.addFollow(lightVideoBeans.get(position).getUser_data().getDomain(), new FollowCallback(this, finalViewHolder)));
        // The avatar and the @name both open the user's profile by domain.
        viewHolder.headerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenterService.startToUserInfoTwoUI(lightVideoBeans.get(position).getUser_data().getDomain());
            }
        });
        viewHolder.nameBView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenterService.startToUserInfoTwoUI(lightVideoBeans.get(position).getUser_data().getDomain());
            }
        });
        viewHolder.matchDetailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login result codes -1 and 30001 show the login dialog, and 30002 shows the
                // server message as an error toast. Any other code opens the match record with the
                // item's domain and match code.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean bean) {
                        switch (bean.getResultCode()) {
                            case -1:
                            case 30001:
                                NoLoginDialog.show(VideoPlayer2Adapter.this.context);
                                break;
                            case 30002:
                                MyToastUtils.showError(bean.getMsg());
                                break;
                            default:
                                Router.build("/me/record/detail")
                                        .withString("domain", lightVideoBeans.get(position).getUser_data().getDomain())
                                        .withString("matchCode", lightVideoBeans.get(position).getMatch_code())
                                        .navigation();
                                break;
                        }
                    }
                });
            }
        });
        viewHolder.praiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same login routing as the match-detail click. Only the default case reaches
                // praiseClickListener, with the bound position and item.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean bean) {

                        switch (bean.getResultCode()) {
                            case -1:
                            case 30001:
                                NoLoginDialog.show(VideoPlayer2Adapter.this.context);
                                break;
                            case 30002:
                                MyToastUtils.showError(bean.getMsg());
                                break;
                            default:
                                if (praiseClickListener != null) {
                                    praiseClickListener.onItemClick(position, lightVideoBeans.get(position));
                                }
                                break;
                        }

                    }
                });
            }
        });
        // Comment and share need no login check and call their listener directly if one is set.
        viewHolder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentClickListener != null) {
                    commentClickListener.onItemClick(position, lightVideoBeans.get(position));
                }
            }
        });
        viewHolder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareClickListener != null) {
                    shareClickListener.onItemClick(position, lightVideoBeans.get(position));
                }
            }
        });
        // The page is attached here and returned as its own key for isViewFromObject.
        parent.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup parent, int position, @NonNull Object object) {
        // Reverses instantiateItem: it detaches the view, removes the item's preload task by URL,
        // then pools the view for reuse.
        View itemView = (View) object;
        parent.removeView(itemView);
        LightVideoBean lightVideoBean = lightVideoBeans.get(position);
        PreloadManager preloadManager = PreloadManager.getInstance(parent.getContext());
        preloadManager.removePreloadTask(lightVideoBean.getVideo_url());
        recycledViews.add(itemView);
    }

    /**
     * Stores the reference as given, and getCount and every bind read it directly.
     */
    public void setLightVideoBeans(List<LightVideoBean> lightVideoBeans) {
        this.lightVideoBeans = lightVideoBeans;
    }
}
