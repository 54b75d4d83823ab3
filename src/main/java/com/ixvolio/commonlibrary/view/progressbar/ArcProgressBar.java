/*
 * Draws a grey 270-degree background arc, a progress arc over it from the same start, and two
 * centred text lines. Size, stroke and radius come from the padded content area on each draw, so
 * the arc scales with the view. Every setter stores its value and calls invalidate to redraw.
 */
package com.ixvolio.commonlibrary.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An open arc (270 degrees, the gap at the bottom) filled in proportion to progress / maxProgress,
 * with a large first text in the middle and a small second text under it.
 */
public class ArcProgressBar extends View {

    /**
     * Angles run clockwise from 3 o'clock, so 135 is lower left and 135 + 270 ends at 45, lower
     * right.
     */
    public static final float START_ANGLE = 135f;
    public static final float SWEEP_ANGLE = 270f;

    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF arcRect = new RectF();

    public int arcBgColor = Color.LTGRAY;
    public int progressColor = Color.BLUE;
    public float maxProgress = 100f;
    public float progress;

    public String firstText = "";
    /**
     * Text sizes are in pixels, as passed to Paint.setTextSize.
     */
    public int firstTextSize = 48;
    public int firstTextColor = Color.BLACK;
    public String secondText = "";
    public int secondTextSize = 24;
    public int secondTextColor = Color.GRAY;

    public ArcProgressBar(Context context) {
        this(context, null);
    }

    public ArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        arcPaint.setStyle(Paint.Style.STROKE);
        // Round caps give both arc ends rounded tips.
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The arc fits the smaller side of the content area, and an empty area draws nothing.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) {
            return;
        }
        float stroke = size / 12f;
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // The stroke is centred on the path, so removing one stroke width keeps it inside.
        // Example: size 240 gives stroke 20 and radius 110, so the outer edge lies 120 from the
        // centre.
        float radius = (size - stroke) / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);

        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(arcBgColor);
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // Clamped to 0..1: progress 150 of 100 fills the whole arc. A maximum of zero or less
        // draws no progress instead of dividing by zero.
        float ratio = maxProgress <= 0 ? 0 : Math.max(0f, Math.min(1f, progress / maxProgress));
        if (ratio > 0) {
            arcPaint.setColor(progressColor);
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * ratio, false, arcPaint);
        }

        textPaint.setTextSize(firstTextSize);
        textPaint.setColor(firstTextColor);
        // Placing the baseline a third of the text size below centre brings the glyphs roughly to
        // the middle; null text draws as empty.
        canvas.drawText(firstText == null ? "" : firstText, cx, cy + firstTextSize / 3f, textPaint);
        textPaint.setTextSize(secondTextSize);
        textPaint.setColor(secondTextColor);
        // The second line's baseline sits 1.4 times its own size below the first.
        canvas.drawText(secondText == null ? "" : secondText, cx, cy + firstTextSize / 3f + secondTextSize * 1.4f, textPaint);
    }

    public void setFirstText(String firstText) {
        this.firstText = firstText;
        invalidate();
    }

    public void setFirstTextSize(int firstTextSize) {
        this.firstTextSize = firstTextSize;
        invalidate();
    }

    public void setFirstTextColor(int firstTextColor) {
        this.firstTextColor = firstTextColor;
        invalidate();
    }

    public void setSecondText(String secondText) {
        this.secondText = secondText;
        invalidate();
    }

    public void setSecondTextSize(int secondTextSize) {
        this.secondTextSize = secondTextSize;
        invalidate();
    }

    public void setSecondTextColor(int secondTextColor) {
        this.secondTextColor = secondTextColor;
        invalidate();
    }

    public void setArcBgColor(int arcBgColor) {
        this.arcBgColor = arcBgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Stored as a float, so progress / maxProgress divides in floating point.
        this.maxProgress = maxProgress;
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }
}
