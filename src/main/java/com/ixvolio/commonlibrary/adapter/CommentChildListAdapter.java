/*
 * Lists the replies under one comment, each as a single styled line made of the replier's name,
 * the reply word, the target's name, the text and the time. When there are more than two replies,
 * only the first two show until the user expands the list with a separate toggle TextView,
 * attached through bindToggleView. getItemCount itself shows or hides that toggle and refreshes
 * its text, so bindToggleView must run before the adapter is first counted. Taps on a line either
 * open a user page through the injected presenter service or reach the listener set with
 * setmOnClick.
 */
package com.ixvolio.commonlibrary.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvolio.commonlibrary.router.Router;
import com.ixvolio.commonlibrary.listener.CommentItemClickListener;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.ixvolio.commonlibrary.R;
import com.ixvolio.commonlibrary.arounter.interf.PresenterService;
import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.utils.MyReplyUtils;
import com.ixvolio.commonlibrary.utils.MyTimeUtils;

import java.util.List;

/**
 * 评论
 */
public class CommentChildListAdapter extends RecyclerView.Adapter<CommentChildListAdapter.ViewHolder> {
    public CommentItemClickListener listener;
    public Context context;
    public List<CommentChildBean> comments;

    /**
     * The host layout owns this view; the adapter only sets its text, visibility and click
     * handler.
     */
    public TextView replyToggleView;
    public boolean expanded = false;

    /**
     * The companion $$ARouter$$Autowired class assigns this field from the "/presenter/service"
     * route.
     */
    @Autowired(name = "/presenter/service")
    public PresenterService presenterService;

    public CommentChildListAdapter(Context context) {
        this.context = context;
        Router.inject(this);
    }

    @Override
    public int getItemCount() {
        if (comments == null || comments.isEmpty()) {
            replyToggleView.setVisibility(View.GONE);
            return 0;
        } else {
            // For example, five collapsed replies report 2 rows and a toggle offering all five,
            // and once expanded they report 5. With one or two replies the toggle is hidden and
            // every reply is shown.
            if (comments.size() > 2) {
                updateToggleText();
                replyToggleView.setVisibility(View.VISIBLE);
                return expanded ? comments.size() : 2;
            } else {
                replyToggleView.setVisibility(View.GONE);
                return comments.size();
            }
        }
    }

    public void setmOnClick(CommentItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewTyp) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_item_comment_child_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        if (comments == null) {
            return;
        }
        CommentChildBean bean = comments.get(position);

        String child_name = bean.getUser_data().getUsername();
        String replay = context.getString(R.string.library_replay);

        String parentName = "";
        if (bean.getParent_user_data() != null) {
            parentName = bean.getParent_user_data().getUsername();
        }

        // The "<end>" marker is removed from the reply text before it is displayed.
        String child_content = bean.getContent().replace("<end>", "");
        String time = context.getString(R.string.library_blank_space) + MyTimeUtils.getTime(bean.getDateline());

        // With no parent user, the target part is just the colon after an empty name; otherwise it
        // is the parent's username followed by the colon.
        MyReplyUtils.setTextStyle(child_name, replay, bean.getParent_user_data() == null ? parentName + context.getString(R.string.library_colon) :
                bean.getParent_user_data().getUsername() + context.getString(R.string.library_colon), child_content, time, holder.getContentView(), new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The first span opens the replier's user page by domain, and does so only while a
                // listener is set.
                if (listener != null) {
                    presenterService.startToUserInfoUI(comments.get(position).getUser_data().getDomain());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    // The second span hands the reply and its position to the listener, with 0 as
                    // the middle argument.
                    listener.onItemClick(comments.get(position), 0, position);
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        });
    }


    public void setComments(List<CommentChildBean> comments) {
        this.comments = comments;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content);
        }

        public TextView getContentView() {
            return contentView;
        }
    }

    /**
     * Each toggle tap flips expanded, rewrites the label and refreshes all rows, so getItemCount
     * switches between 2 and the full count.
     */
    public void bindToggleView(TextView toggleView) {
        this.replyToggleView = toggleView;
        toggleView.setOnClickListener(v -> {
            expanded = !expanded;
            updateToggleText();
            notifyDataSetChanged();
        });
    }

    public final void updateToggleText() {
        if (expanded) {
            replyToggleView.setText(context.getString(R.string.library_all_reply_hide));
        } else {
            // The placeholder string is replaced by the total reply count, not by the number of
            // hidden replies.
            String text = context.getString(R.string.library_all_reply_show).replace(context.getString(R.string.library_replace_reply_num), String.valueOf(comments.size()));
            replyToggleView.setText(text);
        }
    }


}
