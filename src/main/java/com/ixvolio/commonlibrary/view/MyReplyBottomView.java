/*
 * Reply bar that inflates its own layout of a "tell me" text, comment and share icons, a comment
 * count and an optional praise button, and forwards taps to listener fields set by the host. Each
 * click handler reads its listener at tap time, so listeners can be set or replaced at any point
 * and a null one makes the tap do nothing. setCommentNum and setPraiseNum format the counts, and
 * setShowPraise shows or hides the praise area.
 */
package com.ixvolio.commonlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvolio.commonlibrary.R;

public class MyReplyBottomView extends LinearLayout {

    public TextView tvTellMe;
    public ImageView ivComment;
    public ImageView ivShare;
    public TextView tvcommentNum;
    public RelativeLayout rlComment;
    public RelativeLayout rlPraise;
    public ImageView ivPraise;
    public TextView tvPraise;


    public View.OnClickListener onClickOfTellMe;
    public View.OnClickListener onClickListenerPraise;
    public View.OnClickListener onClickOfComment;
    public View.OnClickListener onClickOfShare;
    public View.OnClickListener onTest;


    /**
     * Kept in step with rlPraise visibility only through setShowPraise; the initial false does not
     * alter the layout.
     */
    public boolean isShowPraise = false; //是否需要显示点赞

    public MyReplyBottomView(Context context) {
        this(context, null);
    }

    public MyReplyBottomView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyReplyBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // attachToRoot true adds the inflated children to this layout, so the findViewById calls
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.library_view_reply_bottom, this, true);
        tvTellMe = (TextView) findViewById(R.id.tv_tell_me);
        ivComment = (ImageView) findViewById(R.id.iv_comment);
        ivShare = (ImageView) findViewById(R.id.iv_share);
        tvcommentNum = (TextView) findViewById(R.id.tv_comment_num);
        rlComment = (RelativeLayout) findViewById(R.id.rl_comment);
        rlPraise = (RelativeLayout) findViewById(R.id.rl_praise);
        ivPraise = (ImageView) findViewById(R.id.iv_praise);
        tvPraise = (TextView) findViewById(R.id.tv_praise_num);

        tvTellMe.setOnClickListener(v -> {
            if (onClickOfTellMe != null) {
                onClickOfTellMe.onClick(v);
            }
        });

        ivComment.setOnClickListener(v -> {
            if (onClickOfComment != null) {
                onClickOfComment.onClick(v);
            }
        });


        // The comment icon and its surrounding container both forward to the same comment
        // listener.
        rlComment.setOnClickListener(v -> {
            if (onClickOfComment != null) {
                onClickOfComment.onClick(v);
            }
        });

        ivShare.setOnClickListener(v -> {
            if (onClickOfShare != null) {
                onClickOfShare.onClick(v);
            }
        });

        rlPraise.setOnClickListener(v -> {
            if (onClickListenerPraise != null){
                onClickListenerPraise.onClick(v);
            }
        });


    }


    /**
     * 设置评论数
     * @param commentNum
     */
    public void setCommentNum(String commentNum) {
        // "0" hides the count; anything else must parse as an int or Integer.valueOf throws
        // NumberFormatException, and null fails on equals.
        if (commentNum.equals("0")) {
            tvcommentNum.setVisibility(View.GONE);
            tvcommentNum.setText(commentNum);
        } else {
            tvcommentNum.setVisibility(View.VISIBLE);
            // Counts above 999 show the fixed library_999 string, so "1200" is capped while "999"
            // is shown as is.
            if (Integer.valueOf(commentNum) > 999) {
                tvcommentNum.setText(getResources().getString(R.string.library_999));
            } else {
                tvcommentNum.setText(commentNum);
            }
        }
    }

    /**
     * 设置大拇指个数
     * @param praiseNum
     */

    public void setPraiseNum(String praiseNum, int state) {
        // Null leaves the previous text in place and "0" clears it. Only state 0 gets the gray
        // icon; any other value is blue.
        if ( praiseNum != null && !praiseNum.equals("0")){
            tvPraise.setText(praiseNum);
        } else if (praiseNum != null) {
            tvPraise.setText("");
        }
        if (state == 0) {
            ivPraise.setImageResource(R.drawable.library_icon_praise_bole_gray);
        }else {
            ivPraise.setImageResource(R.drawable.library_icon_praise_bole_blue);
        }
    }

    public void setOnClickOfTellMe(View.OnClickListener onClickOfTellMe) {
        this.onClickOfTellMe = onClickOfTellMe;
    }

    public void setOnClickOfComment(View.OnClickListener onClickOfComment) {
        this.onClickOfComment = onClickOfComment;
    }

    public void setOnClickOfShare(View.OnClickListener onClickOfShare) {
        this.onClickOfShare = onClickOfShare;
    }

    public void setOnTest(View.OnClickListener onTest) {this.onTest = onTest;}

    /**
     * Stored as onClickListenerPraise, the listener the rlPraise container invokes.
     */
    public void setOnClickOfPraise(View.OnClickListener onClickOfPraise) {this.onClickListenerPraise = onClickOfPraise;}

    /**
     * Only the rlPraise container's visibility changes; its click listener stays attached.
     */
    public void setShowPraise(boolean showPraise) {
        isShowPraise = showPraise;
        if (showPraise){
            rlPraise.setVisibility(VISIBLE);
        }else {
            rlPraise.setVisibility(GONE);
        }
    }
}
