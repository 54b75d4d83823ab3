/*
 * Binds a list of top-level comments into RecyclerView rows, each with avatar, name, floor, like
 * count, time, text, optional image strip, VIP badge, team logo and a nested list of replies.
 * Every bind builds a fresh CommentChildListAdapter for the replies and a CommentImageAdapter for
 * image paths parsed out of the content string. The like, reply and time flags are read on every
 * bind, so setting them and calling setComments must come before the list is drawn or be followed
 * by a notify. Tapping the praise icon checks login through presenterService: when not logged in
 * it shows a shared login dialog, otherwise it sends the praise and updates the row's views in
 * place.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.ResultCallback;
import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.listener.CommentItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.ResultBean;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentBean;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CommentParentAdapter extends RecyclerView.Adapter<CommentParentAdapter.CommentViewHolder> {

    /**
     * Routed by the "/presenter/service" path; login checks, praising and opening the user-info or
     * login screens all go through it, so it must be set before any of those clicks are handled.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public Context context;
    public List<CommentBean> comments;
    /**
     * Built on the first not-logged-in praise tap by showLoginDialog and kept, so later taps reuse
     * it and only create a new dialog from it.
     */
    public AlertDialog.Builder loginDialogBuilder;
    /**
     * Both default to false, so the praise icon, like count and floor text stay hidden until the
     * setters turn them on; showTime defaults to true instead.
     */
    public boolean likeVisible, replyVisible;
    public boolean showTime = true;
    /**
     * Gets (comment, position, 0) for a tap on the row itself, and for taps inside the reply list
     * gets the child's object and action together with the parent row's position.
     */
    public CommentItemClickListener onItemClickListener;

    public void setOnItemClick(CommentItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public CommentParentAdapter(Context context) {
        this.context = context;
        Router.register(this);
    }

    public void setLikeVisible(boolean likeVisible) {
        this.likeVisible = likeVisible;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void setReplyVisible(boolean replyVisible) {
        this.replyVisible = replyVisible;
    }

    /**
     * Sent as the first argument of presenterService.praise; it is public, so a caller can change
     * it before rows are tapped.
     */
    public String praiseType = "4";

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.library_item_comment_parent, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {
        // comments is not null here, because getItemCount returns 0 for a null list and no row is
        // bound.
        final CommentBean bean = comments.get(position);
        if (bean.getChildren() == null || bean.getChildren().isEmpty()) {
            holder.childRecyclerView.setVisibility(View.GONE);
            holder.childListLayout.setVisibility(View.GONE);
        } else {
            holder.childRecyclerView.setVisibility(View.VISIBLE);
            // A recycled holder keeps its layout manager, so it is created once per holder; the
            // adapter, by contrast, is replaced on every bind.
            if (holder.childRecyclerView.getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                holder.childRecyclerView.setLayoutManager(linearLayoutManager);
            }
            holder.childListLayout.setVisibility(View.VISIBLE);
            CommentChildListAdapter adapter = new CommentChildListAdapter(context);
            adapter.setComments(bean.getChildren());
            adapter.bindToggleView(holder.allReplyText);
            holder.childRecyclerView.setAdapter(adapter);
            adapter.setmOnClick(new CommentItemClickListener() {
                @Override
                public void onItemClick(Object obj, int childPosition, int action) {
                    if (onItemClickListener != null) {
                        // childPosition is dropped: the listener receives the child's object and
                        // action but the parent row's position, so it can tell which top-level
                        // comment was involved.
                        onItemClickListener.onItemClick(obj, position, action);
                    }
                }
            });
        }

        MyGlideUtils.loadCircleImage(context, bean.getUser_data().getAvatar_url(), getAvatarImage(holder));
        getNameText(holder).setText(bean.getUser_data().getUsername());
        // The floor number is shown with a suffix string resource appended directly after it.
        getFloorText(holder).setText(bean.getFloor() + context.getString(R.string.library_view_my_comment_floor));
        // The like count is held as a string; it is parsed back into an int only when a praise
        // succeeds.
        getLikesText(holder).setText(bean.getLikes());
        getTimeText(holder).setText(MyTimeUtils.getTime(bean.getDateline()));
        // Only 0 gives the gray icon; any other value shows the blue one.
        if (bean.getIs_likes() == 0) {
            getGoodIcon(holder).setImageResource(R.drawable.library_icon_praise_gray);
        } else {
            getGoodIcon(holder).setImageResource(R.drawable.library_icon_praise_blue);
        }
        //去掉<end>，<***>为分隔标识，之前为正文，之后含<img>的部分解析为图片
        String content = bean.getContent().replace("<end>", "");
        ArrayList<String> imagePaths = new ArrayList<>();
        if (content.contains("<***>")) {
            //分离content,<***>为分隔标识
            String[] split = content.split("\\<\\*\\*\\*\\>", -1);
            content = split[0];
            //遍历split数组，含<img>的部分去掉<img>后加入到imagePaths中
            for (int i = 0; i < split.length; i++) {
                // Piece 0 is the body text already kept in content, so it is never treated as an
                // image.
                if (i != 0) {
                    if (split[i].contains("<img>")) {
                        imagePaths.add(split[i].replace("<img>", ""));
                    }
                }
            }
        }

        if (imagePaths.isEmpty()) {
            getImageRecycler(holder).setVisibility(View.GONE);
        } else {
            getImageRecycler(holder).setVisibility(View.VISIBLE);
            // As with the reply list, the horizontal layout manager is set once per holder and the
            // image adapter is rebuilt on every bind.
            if (getImageRecycler(holder).getLayoutManager() == null) {
                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
                linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
                getImageRecycler(holder).setLayoutManager(linearLayoutManager1);
            }
            CommentImageAdapter imageAdapter = new CommentImageAdapter(context);
            imageAdapter.setImagePaths(imagePaths);
            getImageRecycler(holder).setAdapter(imageAdapter);
        }
        getContentText(holder).setText(content);
        // 0 hides the badge, 1 to 3 share one drawable, and 4, 5 and 6 each have their own. Any
        // other level changes nothing, so the badge keeps whatever visibility and image the
        // recycled holder last had.
        int vipLevel = bean.getUser_data().getVip_level();
        if (vipLevel == 0) {
            getVipIcon(holder).setVisibility(View.GONE);
        } else if (vipLevel == 1) {
            getVipIcon(holder).setVisibility(View.VISIBLE);
            getVipIcon(holder).setImageResource(R.drawable.library_icon_vip_out);
        } else if (vipLevel == 2) {
            getVipIcon(holder).setVisibility(View.VISIBLE);
            getVipIcon(holder).setImageResource(R.drawable.library_icon_vip_out);
        } else if (vipLevel == 3) {
            getVipIcon(holder).setVisibility(View.VISIBLE);
            getVipIcon(holder).setImageResource(R.drawable.library_icon_vip_out);
        } else if (vipLevel == 4) {
            getVipIcon(holder).setVisibility(View.VISIBLE);
            getVipIcon(holder).setImageResource(R.drawable.library_icon_vip_exper);
        } else if (vipLevel == 5) {
            getVipIcon(holder).setVisibility(View.VISIBLE);
            getVipIcon(holder).setImageResource(R.drawable.library_icon_vip);
        } else if (vipLevel == 6) {
            getVipIcon(holder).setVisibility(View.VISIBLE);
            getVipIcon(holder).setImageResource(R.drawable.library_icon_vip_year);
        }
        // Rows without team data hide the logo; otherwise the logo URL is loaded through
        // MyGlideUtils.
        if (bean.getTeam_data() == null) {
            getTeamLogoImage(holder).setVisibility(View.GONE);
        } else {
            getTeamLogoImage(holder).setVisibility(View.VISIBLE);
            MyGlideUtils.loadNormalImage(context, bean.getTeam_data().getTeam_logo(), getTeamLogoImage(holder));
        }
        // These three flags apply to every row, so toggling one after binding needs a notify to
        // take effect.
        if (likeVisible) {
            getGoodIcon(holder).setVisibility(View.VISIBLE);
            getLikesText(holder).setVisibility(View.VISIBLE);
        } else {
            getGoodIcon(holder).setVisibility(View.GONE);
            getLikesText(holder).setVisibility(View.GONE);
        }
        if (replyVisible) {
            getFloorText(holder).setVisibility(View.VISIBLE);
        } else {
            getFloorText(holder).setVisibility(View.GONE);
        }
        if (showTime) {
            getTimeText(holder).setVisibility(View.VISIBLE);
        } else {
            getTimeText(holder).setVisibility(View.GONE);
        }
        // Only a value of exactly 1 shows the hot icon.
        if (bean.getHot_icon() == 1) {
            getHotIcon(holder).setVisibility(View.VISIBLE);
        } else {
            getHotIcon(holder).setVisibility(View.GONE);
        }
        // position is the index at bind time and is read again from comments at click time, so the
        // list must not shrink or reorder without the rows being rebound.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(comments.get(position), position, 0);
            }
        });
        // A result code of -1 or 30001 counts as not logged in; any other code goes on to the
        // praise request. On success only the views change: the count becomes the bean's stored
        // likes plus one (for example "12" shows "13") and the bean itself is left as it was, so a
        // later bind shows the bean's values again. A non-numeric like string would make
        // Integer.valueOf throw.
        getGoodIcon(holder).setOnClickListener(v -> presenterService.getLoginStatus((ResultCallback<ResultBean>) resultBean1 -> {
            if (resultBean1.getResultCode() == -1 || resultBean1.getResultCode() == 30001) {//未登录
                if (loginDialogBuilder == null) {
                    showLoginDialog();
                }
                loginDialogBuilder.create().show();
            } else {//已登录
                //调取点赞接口
                presenterService.praise(praiseType, comments.get(position).getComment_id(), "0", (ResultCallback<ResultBean>) resultBean -> {
                    // Any non-zero code is treated as failure, and the server's message is shown
                    // as the error toast.
                    if (resultBean.getResultCode() != 0) {
                        MyToastUtils.showError(resultBean.getMsg());
                    } else {
                        MyToastUtils.showSuccess("点赞成功");
                        getGoodIcon(holder).setImageResource(R.drawable.library_icon_praise_blue);
                        getLikesText(holder).setText(String.valueOf(Integer.valueOf(bean.getLikes()) + 1));
                    }
                });
            }
        }));
        // The name text and the avatar both open the user-info screen for the commenter's domain.
        getNameText(holder).setOnClickListener(v -> presenterService.startToUserInfoUI(comments.get(position).getUser_data().getDomain()));
        getAvatarImage(holder).setOnClickListener(v -> presenterService.startToUserInfoUI(comments.get(position).getUser_data().getDomain()));
    }

    private TextView getTimeText(CommentViewHolder holder) {
        return holder.timeText;
    }

    private TextView getNameText(CommentViewHolder holder) {
        return holder.nameText;
    }

    private TextView getFloorText(CommentViewHolder holder) {
        return holder.floorText;
    }

    private TextView getContentText(CommentViewHolder holder) {
        return holder.contentText;
    }

    private TextView getLikesText(CommentViewHolder holder) {
        return holder.likesText;
    }

    private ImageView getAvatarImage(CommentViewHolder holder) {
        return holder.avatarImage;
    }

    private ImageView getVipIcon(CommentViewHolder holder) {
        return holder.vipIcon;
    }

    private ImageView getTeamLogoImage(CommentViewHolder holder) {
        return holder.teamLogoImage;
    }

    private RecyclerView getImageRecycler(CommentViewHolder holder) {
        return holder.imageRecycler;
    }

    private ImageView getGoodIcon(CommentViewHolder holder) {
        return holder.goodIcon;
    }

    private ImageView getHotIcon(CommentViewHolder holder) {
        return holder.hotIcon;
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, which keeps onBindViewHolder from ever reading it.
        if (comments == null) {
            return 0;
        }
        return comments.size();
    }

    /**
     * Only stores the reference and does not notify, so the caller must trigger a refresh.
     */
    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    /**
     * 提醒登录
     */
    public final void showLoginDialog() {
        // Only builds the dialog and does not show it; the caller shows it. Being non-cancelable,
        // it cannot be closed by back or an outside tap: the positive button opens the login
        // screen through presenterService and the negative button dismisses it. Calling this again
        // replaces the stored builder.
        loginDialogBuilder = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.library_dialog_title_no_login))
                .setCancelable(false)
                .setMessage(context.getString(R.string.library_dialog_desc_no_login))
                .setPositiveButton(context.getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenterService.startToLoginUI();
                    }
                }).setNegativeButton(context.getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Looks up every view once by id from library_item_comment_parent, so the bind code never
     * searches the tree.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText, floorText, timeText, contentText, likesText, allReplyText;
        public ImageView avatarImage, vipIcon, goodIcon, teamLogoImage, hotIcon;
        public RecyclerView childRecyclerView, imageRecycler;
        public LinearLayout childListLayout;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            childRecyclerView = itemView.findViewById(R.id.rv_child);
            avatarImage = itemView.findViewById(R.id.iv_header);
            nameText = itemView.findViewById(R.id.tv_name);
            floorText = itemView.findViewById(R.id.tv_floor);
            contentText = itemView.findViewById(R.id.tv_content);
            allReplyText = itemView.findViewById(R.id.tv_all_reply);
            childListLayout = itemView.findViewById(R.id.ll_child_list);
            goodIcon = itemView.findViewById(R.id.iv_is_good);
            likesText = itemView.findViewById(R.id.tv_num_is_good);
            vipIcon = itemView.findViewById(R.id.iv_vip);
            teamLogoImage = itemView.findViewById(R.id.iv_team_logo);
            timeText = itemView.findViewById(R.id.tv_time);
            imageRecycler = itemView.findViewById(R.id.rv_images);
            hotIcon = itemView.findViewById(R.id.iv_hot);
        }
    }
}
