/*
 * Draws each star shape in grey, then draws the yellow star clipped to the part the rating covers.
 * Star size follows the height, and the view asks for a width of that size times the number of
 * stars.
 */
package com.ixvolio.commonlibrary.view.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of stars, the first {@code rating} of them filled (a partial star is filled in part).
 */
public class SimpleRatingBar extends View {

    private int numberOfStars = 5;
    private float rating;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setColor(Color.parseColor("#FFB800"));
        emptyPaint.setColor(Color.parseColor("#E0E0E0"));
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = Math.max(0, numberOfStars);
        // The measured width depends on the star count, so the view needs a new measure as well as
        // a redraw.
        requestLayout();
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        // Clamped to 0..numberOfStars; with five stars, 7 becomes 5.
        this.rating = Math.max(0, Math.min(rating, numberOfStars));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a height limit each star is 12dp, otherwise the given height. For example, a
        // height of 20px with 5 stars asks for a width of 100px.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (12 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(resolveSize(size * numberOfStars, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (numberOfStars == 0) {
            return;
        }
        // Stars shrink to fit when the width is less than the height times the count.
        float size = Math.min(getHeight(), getWidth() / (float) numberOfStars);
        for (int i = 0; i < numberOfStars; i++) {
            buildStar(i * size, size);
            canvas.drawPath(star, emptyPaint);
            // With rating 3.5, stars 0 to 2 get 1 and star 3 gets 0.5, so its left half is filled.
            // Star 4 gets -0.5 and stays empty.
            float filled = Math.min(1f, rating - i);
            if (filled > 0) {
                // save and restore keep the clip limited to this star.
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * filled, size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float size) {
        star.reset();
        // Stars sit at the top of the view, with the inner points at 0.4 of the outer radius.
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int p = 0; p < 10; p++) {
            // Ten points 36 degrees apart, starting from the top and alternating between the outer
            // and inner radius.
            double angle = Math.PI / 5 * p - Math.PI / 2;
            float r = p % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
