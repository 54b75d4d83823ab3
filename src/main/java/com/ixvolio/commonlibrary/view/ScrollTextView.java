package com.ixvolio.commonlibrary.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls sideways (marquee) without needing the focus, once setHorizontal(true)
 * is called.
 */
public class ScrollTextView extends AppCompatTextView {

    public boolean horizontal;

    public ScrollTextView(Context context) {
        super(context);
    }

    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
        if (horizontal) {
            setSingleLine(true);
            setEllipsize(TextUtils.TruncateAt.MARQUEE);
            setMarqueeRepeatLimit(-1);
            setSelected(true);
        } else {
            setEllipsize(TextUtils.TruncateAt.END);
            setSelected(false);
        }
    }

    /**
     * A marquee only runs in a focused view, so the scrolling text reports itself focused.
     */
    @Override
    public boolean isFocused() {
        return horizontal || super.isFocused();
    }
}
