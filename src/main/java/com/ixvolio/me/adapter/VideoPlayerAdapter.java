/*
 * Binds a list of LightVideoBean items to full-screen video pages in a RecyclerView. Each bind
 * queues the video URL in PreloadManager and stores the position on the holder. This lets
 * onViewDetachedFromWindow remove that same URL when the page leaves the window. Binding fills
 * thumbnails, counts, a type label and a mode line, and wires the clicks. The avatar and @name
 * open the uploader's profile, match detail and praise first ask presenterService for login
 * status, and comment and share go straight to listeners set by the host.
 */
package com.ixvolio.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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

import java.util.List;

public class VideoPlayerAdapter extends RecyclerView.Adapter<VideoPlayerAdapter.ViewHolder> {

    /**
     * Backing list, which is null until setVideos is called; getItemCount then reports 0. Bind,
     * clicks and detach all index it by position, so it must still hold those items when they run.
     */
    public List<LightVideoBean> videos;
    public Context context;

    /**
     * Optional host callbacks. Each click path that uses one checks it for null and does nothing
     * if it is unset.
     */
    public ItemClickListener<LightVideoBean> commentClickListener;
    public ItemClickListener<LightVideoBean> shareClickListener;
    public ItemClickListener<LightVideoBean> praiseClickListener;

    /**
     * Used by the profile, match-detail and praise clicks. The companion syringe class sets it by
     * navigating /presenter/service, so it stays null until injection runs.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public VideoPlayerAdapter(Context context) {
        this.context = context;
        // Requests route injection for this adapter's autowired field before any holder can be
        // bound.
        Router.inject(this);
    }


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
     * Swaps only the reference, so later changes to the caller's list show through. Nothing here
     * notifies the RecyclerView, so the caller must trigger a refresh.
     */
    public void setVideos(List<LightVideoBean> videos) {
        this.videos = videos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates without attaching (false), so RecyclerView can add the view itself using the
        // parent's layout params.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.me_item_video_player, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Stored so that onViewDetachedFromWindow can find which URL to drop from the preload
        // queue.
        holder.position = position;
        final LightVideoBean bean = videos.get(position);
        LightVideoBean.UserDataBean userDataBean = bean.getUser_data();
        // Queues this page's video for preloading, keyed by its URL and position. The matching
        // removal happens on detach.
        PreloadManager.getInstance(context).addPreloadTask(videos.get(position).getVideo_url(), position);
        //根据地图渲染对应背景图
        if (bean.getMap().equals("de_cache")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_cache);
        } else if (bean.getMap().equals("de_dust2")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_dust2);
        } else if (bean.getMap().equals("de_inferno")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_inferno);
        } else if (bean.getMap().equals("de_mirage")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_mirage);
        } else if (bean.getMap().equals("de_nuke")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_nuke);
        } else if (bean.getMap().equals("de_overpass")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_overpass);
        } else if (bean.getMap().equals("de_train")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_train);
        } else if (bean.getMap().equals("de_vertigo")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_vertigo);
        } else if (bean.getMap().equals("de_cbble")) {
            holder.thumb.setBackgroundResource(R.drawable.library_map_blur_de_cbble);
        }

        //渲染数据
        MyImageUtils.loadNormalImage(context,bean.getCover_image(),holder.thumb2);
        // The avatar is loaded as a circle into header, which also opens the profile when tapped.
        MyImageUtils.loadCircleImage(context,userDataBean.getAvatar_url(), holder.header);
        holder.praiseNum.setText(bean.getLikes());
        holder.commentNum.setText(bean.getComments());
        holder.shareNum.setText(bean.getForward());
        holder.name.setText(userDataBean.getUsername());

        // Normalizes the highlight type so either letter case maps to one label. For example,
        // "1v5" and "1V5" both show "1V5", "4k" shows "4杀", and any other value such as "3K" shows
        // an empty label. A null type throws, because a String switch calls hashCode.
        String typeStr = bean.getType();
        switch (typeStr){
            case "1V4":
            case "1v4":
                typeStr = "1V4";
                break;
            case "1V5":
            case "1v5":
                typeStr = "1V5";
                break;
            case "4K":
            case "4k":
                typeStr = "4杀";
                break;
            case "5K":
            case "5k":
                typeStr = "5杀";
                break;
            default:
                typeStr = "";
                break;
        }
        holder.lightType.setText(typeStr);

        //渲染比赛类型
        String matchType = bean.getMatch_type();
        switch (matchType) {
            case "1":
                matchType = "天梯匹配";
                break;
            case "2":
                matchType = "自助比赛";
                break;
            case "3":
                matchType = "锦标赛";
                break;
            case "4":
                matchType = "5EPL";
                break;
            case "5":
                matchType = "十人约战";
                break;
            case "6":
                matchType = "5EPL-C";
                break;
            case "8":
                matchType = "优先单排";
                break;
            case "9":
                matchType = "优先匹配";
                break;
            default:
                matchType = "天梯匹配";
                break;
        }
        // Joins three parts with bars padded by two spaces. For example, code "3", level name L
        // and map M give "锦标赛  |  L  |  " followed by the mapped name of M.
        String modelStr = matchType + "  |  " + userDataBean.getLevel_name() + "  |  " + MyMapNameUtils.getName(bean.getMap());
        holder.model.setText(modelStr);

        // The second name view shows the username prefixed with @. The title comes from the user
        // data's video_desc rather than from the video bean.
        holder.nameB.setText("@"+ userDataBean.getUsername());
        holder.title.setText(userDataBean.getVideo_desc());

        // Any like_status other than 0 shows the red heart, not only 1.
        if(userDataBean.getLike_status() == 0) {
            //为0代表用户未点赞，如果是1代表已经点赞
            holder.praiseIcon.setImageResource(R.drawable.library_icon_praise_heart_white);
        }else {
            holder.praiseIcon.setImageResource(R.drawable.library_icon_praise_heart_red);
        }

        // Click handlers read videos.get(position) when tapped, using the position captured in
        // this bind, so the list must still have an item at that index.
        holder.header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到个人主页
                presenterService.startToUserInfoUI(videos.get(position).getUser_data().getDomain());
            }
        });

        holder.nameB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenterService.startToUserInfoUI(videos.get(position).getUser_data().getDomain());
            }
        });

        holder.matchDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login check runs before details open. Result codes -1 and 30001 show the
                // no-login dialog, and 30002 shows its message as an error toast. Any other code
                // opens /me/record/detail with the uploader's domain and the match code.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean resultBean) {
                        switch (resultBean.getResultCode()){
                            case -1:
                            case 30001:
                                NoLoginDialog.show(context);
                                break;
                            case 30002:
                                MyToastUtils.showError(resultBean.getMsg());
                                break;
                            default:
                                Router.build("/me/record/detail")
                                        .withString("domain",videos.get(position).getUser_data().getDomain())
                                        .withString("matchCode",videos.get(position).getMatch_code())
                                        .navigation();
                                break;
                        }
                    }
                });
            }
        });

        holder.praiseIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the same login gate as match detail. Only when the code passes does the
                // praise listener, if set, receive the position and the bean.
                presenterService.getLoginStatus(new ResultCallback<ResultBean>() {
                    @Override
                    public void callBack(ResultBean resultBean) {
                        switch (resultBean.getResultCode()){
                            case -1:
                            case 30001:
                                NoLoginDialog.show(context);
                                break;
                            case 30002:
                                MyToastUtils.showError(resultBean.getMsg());
                                break;
                            default:
                                if (praiseClickListener != null) {
                                    praiseClickListener.onItemClick(position, videos.get(position));
                                }
                                break;
                        }
                    }
                });

            }
        });

        // Comment and share skip the login check and call their listeners directly when they are
        // set.
        holder.commentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentClickListener != null) {
                    commentClickListener.onItemClick(position,videos.get(position));
                }
            }
        });

        holder.shareIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shareClickListener != null) {
                    shareClickListener.onItemClick(position,videos.get(position));
                }
            }
        });
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Uses the position stored at bind to look up the URL queued in onBindViewHolder. It reads
        // the current list, so that index must still be valid.
        PreloadManager.getInstance(holder.itemView.getContext()).removePreloadTask(videos.get(holder.position).getVideo_url());
    }

    @Override
    public int getItemCount() {
        return videos == null ? 0 : videos.size();
    }

    /**
     * Holds one page's views. Every view except container and tikTokView is looked up inside
     * tikTokView, so a view outside it would come back null.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public FrameLayout container;
        public ImageView thumb;
        public ImageView thumb2;
        public ImageView commentIcon;
        public TextView praiseNum;
        public TextView commentNum;
        public TextView shareNum;
        public ImageView praiseIcon;
        public ImageView shareIcon;
        public TextView name;
        public TextView nameB;
        public ImageView header;
        public TextView title;
        public TextView lightType;
        public TextView model;
        public TikTokView tikTokView;
        /**
         * Adapter position from the latest bind, read on detach to remove the preload task.
         */
        public int position;
        public ImageView matchDetail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            // Found first, because every view looked up after it is searched only within it.
            tikTokView = itemView.findViewById(R.id.tiktok_View);
            thumb = tikTokView.findViewById(R.id.iv_thumb);
            commentIcon = tikTokView.findViewById(R.id.iv_comment);
            thumb2 = tikTokView.findViewById(R.id.iv_thumb2);
            praiseNum = tikTokView.findViewById(R.id.tv_praise_num);
            commentNum = tikTokView.findViewById(R.id.tv_comment_num);
            shareNum = tikTokView.findViewById(R.id.tv_share_num);
            praiseIcon = tikTokView.findViewById(R.id.iv_praise);
            shareIcon = tikTokView.findViewById(R.id.iv_share);
            name = tikTokView.findViewById(R.id.tv_name);
            nameB = tikTokView.findViewById(R.id.tv_name_b);
            lightType = tikTokView.findViewById(R.id.tv_light_type);
            model = tikTokView.findViewById(R.id.tv_model);
            title = tikTokView.findViewById(R.id.tv_title);
            header = tikTokView.findViewById(R.id.iv_header);
            matchDetail = tikTokView.findViewById(R.id.iv_match_detail);
            // Lets code that holds only itemView get back to this holder through getTag.
            itemView.setTag(this);
        }
    }
}
