package com.ixvolio.commonlibrary.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView for mixed Chinese and Latin titles: setMText breaks lines at any character once the
 * line is full, instead of at word boundaries, so lines end flush and no ragged gaps are left.
 */
public class MTextView extends TextView {
    public String mText;

    public MTextView(Context context) {
        super(context);
    }

    public MTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMText(String text) {
        mText = text == null ? "" : text;
        applyMText();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mText != null && w != oldw) {
            post(this::applyMText);
        }
    }

    /**
     * Until the view has a width the text is set as is; it is broken again once the width is known.
     */
    private void applyMText() {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            setText(mText);
            return;
        }
        TextPaint paint = getPaint();
        StringBuilder builder = new StringBuilder();
        float lineWidth = 0;
        for (int i = 0; i < mText.length(); i++) {
            char c = mText.charAt(i);
            if (c == '\n') {
                builder.append(c);
                lineWidth = 0;
                continue;
            }
            float charWidth = paint.measureText(String.valueOf(c));
            if (lineWidth + charWidth > available && lineWidth > 0) {
                builder.append('\n');
                lineWidth = 0;
            }
            builder.append(c);
            lineWidth += charWidth;
        }
        setText(builder.toString());
    }
}
