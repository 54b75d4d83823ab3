/*
 * A full-width popup with two options, follow and friends, that hands the choice to a
 * DateSelectListener as a type code and a label. Each option sets videoType, calls the listener,
 * recolours the two labels so that the chosen one is blue, and closes the popup. Without a
 * listener, a tap just closes the popup and leaves videoType and the colours unchanged.
 */
package com.ixvolio.commonlibrary.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common.base.listener.DateSelectListener;

import com.ixvolio.commonlibrary.R;

/**
 * 我的关注弹窗
 */
public class FollowPopupWindow extends PopupWindow {
    public Context mContext;
    public View mContentView;
    public TextView tvFollow;
    public TextView tvFriends;



    /**
     * Only notified if set before a tap; the click handlers check it for null.
     */
    public DateSelectListener onSelect;
    /**
     * Holds "2" after follow is chosen and "3" after friends; it is null until the first handled
     * tap.
     */
    public String videoType;

    public FollowPopupWindow(Context context) {
        super(context);

        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(R.layout.library_pop_follow, null);
        setContentView(mContentView);

        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.library_shape_tran));
        setOutsideTouchable(true);
        setFocusable(true);

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setWidth(-1);
        setHeight(-2);

        initView(mContentView);

        initListener();
    }

    private void initListener() {
        tvFollow.setOnClickListener(v -> {
            // The dismiss after this block runs whether or not a listener is set.
            if (null != onSelect) {
                videoType = "2";
                onSelect.onSelect(videoType, "关注");
                initTV();
            }
            dismiss();
        });
        tvFriends.setOnClickListener(v -> {
            if (null != onSelect) {
                videoType = "3";
                onSelect.onSelect(videoType, "好友");
                initTV();
            }
            dismiss();
        });
    }

    /**
     * Any value other than "2" highlights friends. Only the click handlers call this, and they set
     * videoType first, so it is never null here.
     */
    private void initTV() {
        if (videoType.equals("2")) {
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.library_blue));
            tvFriends.setTextColor(mContext.getResources().getColor(R.color.library_222222));
        } else {
            tvFollow.setTextColor(mContext.getResources().getColor(R.color.library_222222));
            tvFriends.setTextColor(mContext.getResources().getColor(R.color.library_blue));
        }
    }

    private void initView(View contentView) {
        tvFollow = contentView.findViewById(R.id.tv_follow);
        tvFriends = contentView.findViewById(R.id.tv_friends);
    }

    public void setOnSelect(DateSelectListener onSelect) {
        this.onSelect = onSelect;
    }
}
