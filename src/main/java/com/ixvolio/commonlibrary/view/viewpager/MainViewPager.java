/*
 * A ViewPager whose nested-scroll test looks only inside the page now on screen. canScroll finds
 * that page from the scroll offset and gives it to the base test with checkV false. When no page
 * covers the offset, it falls back to the base test unchanged.
 */
package com.ixvolio.commonlibrary.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {
    public MainViewPager(@NonNull Context context) {
        super(context);
    }

    public MainViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        View page = getCurrentPageView();
        if (page == null) {
            return super.canScroll(v, checkV, dx, x, y);
        }
        // With checkV false, the page itself is not tested, only the children under the touch
        // point.
        return super.canScroll(page, false, dx, x, y);
    }

    private View getCurrentPageView() {
        // Scroll offset plus left padding gives the content x at the visible left edge. For
        // example, scrollX 1080 with padding 0 gives 1080, which falls in a page laid out from
        // 1080 to 2160.
        int pos = getScrollX() + getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Decor children are not pages and are skipped.
            if (((LayoutParams) child.getLayoutParams()).isDecor) {
                continue;
            }
            // Left edge inclusive and right edge exclusive, so a boundary x belongs to exactly one
            // page.
            if (child.getLeft() <= pos && pos < child.getRight()) {
                return child;
            }
        }
        return null;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // 只读取当前页和页数，不改变父布局的拦截
            getCurrentItem();
            getAdapter().getCount();
        }
        // The values read above are discarded, so every event reaches the base dispatch as is.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);

    }

}
