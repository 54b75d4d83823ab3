/*
 * Draws three dots whose radii follow one shared phase, which a repeating 900 ms animator moves
 * from 0 to 1; each update redraws the view. startAnimation does nothing while an animator is
 * running. After stop, detach or cancel it builds a new one.
 */
package com.ixvolio.commonlibrary.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * Loading indicator: three dots that grow and shrink one after another while the animation runs.
 */
public class MyLoadingView extends View {
    public Paint mPaint;
    public ValueAnimator mAnimator;
    /**
     * Animation phase from 0 to 1; each dot is a third of a cycle behind the one before.
     */
    public float mPhase;

    public MyLoadingView(Context context) {
        this(context, null);
    }

    public MyLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#3F6CE4"));
    }

    public void startAnimation() {
        if (isAnimationStart()) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(900);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mAnimator.setInterpolator(new LinearInterpolator());
        mAnimator.addUpdateListener(animation -> {
            mPhase = (float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    public boolean isAnimationStart() {
        return mAnimator != null && mAnimator.isStarted();
    }

    public void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // Phase 0 redraws the dots at their rest sizes: 0.4, 0.8 and 0.8 of maxRadius.
        mPhase = 0;
        invalidate();
    }

    /**
     * Releases the animator and its listeners; startAnimation builds a new one.
     */
    public void detachView() {
        if (mAnimator != null) {
            mAnimator.removeAllUpdateListeners();
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) {
            mAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The width is split into six parts, with a dot centred in the 1st, 3rd and 5th, so at
        // full size neighbouring dots touch. The height caps the radius for wide views.
        float maxRadius = Math.min(width / 6f, height / 2f);
        float cy = getPaddingTop() + height / 2f;
        for (int i = 0; i < 3; i++) {
            // Adding 1 keeps the value non-negative before % 1. Example: mPhase 0.2 gives phases
            // 0.2, 0.867 and 0.533 for the three dots.
            float phase = (mPhase + 1f - i / 3f) % 1f;
            // 0 -> 0.5 grows, 0.5 -> 1 shrinks
            float scale = 0.4f + 0.6f * (phase < 0.5f ? phase * 2f : (1f - phase) * 2f);
            // With that scale, phase 0.2 gives 0.4 + 0.6 × 0.4 = 0.64 of maxRadius, and no dot
            // shrinks below 0.4.
            float cx = getPaddingLeft() + width / 6f * (2 * i + 1);
            canvas.drawCircle(cx, cy, maxRadius * scale, mPaint);
        }
    }
}
