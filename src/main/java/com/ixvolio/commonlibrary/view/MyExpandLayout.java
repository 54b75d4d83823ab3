/*
 * Folds and unfolds by animating its own layout height from the current height to 0 or to the
 * unfolded height, then settles on 0, the fixed height or WRAP_CONTENT. isExpand is set before
 * each animation starts, and both initExpand and every animation start cancel the running one, so
 * the end step applies the newest state. Example: with 400px of content, collapse animates 400 to
 * 0. Expand measures 400, animates 0 to 400 in 300 ms and ends on WRAP_CONTENT, so later content
 * changes resize the section without a call.
 */
package com.ixvolio.commonlibrary.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A section that folds its content away and unfolds it again, animating its height. It starts
 * expanded. viewHeight is the unfolded height: measured from the content (setViewDimensions
 * measures it again after the content changed) unless a caller sets it with setViewHeight.
 */
public class MyExpandLayout extends RelativeLayout {

    private boolean isExpand = true;
    private int viewHeight;
    private boolean fixedHeight;
    private long animationDuration = 300;
    private ValueAnimator animator;

    public MyExpandLayout(Context context) {
        super(context);
    }

    public MyExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the state without animating: folded sets the height to 0 at once.
     */
    public void initExpand(boolean isExpand) {
        this.isExpand = isExpand;
        cancelAnimation();
        // Unfolded means WRAP_CONTENT unless a height was fixed, not the last measured height.
        applyHeight(isExpand ? expandedHeight() : 0);
    }

    /**
     * Fixes the unfolded height (in pixels) instead of measuring the content.
     */
    public void setViewHeight(int height) {
        viewHeight = height;
        fixedHeight = true;
        if (isExpand) {
            applyHeight(height);
        }
    }

    /**
     * Measures the unfolded height again from the content, after the content changed. An
     * unfolded section takes its new height.
     */
    public void setViewDimensions() {
        if (!fixedHeight) {
            viewHeight = measureContent();
        }
        if (isExpand) {
            applyHeight(expandedHeight());
        }
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void collapse() {
        if (isExpand && !fixedHeight) {
            int current = getHeight() > 0 ? getHeight() : measureContent();
            if (current > 0) {
                viewHeight = current;
            }
        }
        isExpand = false;
        animateTo(0);
    }

    public void expand() {
        isExpand = true;
        if (!fixedHeight) {
            // The content is measured again on each expand, since it may have changed while
            // folded.
            viewHeight = measureContent();
        }
        animateTo(viewHeight);
    }

    public void toggleExpand() {
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }

    private int expandedHeight() {
        return fixedHeight ? viewHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    private int measureContent() {
        int width = getWidth();
        if (width <= 0 && getParent() instanceof View) {
            width = ((View) getParent()).getWidth();
        }
        int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        ViewGroup.LayoutParams params = getLayoutParams();
        // params.height is set to WRAP_CONTENT for the measure and restored afterwards, so a pixel
        // height left by the animation or by a fold is not taken as the content's height.
        int saved = params == null ? ViewGroup.LayoutParams.WRAP_CONTENT : params.height;
        if (params != null) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (params != null) {
            params.height = saved;
        }
        return getMeasuredHeight();
    }

    private void animateTo(int target) {
        cancelAnimation();
        // Starts from the height now on screen, so a reversed move continues from where the
        // cancelled one stopped.
        int from = getHeight();
        animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(animation -> applyHeight((Integer) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final value is the settled height, not the animation target: WRAP_CONTENT
                // when unfolded and not fixed, so the section follows later changes in content
                // size.
                applyHeight(isExpand ? expandedHeight() : 0);
            }
        });
        animator.start();
    }

    private void cancelAnimation() {
        if (animator != null) {
            // Listeners are removed first because cancel calls onAnimationEnd, which would apply
            // the final height of the state being replaced.
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    private void applyHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Without layout params (the view is not yet added to a parent) the height change is
        // dropped.
        if (params == null) {
            return;
        }
        params.height = height;
        setLayoutParams(params);
    }
}
