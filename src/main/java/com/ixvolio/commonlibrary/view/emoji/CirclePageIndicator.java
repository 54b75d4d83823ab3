/*
 * Registers itself as a page-change listener on the bound ViewPager, records the selected page and
 * redraws. Every callback is forwarded to the one optional listener from setOnPageChangeListener.
 * The dot count is read from the adapter on each draw, so notifyDataSetChanged only needs a
 * redraw. setCurrentItem throws until a pager is bound.
 */
package com.ixvolio.commonlibrary.view.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    public ViewPager mViewPager;
    public ViewPager.OnPageChangeListener mListener;
    public int mCurrentPage;
    public float mRadius;
    public Paint mPaintPage = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        mPaintPage.setColor(Color.parseColor("#CCCCCC"));
        mPaintFill.setColor(Color.parseColor("#888888"));
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing, so the listener is never added to it twice.
        if (mViewPager == view) {
            return;
        }
        if (mViewPager != null) {
            // Detaching from the old pager stops it from moving this view's dot.
            mViewPager.removeOnPageChangeListener(this);
        }
        // The dot count comes from the adapter, so a pager without one is rejected.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        mViewPager = view;
        mViewPager.addOnPageChangeListener(this);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        if (mViewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        mViewPager.setCurrentItem(item);
        // Stored directly, so the dot moves without waiting for the pager's callback.
        mCurrentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mListener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mListener != null) {
            mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
        if (mListener != null) {
            mListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mListener != null) {
            mListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the dot's diameter plus vertical padding plus one pixel. Example: a 3 dp radius
        // at density 2 is 6 px, giving 13 px with no padding.
        int height = resolveSize((int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            return;
        }
        int count = mViewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Adjacent dot centres are four radii apart, and the row is centred. Example: 5 dots with
        // a 6 px radius in a 400 px width give a spacing of 24 px, with centres from 152 to 248.
        float spacing = mRadius * 4;
        float left = getWidth() / 2f - (count - 1) * spacing / 2f;
        // The dots sit just below the top padding, so any extra height stays empty below them.
        float cy = getPaddingTop() + mRadius;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, mRadius, i == mCurrentPage ? mPaintFill : mPaintPage);
        }
    }
}
