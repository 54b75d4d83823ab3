/*
 * Turns horizontal drags on a list row into a scroll of the whole row, held between 0 (closed) and
 * the menu's width (open), and animates to one end when the finger lifts. Both
 * onInterceptTouchEvent and onTouchEvent call startGesture, which records the start point once per
 * gesture and asks the listener to close any other open row; when that happens, the rest of the
 * gesture is used up by that close. open and close start a Scroller animation that computeScroll
 * steps each frame. setOpen reports only real changes, so a listener such as SlideManager can
 * track the one open row.
 */
package com.ixvolio.commonlibrary.view.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row that slides left to show a menu. The first child is the row's content (as wide as the
 * row), the second the menu, laid out to the right of the content.
 */
public class SlideLayout extends FrameLayout {

    private final Scroller scroller;
    /**
     * Pixels a finger must move sideways before a touch counts as a slide.
     */
    private final int touchSlop;
    private View contentView;
    private View menuView;
    /**
     * Read from the menu's measured width at each layout and used as the largest scrollX, so the
     * row is fully open at scrollX == menuWidth; it is 0 before the first layout.
     */
    private int menuWidth;
    private boolean enable = true;
    /**
     * What the last open or close asked for, set at once and not when the animation ends.
     */
    private boolean isOpen;
    private boolean dragging;
    /**
     * True when this gesture's DOWN closed another row; the gesture's remaining events are
     * swallowed until UP or CANCEL clears it.
     */
    private boolean blocked;
    private float downX;
    private float lastX;
    /**
     * DownTime of the gesture already started; -1 makes the first DOWN start one.
     */
    private long gestureDownTime = -1;
    private OnStateChangeListener onStateChangeListener;

    public SlideLayout(Context context) {
        this(context, null);
    }

    public SlideLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (contentView != null && menuView != null) {
            menuWidth = menuView.getMeasuredWidth();
            // FrameLayout stacks the menu over the content, so it is moved past the content's
            // right edge. For example, content at 0..1080 and a menu 200 wide put the menu at
            // 1080..1280, fully shown at scrollX 200.
            menuView.layout(contentView.getRight(), contentView.getTop(), contentView.getRight() + menuWidth, contentView.getBottom());
        }
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void open() {
        // Animates from the current scrollX to menuWidth: from 60 with a 200-wide menu, it moves
        // 140.
        scroller.startScroll(getScrollX(), 0, menuWidth - getScrollX(), 0);
        invalidate();
        setOpen(true);
    }

    public void close() {
        scroller.startScroll(getScrollX(), 0, -getScrollX(), 0);
        invalidate();
        setOpen(false);
    }

    private void setOpen(boolean open) {
        // onChange fires only on a real change, so close() on a closed row is silent.
        boolean changed = isOpen != open;
        isOpen = open;
        if (changed && onStateChangeListener != null) {
            onStateChangeListener.onChange(this, open);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame while the Scroller runs, jump to its position and ask for another frame.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                // Taking the blocked DOWN keeps it from the children, so the content's click does
                // not fire.
                if (blocked) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Past the slop, the drag is taken from the children and the parent list may no
                // longer intercept, so it does not scroll while the row slides.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startGesture(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (blocked) {
                    return true;
                }
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    // The gesture is a slide now, not a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    // A CANCEL copy drops the view's pressed state and pending click; the copy is
                    // recycled after use.
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX by the same pixels, clamped to
                    // 0..menuWidth: scrollX 50, lastX 300, now 280 gives 70.
                    int x = getScrollX() + (int) (lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (blocked) {
                    blocked = false;
                    return true;
                }
                if (dragging) {
                    dragging = false;
                    // Snaps to the nearer end: with a 200-wide menu, a release at 101 opens and
                    // one at 100 closes.
                    if (getScrollX() > menuWidth / 2) {
                        open();
                    } else {
                        close();
                    }
                    return true;
                }
                // A tap on an open row, with no drag, closes it and is not passed on as a click.
                if (isOpen) {
                    close();
                    return true;
                }
                break;
            default:
                break;
        }
        // Always returns true, so the row keeps receiving this gesture's events.
        return super.onTouchEvent(ev) || true;
    }

    private void startGesture(MotionEvent ev) {
        // Intercept and touch handling both see the DOWN of one gesture: start it once.
        if (ev.getDownTime() == gestureDownTime) {
            return;
        }
        gestureDownTime = ev.getDownTime();
        downX = ev.getX();
        lastX = downX;
        dragging = false;
        // A touch on this row while another row is open only closes that other row.
        blocked = onStateChangeListener != null && onStateChangeListener.closeAll(this);
    }

    /**
     * closeAll returns whether it closed another row, which blocks the current gesture; onChange
     * reports each open or closed change.
     */
    public interface OnStateChangeListener {
        boolean closeAll(SlideLayout layout);

        void onChange(SlideLayout layout, boolean isOpen);
    }
}
