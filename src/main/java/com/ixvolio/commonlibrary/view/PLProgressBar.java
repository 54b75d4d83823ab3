/*
 * A horizontal progress bar fills a gradient share of its width equal to currentCount / maxCount.
 * onLayout caches the size, the outline rectangle and a default corner radius. onDraw builds the
 * gradient on first use, draws the optional outline, then fills from the left or the right edge.
 * The setters store state and most of them invalidate to redraw.
 */
package com.ixvolio.commonlibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class PLProgressBar extends View {

    public Paint mPaint;
    public float currentCount;
    public float maxCount;
    public int mWidth;
    public int mHeight;
    public LinearGradient shader;
    public boolean isCorner;
    public boolean isFromRight;
    public boolean showStroke;//是否显示边框
    /**
     * 0 means "use the default": onLayout then sets it to two thirds of the height.
     */
    public int round;//矩形弧度
    //渐变颜色
    public int SECTION_COLORS[] = {Color.RED,Color.parseColor("#ffa000"),Color.YELLOW, Color.GREEN, Color.RED};
    public RectF rectBg = new RectF();
    public RectF rectProgressBg = new RectF();
    public PLProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PLProgressBar(Context context) {
        super(context);
        initView(context);
    }

    public PLProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mPaint = new Paint();
    }

    public void setCorner(int round) {
        this.round = round;
        invalidate();
    }

    /**
     * Chooses rounded rectangles, with radius round, over plain rectangles for both the outline
     * and the fill.
     */
    public void isCorner(boolean corner) {
        isCorner = corner;
        invalidate();
    }

    /**
     * 是否为右边开始
     */
    public void isFromRight(boolean fromRight) {
        isFromRight = fromRight;
        invalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent = currentCount/maxCount;
        // The gradient is built once from the size known at the time, and reused until setColors
        // clears it.
        if (shader == null) {
            shader = new LinearGradient(0, 0, mWidth, mHeight, SECTION_COLORS,
                    null,
                    Shader.TileMode.CLAMP);
        }
        mPaint.setShader(shader);
        mPaint.setAntiAlias(true);
        //绘制进度条
        //是否同颜色边框
        mPaint.setStyle(Paint.Style.STROKE);
        if (showStroke){
            if (isCorner) {
                canvas.drawRoundRect(rectBg, round, round, mPaint);
            } else {
                canvas.drawRect(rectBg, mPaint);
            }
        }
        //绘制进度
        mPaint.setStyle(Paint.Style.FILL);

        // Example: width 200 and percent 0.25 give 150..200 when filling from the right, or 0..50
        // when filling from the left.
        if (isFromRight) {
            rectProgressBg.set((int)(mWidth * (1-percent)), 0, mWidth, mHeight);
        } else {
            rectProgressBg.set(0, 0, (int)(mWidth * percent), mHeight);
        }

        if (isCorner) {
            canvas.drawRoundRect(rectProgressBg, round, round, mPaint);
        } else {
            canvas.drawRect(rectProgressBg, mPaint);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mHeight = bottom - top;
        mWidth = right - left;
        rectBg.set(0, 0, mWidth, mHeight);
        // Height 30 gives a radius of 20. Once round is non-zero, it is not recomputed on later
        // layouts.
        if (round == 0) {
            round = mHeight * 2 / 3;
        }
    }

    public void setCurrentCount(float currentCount) {
        // The value is clamped against the maxCount set at the time of the call, so set the
        // maximum first.
        this.currentCount = currentCount>maxCount?maxCount:currentCount;
        invalidate();
    }

    /**
     * No invalidate; the new maximum shows on the next redraw.
     */
    public void setMaxCount(float maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * 设置渐变色
     */
    public void setColors(int[] colors){
        SECTION_COLORS = colors;
        // Clearing the cached shader makes onDraw rebuild the gradient with the new colours.
        shader = null;
        invalidate();
    }

    public float getCurrentCount() {
        return currentCount;
    }

    public float getMaxCount() {
        return maxCount;
    }

    /**
     * No invalidate; the outline appears or disappears on the next redraw.
     */
    public void showStroke(boolean show){
        showStroke = show;
    }
}
