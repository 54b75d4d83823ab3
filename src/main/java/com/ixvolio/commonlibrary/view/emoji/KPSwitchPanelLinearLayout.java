/*
 * Keeps the panel that takes the soft keyboard's place sized to the keyboard's last reported
 * height, and records whether the keyboard shows. Callers switch the panel on and off with
 * handleShow and handleHide.
 */
package com.ixvolio.commonlibrary.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Panel (emoji area) shown in place of the soft keyboard, with the keyboard's last height so the
 * layout does not jump when switching between them.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout implements IPanelHeightTarget, IPanelConflictLayout {
    /**
     * Last value passed to onKeyboardShowing; it is only stored here and read back.
     */
    public boolean mKeyboardShowing;
    /**
     * While true, refreshHeight leaves the panel height as it is.
     */
    public boolean mIgnoreRecommendHeight;

    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void refreshHeight(int height) {
        // A zero or negative height, or the ignore flag, keeps the current size.
        if (mIgnoreRecommendHeight || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Layout params are null before the view has a parent, so nothing is set then. An equal
        // height skips requestLayout and its extra layout pass; a keyboard of 800px over params of
        // 600 sets 800 and relayouts.
        if (params != null && params.height != height) {
            params.height = height;
            requestLayout();
        }
    }

    @Override
    public void onKeyboardShowing(boolean showing) {
        mKeyboardShowing = showing;
    }

    @Override
    public void handleShow() {
        setVisibility(VISIBLE);
    }

    @Override
    public void handleHide() {
        // GONE, so the hidden panel takes no space in the layout.
        setVisibility(GONE);
    }

    @Override
    public void setIgnoreRecommendHeight(boolean ignore) {
        mIgnoreRecommendHeight = ignore;
    }

    @Override
    public boolean isKeyboardShowing() {
        return mKeyboardShowing;
    }

    @Override
    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }
}
