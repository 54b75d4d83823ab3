/*
 * A ViewPager that takes over a gesture from its children when a move has no vertical travel. The
 * y of the down event is stored and compared on each later move; every other case uses the base
 * intercept logic.
 */
package com.ixvolio.commonlibrary.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 重写onInterceptTouchEvent()方法，手指移动时若没有上下位移则进行拦截
 */

public class MyParentViewPager extends ViewPager {

    /**
     * Recorded on ACTION_DOWN and left unchanged until the next down; startX is stored but not
     * compared.
     */
    public int startX;
    public int startY;

    public MyParentViewPager(Context context) {
        super(context);
    }

    public MyParentViewPager(final Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //1、获取滑动的位置
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                startX = (int) ev.getX();
                startY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                //上下移动的距离
                int distanceY = (int) (ev.getY() - startY);
                // Only a difference of exactly 0 meets this test, since an absolute value is never
                // negative.
                if(Math.abs(distanceY) <= 0){
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
