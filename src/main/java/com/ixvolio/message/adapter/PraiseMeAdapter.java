/*
 * Shows praise notifications in a RecyclerView, drawn from one of three lists that share a single
 * row layout. The displayType field picks which list getItemCount measures and which bind method
 * onBindViewHolder calls, so the type and its matching list must be set together before the view
 * is refreshed. Each bind method fills the row with a type label, a fixed action line, the praised
 * content, and the liker's avatar, name and time. It then wires two taps: the user area opens that
 * user's profile through presenterService, and the rest of the row starts an activity from an app
 * link it builds.
 */
package com.ixvolio.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseCommentBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseLightBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.praise.PraiseUploadBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.message.R;

import java.util.List;

public class PraiseMeAdapter extends RecyclerView.Adapter<PraiseMeAdapter.ViewHolder> {
    /**
     * Expected to be filled by Router.inject in the constructor; every user-area tap handler calls
     * it without a null check, so it must be set before any row is tapped.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public Context context;
    // 0: comment praises, 1: highlight praises, 2: upload praises
    public int displayType;
    public List<PraiseLightBean> lightList;
    public List<PraiseUploadBean> uploadList;
    public List<PraiseCommentBean> commentList;

    public PraiseMeAdapter(Context context) {
        // Runs before any binding so the @Autowired presenterService field is in place by the time
        // tap handlers use it.
        Router.inject(this);
        this.context = context;
    }

    /**
     * A displayType other than 0, 1 or 2 binds nothing, which matches getItemCount returning 0
     * rows for such values.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        switch (displayType) {
            case 0:
                bindCommentItem(holder, commentList, position);
                break;
            case 1:
                bindLightItem(holder, lightList, position);
                break;
            case 2:
                bindUploadItem(holder, uploadList, position);
                break;
        }
    }

    // go highlight点赞
    public final void bindLightItem(ViewHolder holder, List<PraiseLightBean> lightList, int position) {
        // A null list binds nothing. Otherwise position must be inside the list, and getUser_data
        // must be non-null for the avatar, the name and the profile tap.
        if (lightList == null) {
            return;
        }
        PraiseLightBean bean = lightList.get(position);
        holder.getTypeView().setText("GO圈");
        holder.getContentView().setText("赞了我的GO圈动态");
        holder.getContentDescView().setText(bean.getContent());

        MyGlideUtils.loadCircleImage(context, bean.getUser_data().getAvatar_url(), holder.getHeaderView());
        holder.getNameView().setText(bean.getUser_data().getUsername());
        holder.getTimeView().setText(MyTimeUtils.getTime(bean.getDateline()));

        // Listeners are replaced on every bind, so a recycled holder never keeps the handlers of
        // the row it showed before.
        holder.getUserLayout().setOnClickListener(v -> {
            // This tap re-reads the list passed to this bind at the bound position rather than
            // using the captured bean, so it sees whatever entry sits there at tap time.
            presenterService.startToUserInfoUI(lightList.get(position).getUser_data().getDomain());
        });
        holder.itemView.setOnClickListener(v -> {
            Intent intent = MyIntentUtils.createUriIntent("exampleapp://app.example/me" +
                    "/videoPlayer?type=" + 1 + "&videoId=" + bean.getHlt_id());
            ActivityUtils.startActivity(intent);
        });
    }

    // go upload点赞
    public final void bindUploadItem(ViewHolder holder, List<PraiseUploadBean> uploadList, int position) {
        // The same rules apply as in the highlight case: a null list binds nothing, and user data
        // must be non-null.
        if (uploadList == null) {
            return;
        }
        PraiseUploadBean bean = uploadList.get(position);
        holder.getTypeView().setText("GO圈");
        holder.getContentView().setText("赞了我的GO圈动态");
        holder.getContentDescView().setText(bean.getContent());

        MyGlideUtils.loadCircleImage(context, bean.getUser_data().getAvatar_url(), holder.getHeaderView());
        holder.getNameView().setText(bean.getUser_data().getUsername());
        holder.getTimeView().setText(MyTimeUtils.getTime(bean.getDateline()));

        holder.getUserLayout().setOnClickListener(v -> {
            presenterService.startToUserInfoUI(uploadList.get(position).getUser_data().getDomain());
        });
        holder.itemView.setOnClickListener(v -> {
            Intent intent = MyIntentUtils.createUriIntent("exampleapp://app.example/me" +
                    "/videoPlayer?type=" + 2 + "&videoId=" + bean.getVideo_code());
            ActivityUtils.startActivity(intent);
        });
    }


    @Override
    public int getItemCount() {
        // Counts only the list selected by displayType and treats a null list as empty, so no bind
        // is requested for an unset list.
        switch (displayType) {
            case 0:
                return commentList != null ? commentList.size() : 0;
            case 1:
                return lightList != null ? lightList.size() : 0;
            case 2:
                return uploadList != null ? uploadList.size() : 0;
        }
        return 0;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three display types inflate this one row layout. It is not attached to parent
        // because RecyclerView adds the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_praise, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Unlike the other two binders, this one varies both the label and the tap target by the
     * comment's model type, which is read once and captured by the row tap handler.
     */
    public final void bindCommentItem(ViewHolder holder, List<PraiseCommentBean> commentList, int position) {
        if (commentList == null) {
            return;
        }
        PraiseCommentBean bean = commentList.get(position);
        // getModel_type must be non-null because equals is called on it. Types 0, 1 and 4 share a
        // label, as do 2, 3 and 10, and 11 and 12. Types such as 7 and 8 clear the label.
        String type = bean.getModel_type();
        if (type.equals("0")) {
            holder.getTypeView().setText("新闻");
        } else if (type.equals("1")) {
            holder.getTypeView().setText("新闻");
        } else if (type.equals("2")) {
            holder.getTypeView().setText("赛事");
        } else if (type.equals("3")) {
            holder.getTypeView().setText("赛事");
        } else if (type.equals("4")) {
            holder.getTypeView().setText("新闻");
        } else if (type.equals("5")) {
            holder.getTypeView().setText("战绩中心");
        } else if (type.equals("6")) {
            holder.getTypeView().setText("社区");
        } else if (type.equals("9")) {
            holder.getTypeView().setText("个人中心");
        } else if (type.equals("10")) {
            holder.getTypeView().setText("赛事");
        } else if (type.equals("11")) {
            holder.getTypeView().setText("GO圈");
        } else if (type.equals("12")) {
            holder.getTypeView().setText("GO圈");
        } else {
            holder.getTypeView().setText("");
        }
        // The action line is the same for every model type; only the label above it varies.
        holder.getContentView().setText("赞了我的评论");
        holder.getContentDescView().setText(bean.getContent());

        MyGlideUtils.loadCircleImage(context, bean.getUser_data().getAvatar_url(), holder.getHeaderView());
        holder.getNameView().setText(bean.getUser_data().getUsername());
        holder.getTimeView().setText(MyTimeUtils.getTime(bean.getDateline()));

        holder.getUserLayout().setOnClickListener(v -> {
            presenterService.startToUserInfoUI(commentList.get(position).getUser_data().getDomain());
        });
        holder.itemView.setOnClickListener(v -> {
            // Alias and id are read from the captured bean at tap time. Types 2, 3, 11 and 12 link
            // by id, and types 0, 1, 4 and 6 link by alias.
            String targetAlias = bean.getModel_alias();
            String targetId = bean.getModel_id();
            Intent intent = null;
            // Unknown types open the app's root link
            String url = "exampleapp://app.example";
            if (type.equals("0")) {
                url = "exampleapp://app.example/news" +
                        "/detail?alias=" + targetAlias;
            } else if (type.equals("1")) {
                url = "exampleapp://app.example/video" +
                        "/detail?alias=" + targetAlias;
            } else if (type.equals("2")) {
                url = "exampleapp://app.example/match" +
                        "/detail?alias=" + targetId + "&page=4";
            } else if (type.equals("3")) {
                url = "exampleapp://app.example/battle" +
                        "/detail?alias=" + targetId + "&page=4";
            } else if (type.equals("4")) {
                url = "exampleapp://app.example/live" +
                        "/detail?alias=" + targetAlias;
            } else if (type.equals("5")) {
                // Type 5 opens the main screen with openMe and openTab=0, and it ignores both
                // alias and id.
                url = "exampleapp://app.example/app" +
                        "/main?openMe=true&openTab=0";
            } else if (type.equals("6")) {
                url = "exampleapp://app.example/community" +
                        "/detail?alias=" + targetAlias;
            } else if (type.equals("9")) {
                // Type 9 rows start nothing when tapped.
                return;
            } else if (type.equals("11")) {
                url = "exampleapp://app.example/me" +
                        "/videoPlayer?type=" + 1 + "&videoId=" + targetId;
            } else if (type.equals("12")) {
                url = "exampleapp://app.example/me" +
                        "/videoPlayer?type=" + 2 + "&videoId=" + targetId;
            }
            intent = MyIntentUtils.createUriIntent(url);
            ActivityUtils.startActivity(intent);
        });
    }

    /**
     * These setters only store the reference and do not notify the adapter, so the caller must
     * refresh the view after changing a list or the display type.
     */
    public void setLightList(List<PraiseLightBean> lightList) {
        this.lightList = lightList;
    }

    public void setUploadList(List<PraiseUploadBean> uploadList) {
        this.uploadList = uploadList;
    }

    public void setCommentList(List<PraiseCommentBean> commentList) {
        this.commentList = commentList;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    /**
     * Looks up each child view once, when the holder is created, so every bind reuses the same
     * references instead of searching the row again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView, contentView, contentDescView, nameView, timeView;
        public ImageView headerView;
        public RelativeLayout userLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_type);
            contentView = itemView.findViewById(R.id.tv_content);
            contentDescView = itemView.findViewById(R.id.tv_content_desc);
            headerView = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            userLayout = itemView.findViewById(R.id.rl_user);
        }

        public TextView getTypeView() {
            return typeView;
        }

        public TextView getContentView() {
            return contentView;
        }

        public TextView getContentDescView() {
            return contentDescView;
        }

        public ImageView getHeaderView() {
            return headerView;
        }

        public TextView getNameView() {
            return nameView;
        }

        public TextView getTimeView() {
            return timeView;
        }

        public RelativeLayout getUserLayout() {
            return userLayout;
        }
    }
}
