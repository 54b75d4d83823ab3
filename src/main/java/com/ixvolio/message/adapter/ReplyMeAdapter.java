/*
 * Shows reply and comment notifications in a RecyclerView, one row per message in messageList.
 * Binding picks a prefix and badge icons by matching the message content against its talk_info
 * entries. It then sets a type label and a description from the message's model type. Each row
 * wires three taps: the user area opens the sender's profile through presenterService, the reply
 * area passes position and message to an optional ItemClickListener, and the rest of the row
 * starts an activity from an app link built from the same model type.
 */
package com.ixvolio.message.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.common.listener.ItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMessageBean;
import com.ixvolio.commonlibrary.componentBean.messagebean.reply.UserMsgTalkInfoBean;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;
import com.ixvolio.commonlibrary.utils.glide.MyGlideUtils;
import com.ixvolio.message.R;

import java.util.List;

public class ReplyMeAdapter extends RecyclerView.Adapter<ReplyMeAdapter.ViewHolder> {
    /**
     * Expected to be filled by Router.inject in the constructor; the user-area tap handler calls
     * it without a null check.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;
    public Context context;
    public List<UserMessageBean> messageList;
    /**
     * Optional. It is checked for null only when the reply area is tapped, so it may be set or
     * replaced at any time.
     */
    public ItemClickListener itemClickListener;

    public ReplyMeAdapter(Context context) {
        // Runs before any binding so presenterService is in place before a tap can reach it.
        Router.inject(this);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list binds nothing. Otherwise position must be inside the list and getMsg_info
        // must be non-null, since the content, avatar, name, description and type all come from
        // it.
        if (messageList == null) {
            return;
        }
        // This is the comment prefix, which is kept when there is no talk info.
        String reportType = "评论我：";
        UserMessageBean bean = messageList.get(position);
        List<UserMsgTalkInfoBean> talkInfo = bean.getTalk_info();
        if (talkInfo == null || talkInfo.isEmpty()) {
            // Hiding both badges here means a recycled row never shows the previous message's
            // badges.
            holder.getVipView().setVisibility(View.GONE);
            holder.getIdentityView().setVisibility(View.GONE);
        } else {
            // If talk info exists but no entry matches, the prefix stays in the reply form. Both
            // badges then stay hidden.
            reportType = "回复我：";
            holder.getVipView().setVisibility(View.GONE);
            holder.getIdentityView().setVisibility(View.GONE);
            // Every entry whose content equals the message content sets the prefix and badges, so
            // when several entries match, the last one wins. A match with parent user data gives
            // the reply prefix; a match without it gives the comment prefix.
            for (int j = 0; j < talkInfo.size(); j++) {
                UserMsgTalkInfoBean talk = talkInfo.get(j);
                // talk.getContent() must be non-null because equals is called on it.
                if (talk.getContent().equals(bean.getMsg_info().getContent())) {
                    reportType = talk.getParent_user_data() != null ?
                            "回复我：" : "评论我：";
                    if (talk.getUser_data() != null) {
                        String vipLevel = talk.getUser_data().getVip_level();
                        // getVip_level must be non-null. Levels 1–3 share one icon, and 4, 5 and 6
                        // each have their own. Any other value leaves the view hidden.
                        if (vipLevel.equals("0")) {
                            holder.getVipView().setVisibility(View.GONE);
                        } else if (vipLevel.equals("1")){
                            holder.getVipView().setVisibility(View.VISIBLE);
                            holder.getVipView().setImageResource(R.drawable.library_me_icon_vip_out);
                        } else if (vipLevel.equals("2")) {
                            holder.getVipView().setVisibility(View.VISIBLE);
                            holder.getVipView().setImageResource(R.drawable.library_me_icon_vip_out);
                        } else if (vipLevel.equals("3")) {
                            holder.getVipView().setVisibility(View.VISIBLE);
                            holder.getVipView().setImageResource(R.drawable.library_me_icon_vip_out);
                        } else if (vipLevel.equals("4")) {
                            holder.getVipView().setVisibility(View.VISIBLE);
                            holder.getVipView().setImageResource(R.drawable.library_me_icon_vip_exper);
                        } else if (vipLevel.equals("5")) {
                            holder.getVipView().setVisibility(View.VISIBLE);
                            holder.getVipView().setImageResource(R.drawable.library_me_icon_vip);
                        } else if (vipLevel.equals("6")) {
                            holder.getVipView().setVisibility(View.VISIBLE);
                            holder.getVipView().setImageResource(R.drawable.library_me_icon_vip_year);

                        }
                        // getAdvanced_identity_status must be non-null. Values 0 and 1 hide the
                        // badge, 2 shows the anchor icon, and any other value shows the star icon.
                        String advancedIdentity = talk.getUser_data().getAdvanced_identity_status();
                        if (advancedIdentity.equals("0")) {
                            holder.getIdentityView().setVisibility(View.GONE);
                        } else if (advancedIdentity.equals("1")) {
                            holder.getIdentityView().setVisibility(View.GONE);
                        } else if (advancedIdentity.equals("2")) {
                            holder.getIdentityView().setVisibility(View.VISIBLE);
                            holder.getIdentityView().setImageResource(R.drawable.library_icon_anchor_blue);
                        } else {
                            holder.getIdentityView().setVisibility(View.VISIBLE);
                            holder.getIdentityView().setImageResource(R.drawable.library_icon_star_red);

                        }
                    } else {
                        // A matching entry without user data hides both badges, undoing any badges
                        // set by an earlier match.
                        holder.getVipView().setVisibility(View.GONE);
                        holder.getIdentityView().setVisibility(View.GONE);

                    }
                }
            }
        }

        // Example: with the reply prefix and content "nice", the line reads 回复我：nice.
        holder.getContentView().setText(reportType + bean.getMsg_info().getContent());
        MyGlideUtils.loadCircleImage(context, bean.getMsg_info().getAvatar(), holder.getHeaderView());
        holder.getNameView().setText(bean.getMsg_info().getUsername());
        holder.getTimeView().setText(MyTimeUtils.getTime(bean.getDateline()));
        // Set before the type check so that type 9 can overwrite it below with the model name plus
        // a suffix; all other types keep the plain model name.
        holder.getDescView().setText(bean.getMsg_info().getModel_name());

        // getModel_type must be non-null. Types not listed, such as 7 and 8, clear the label.
        String type = bean.getMsg_info().getModel_type();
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
            String reportName = bean.getMsg_info().getModel_name();
            holder.getDescView().setText(reportName + "的个人中心");
        } else if (type.equals("10")) {
            holder.getTypeView().setText("赛事");
        } else if (type.equals("11")) {
            holder.getTypeView().setText("GO圈");
        } else if (type.equals("12")) {
            holder.getTypeView().setText("GO圈");
        } else {
            holder.getTypeView().setText("");
        }

        // Listeners are replaced on every bind so recycled holders drop the handlers of earlier
        // rows; each handler uses the position captured at bind time.
        holder.getUserLayout().setOnClickListener(v -> {
            presenterService.startToUserInfoUI(messageList.get(position).getMsg_info().getDomain());
        });
        // Tapping the reply area does nothing until a listener is set through
        // setOnReplyItemClickListener.
        holder.getReplyLayout().setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(position, messageList.get(position));
            }
        });
        holder.itemView.setOnClickListener(v -> {
            String targetAlias = bean.getMsg_info().getModel_alias();
            String targetId = bean.getMsg_info().getModel_id();
            Intent intent = null;
            // Unknown types open the app's root link
            String url = "exampleapp://app.example";
            if (type.equals("0")) {
                url = "exampleapp://app.example/news" +
                        "/detail?alias=" + targetAlias + "&openComment=true";
            } else if (type.equals("1")) {
                url = "exampleapp://app.example/video" +
                        "/detail?alias=" + targetAlias + "&openComment=true";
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
                // Type 5 opens the main screen with openMe only, without the openTab parameter
                // that the praise list's comment rows add.
                url = "exampleapp://app.example/app" +
                        "/main?openMe=true";
            } else if (type.equals("6")) {
                url = "exampleapp://app.example/community" +
                        "/detail?alias=" + targetAlias;
            } else if (type.equals("9")) {
                // Type 9 rows start nothing on tap. Types with no case here, such as 10, fall
                // through to the root link.
                return;
            } else if (type.equals("11")) {
                url = "exampleapp://app.example/me" +
                        "/videoPlayer?type=" + 1 + "&videoId=" + targetId + "&openComment=true";
            } else if (type.equals("12")) {
                url = "exampleapp://app.example/me" +
                        "/videoPlayer?type=" + 2 + "&videoId=" + targetId + "&openComment=true";
            }
            intent = MyIntentUtils.createUriIntent(url);
            ActivityUtils.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so binding is never requested for an unset list.
        return messageList == null ? 0 : messageList.size();
    }

    public void setOnReplyItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.message_item_reply, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Stores the reference only and does not notify the adapter, so the caller must refresh the
     * view afterwards.
     */
    public void setMessageList(List<UserMessageBean> messageList) {
        this.messageList = messageList;
    }

    /**
     * Finds each child view once per holder, so every bind reuses the same references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView, timeView, contentView, descView, typeView;
        public ImageView headerView, vipView, identityView;
        public LinearLayout replyLayout;
        public RelativeLayout userLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            headerView = itemView.findViewById(R.id.iv_header);
            nameView = itemView.findViewById(R.id.tv_name);
            timeView = itemView.findViewById(R.id.tv_time);
            contentView = itemView.findViewById(R.id.tv_content);
            descView = itemView.findViewById(R.id.tv_desc);
            typeView = itemView.findViewById(R.id.tv_type);
            replyLayout = itemView.findViewById(R.id.ll_reply);
            userLayout = itemView.findViewById(R.id.rl_user);
            vipView = itemView.findViewById(R.id.iv_vip);
            identityView = itemView.findViewById(R.id.iv_identity);

        }
        public ImageView getVipView() {
            return vipView;
        }
        public ImageView getIdentityView() {
            return identityView;
        }
        public TextView getContentView() {
            return contentView;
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

        public TextView getDescView() {
            return descView;
        }

        public TextView getTypeView() {
            return typeView;
        }
        public RelativeLayout getUserLayout() {
            return userLayout;
        }
        public LinearLayout getReplyLayout() {
            return replyLayout;
        }
    }
}
