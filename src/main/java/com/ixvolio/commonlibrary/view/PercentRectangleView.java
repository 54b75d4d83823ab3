/*
 * Fluent setters fill public fields and return the view so calls can chain. update() turns percent
 * into drawPercent, either at once or through a 500 ms ValueAnimator, and onDraw reads only
 * drawPercent for the used area. onDraw paints in layers: the total fill, then the used fill
 * clipped to the rounded outline, then the stroke, the texts and the optional check mark. Later
 * layers cover earlier ones.
 */
package com.ixvolio.commonlibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rounded percentage bar of the vote and forecast option rows. The "total" area is the whole bar,
 * the "used" area its first percent; either a centred tip (setTips) or a left label with a right
 * value (setTipArray) is written over it. Setters only store; update() redraws (animated when
 * setAnimator(true)).
 */
public class PercentRectangleView extends View {
    /**
     * Target share stored by setPercent, already clamped to 0..1. onDraw never reads it, so a
     * change shows only after update().
     */
    public float percent;
    /**
     * Share actually painted. During an animated update it follows the animator from 0 up to
     * percent.
     */
    public float drawPercent;
    public int strokeWidth;
    public int radius;
    public int strokeColor = Color.TRANSPARENT;
    public int totalColor = -1;
    public int usedColor = Color.TRANSPARENT;
    public int totalTextColor = Color.BLACK;
    public int usedTextColor = Color.BLACK;
    public int surplusTextColor = Color.BLACK;
    /**
     * Text size as a share of the bar's height.
     */
    public float textSizePercent = 0.4f;
    public String tips;
    public String tipLeft;
    public String tipRight;
    public boolean showSelect;
    public boolean animator;

    /**
     * The paints, rect and path are reused on every draw rather than allocated in onDraw. mPath
     * serves both the clip outline and the check mark and is reset before each use.
     */
    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF mRect = new RectF();
    public Path mPath = new Path();
    /**
     * Kept so that a later update() can cancel a run that is still going.
     */
    public ValueAnimator mValueAnimator;

    public PercentRectangleView(Context context) {
        this(context, null);
    }

    public PercentRectangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PercentRectangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param percent share of the bar that is used, from 0 to 1 (NaN counts as 0)
     */
    public PercentRectangleView setPercent(float percent) {
        // Math.min and Math.max pass NaN through, so NaN needs its own check. Example: 1.3 becomes
        // 1, -0.2 becomes 0, and 0.45 stays 0.45.
        this.percent = Float.isNaN(percent) ? 0 : Math.max(0, Math.min(1, percent));
        return this;
    }

    public PercentRectangleView setStroke(int strokeWidth, int radius) {
        this.strokeWidth = strokeWidth;
        this.radius = radius;
        return this;
    }

    public PercentRectangleView setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    /**
     * @param totalColor fill of the whole bar; -1 (white) leaves it white
     */
    public PercentRectangleView setTotalColor(int totalColor) {
        this.totalColor = totalColor;
        return this;
    }

    public PercentRectangleView setTotalTextColor(int totalTextColor) {
        this.totalTextColor = totalTextColor;
        return this;
    }

    public PercentRectangleView setUsedColor(int usedColor) {
        this.usedColor = usedColor;
        return this;
    }

    public PercentRectangleView setUsedTextColor(int usedTextColor) {
        this.usedTextColor = usedTextColor;
        return this;
    }

    public PercentRectangleView setSurplusTextColor(int surplusTextColor) {
        this.surplusTextColor = surplusTextColor;
        return this;
    }

    /**
     * Stores textSizePercent. Example: 0.4 on a 50 px tall bar gives 20 px text.
     */
    public PercentRectangleView setTestSizePercent(float textSizePercent) {
        this.textSizePercent = textSizePercent;
        return this;
    }

    /**
     * Centred text; null switches to the left/right texts of setTipArray.
     */
    public PercentRectangleView setTips(String tips) {
        this.tips = tips;
        return this;
    }

    /**
     * These two are drawn only while tips is null or empty.
     */
    public PercentRectangleView setTipArray(String left, String right) {
        this.tipLeft = left;
        this.tipRight = right;
        return this;
    }

    /**
     * Draws a check mark at the right end of the bar.
     */
    public PercentRectangleView isShowSelect(boolean showSelect) {
        this.showSelect = showSelect;
        return this;
    }

    /**
     * With true, the next update() grows the used area from 0 to its percent.
     */
    public PercentRectangleView setAnimator(boolean animator) {
        this.animator = animator;
        return this;
    }

    public void update() {
        // Cancelling first stops an older animation from overwriting drawPercent after this
        // update.
        if (mValueAnimator != null) {
            mValueAnimator.cancel();
        }
        // A percent of 0 has nothing to grow, so it is drawn immediately even with animation on.
        if (animator && percent > 0) {
            mValueAnimator = ValueAnimator.ofFloat(0, percent);
            mValueAnimator.setDuration(500);
            mValueAnimator.addUpdateListener(animation -> {
                // Each frame stores the animated value and asks for a redraw.
                drawPercent = (float) animation.getAnimatedValue();
                invalidate();
            });
            mValueAnimator.start();
        } else {
            drawPercent = percent;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is centred on the rectangle's edge, so insetting by half its width keeps it
        // inside the view. Example: strokeWidth 4 on a 200×40 view gives the rect (2,2)–(198,38).
        float half = strokeWidth / 2f;
        mRect.set(half, half, getWidth() - half, getHeight() - half);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(totalColor);
        // The total fill is painted even when strokeWidth is 0.
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        if (drawPercent > 0) {
            // save/restore limit the clip to the used fill, so the stroke and the texts are not
            // cut.
            canvas.save();
            mPath.reset();
            mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
            // Clipping to the rounded outline lets a plain rectangle take the bar's rounded left
            // corners. Example: drawPercent 0.25 on the 196 px wide rect above fills x from 2 to
            // 51.
            canvas.clipPath(mPath);
            mPaint.setColor(usedColor);
            canvas.drawRect(mRect.left, mRect.top, mRect.left + mRect.width() * drawPercent, mRect.bottom, mPaint);
            canvas.restore();
        }

        if (strokeWidth > 0) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(strokeWidth);
            mPaint.setColor(strokeColor);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }

        // The text size follows the view's height. Example: 40 px high at 0.4 gives 16 px text.
        mTextPaint.setTextSize(getHeight() * textSizePercent);
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting half of ascent+descent from the middle puts the
        // glyphs' vertical centre on the bar's centre.
        float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2f;
        // The side inset for the left and right texts and the check mark is a third of the height,
        // 13.3 px for a 40 px bar.
        float padding = getHeight() / 3f;
        // A non-empty tips takes priority. Otherwise each side text is drawn only when it is
        // non-empty, the left one in usedTextColor and the right one in surplusTextColor.
        if (!TextUtils.isEmpty(tips)) {
            mTextPaint.setColor(totalTextColor);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(tips, getWidth() / 2f, baseline, mTextPaint);
        } else {
            if (!TextUtils.isEmpty(tipLeft)) {
                mTextPaint.setColor(usedTextColor);
                mTextPaint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(tipLeft, padding, baseline, mTextPaint);
            }
            if (!TextUtils.isEmpty(tipRight)) {
                mTextPaint.setColor(surplusTextColor);
                mTextPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(tipRight, getWidth() - padding, baseline, mTextPaint);
            }
        }

        if (showSelect) {
            // The check is a polyline of three points around (cx, cy). Example for a 200×40 view:
            // size 10 and padding 13.3 give cx 176.7 and cy 20, so the points are (166.7,20),
            // (173.3,26.7) and (186.7,13.3).
            float size = getHeight() / 4f;
            float cx = getWidth() - padding - size;
            float cy = getHeight() / 2f;
            mPaint.setStyle(Paint.Style.STROKE);
            // The line width is height/16, but never under 2 px.
            mPaint.setStrokeWidth(Math.max(2, getHeight() / 16f));
            mPaint.setColor(totalTextColor);
            mPath.reset();
            mPath.moveTo(cx - size, cy);
            mPath.lineTo(cx - size / 3f, cy + size * 2 / 3f);
            mPath.lineTo(cx + size, cy - size * 2 / 3f);
            canvas.drawPath(mPath, mPaint);
        }
    }
}
