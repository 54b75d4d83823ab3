/*
 * Draws a grey full ring and, over it, a blue arc that starts at 12 o'clock and sweeps the clamped
 * percentage of 360 degrees. setPercent stores the value and redraws.
 */
package com.ixvolio.commonlibrary.view.percentview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top by a percentage (0 to 100), set with setPercent.
 */
public class CirclePercentView extends View {

    public int percent;
    public Paint bgPaint;
    public Paint arcPaint;
    public RectF rect = new RectF();

    public CirclePercentView(Context context) {
        this(context, null);
    }

    public CirclePercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePercentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(stroke);
        bgPaint.setColor(Color.parseColor("#DCDCE3"));
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(Color.parseColor("#5294FF"));
    }

    /**
     * Values outside 0..100 are clamped.
     */
    public void setPercent(int percent) {
        // For example, 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    public int getPercent() {
        return percent;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = bgPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so the stroke stays inside the view. The ring spans the full
        // width and height, so a non-square view draws an ellipse.
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(rect, bgPaint);
        // -90 degrees is the top; 25 percent sweeps 90 degrees clockwise to 3 o'clock.
        canvas.drawArc(rect, -90, 360f * percent / 100, false, arcPaint);
    }
}
