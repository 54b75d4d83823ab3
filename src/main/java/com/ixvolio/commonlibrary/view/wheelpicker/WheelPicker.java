/*
 * The wheel's position is held in mScrollY alone. Touch moves change it directly; a release starts
 * a Scroller fling whose end is rounded to a multiple of mItemHeight; and computeScroll copies the
 * Scroller's position back each frame. onDraw places each item relative to mScrollY around the
 * view's vertical centre and fades it with distance. getCurrentItemPosition rounds mScrollY to an
 * index, and setData resets the wheel to the first item.
 */
package com.ixvolio.commonlibrary.view.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel: the items scroll past a centre line and the one that stops there is the current
 * item. Drag or fling to move; the wheel always settles on an item.
 */
public class WheelPicker extends View implements IDebug {
    /**
     * Number of item rows that the height asked for in onMeasure makes room for.
     */
    public static final int VISIBLE_ITEMS = 5;

    /**
     * Each item is drawn through String.valueOf, so any element shows its toString, and null shows
     * as "null".
     */
    public List<?> mData = new ArrayList<>();
    /**
     * 40dp in pixels: the distance between item centres and the snap step.
     */
    public int mItemHeight;
    /**
     * Scroll offset in pixels; item i is centred at offset i * mItemHeight.
     */
    public int mScrollY;
    /**
     * Last finger y in pixels; each move scrolls by the difference.
     */
    public int mLastY;
    public boolean mDebug;
    public Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Scroller mScroller;
    /**
     * Obtained at the first touch event of a gesture and recycled on UP or CANCEL.
     */
    public VelocityTracker mTracker;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mLinePaint.setColor(Color.parseColor("#DDDDDD"));
        mLinePaint.setStrokeWidth(2);
        mItemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
    }

    public void setData(List<?> data) {
        // Null becomes an empty list. The running fling stops and the wheel returns to item 0, so
        // an old position never points into the new data.
        mData = data == null ? new ArrayList<>() : data;
        mScroller.forceFinished(true);
        mScrollY = 0;
        invalidate();
    }

    public List<?> getData() {
        return mData;
    }

    public int getCurrentItemPosition() {
        // Empty data still reports 0.
        if (mData.isEmpty()) {
            return 0;
        }
        // Nearest item to the offset, clamped to the data: with 120px items, mScrollY 185 gives
        // round(1.54) = 2.
        int position = Math.round(mScrollY / (float) mItemHeight);
        return Math.max(0, Math.min(mData.size() - 1, position));
    }

    @Override
    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows plus padding; resolveSize lets an exact or smaller parent size win.
        int height = resolveSize(mItemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // Two lines, one item apart, around the centre mark the selection band.
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mLinePaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mLinePaint);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < mData.size(); i++) {
            // Item i is drawn i item heights below the centre and moved up by the offset, so the
            // item at offset mScrollY sits on the centre line.
            float itemCenter = centerY + i * mItemHeight - mScrollY;
            if (itemCenter < -mItemHeight || itemCenter > getHeight() + mItemHeight) {
                continue;
            }
            // distance is 0 at the centre and 1 at the top or bottom edge; alpha falls from 255 to
            // a floor of 20% (51).
            float distance = Math.abs(itemCenter - centerY) / (getHeight() / 2f);
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance));
            mPaint.setColor(Color.argb(alpha, 0x22, 0x22, 0x22));
            // Subtracting half of ascent plus descent centres the glyphs vertically on itemCenter.
            canvas.drawText(String.valueOf(mData.get(i)), centerX, itemCenter - (fm.ascent + fm.descent) / 2f, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        }
        mTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Asked on every DOWN so that a scrolling parent leaves the whole gesture to the
                // wheel; a running fling stops where it is.
                getParent().requestDisallowInterceptTouchEvent(true);
                mScroller.forceFinished(true);
                mLastY = (int) event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int y = (int) event.getY();
                // A finger moving up (smaller y) scrolls toward later items.
                scrollWheel(mLastY - y);
                mLastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracker.computeCurrentVelocity(1000);
                // Pixels per second, negated for the fling: an upward finger has a negative y
                // velocity but must raise the offset.
                int velocity = (int) mTracker.getYVelocity();
                mTracker.recycle();
                mTracker = null;
                // Offset of the last item; 0 for empty or one-item data.
                int max = Math.max(0, (mData.size() - 1) * mItemHeight);
                mScroller.fling(0, mScrollY, 0, -velocity, 0, 0, 0, max);
                // settle on the item nearest to where the fling ends
                int end = Math.round(mScroller.getFinalY() / (float) mItemHeight) * mItemHeight;
                // The fling keeps its curve but ends on the snapped offset: with 120px items, an
                // end at 530 becomes round(4.42) × 120 = 480.
                mScroller.setFinalY(Math.max(0, Math.min(max, end)));
                postInvalidateOnAnimation();
                break;
        }
        // Every event is taken, so the wheel receives the rest of the gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the fling has ended, which stops the redraws; with
        // mDebug on, the settled item is logged.
        if (mScroller.computeScrollOffset()) {
            mScrollY = mScroller.getCurrY();
            invalidate();
            if (mScroller.isFinished() && mDebug) {
                Log.d("WheelPicker", "current item " + getCurrentItemPosition());
            }
        }
    }

    private void scrollWheel(int dy) {
        // Dragging stops at the first and last item, with no overscroll.
        int max = Math.max(0, (mData.size() - 1) * mItemHeight);
        mScrollY = Math.max(0, Math.min(max, mScrollY + dy));
        invalidate();
    }
}
