/*
 * Draws seven labels, each centred in one of seven equal columns, so at the same width each sits
 * above MonthDateView's matching day column. Height is 2.5 text sizes, so setmWeekSize relayouts
 * as well as redraws.
 */
package com.ixvolio.commonlibrary.view.dateview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The weekday header row above MonthDateView: 日 一 二 三 四 五 六, Sunday first like the month grid.
 */
public class WeekDayView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mWeekSize = 14;
    private int mWeekColor = Color.parseColor("#999999");

    public WeekDayView(Context context) {
        this(context, null);
    }

    public WeekDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The text size in sp.
     */
    public void setmWeekSize(int mWeekSize) {
        this.mWeekSize = mWeekSize;
        requestLayout();
        invalidate();
    }

    private float textSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mWeekSize, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Example: 14 sp at a scale of 2 is 28 px, which asks for 70 px of height.
        int height = (int) (textSizePx() * 2.5f);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setTextSize(textSizePx());
        paint.setColor(mWeekColor);
        float column = getWidth() / 7f;
        // Half of descent+ascent moves the baseline so the labels are vertically centred.
        float baseline = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int i = 0; i < WEEK.length; i++) {
            // Example: a 700 px width gives 100 px columns, so label i is centred at 100·i + 50.
            canvas.drawText(WEEK[i], column * i + column / 2, baseline, paint);
        }
    }
}
