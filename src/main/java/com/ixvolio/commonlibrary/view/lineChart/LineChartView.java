/*
 * Draws one coloured line per series across evenly spaced x positions, scaled between the smallest
 * and largest value of all series, with an optional legend, x labels, max/min text and a marker.
 * Data set with initData stays hidden until showData is called. onDraw and onTouchEvent both take
 * positions from pointX and getPointCount, so the touch selection lines up with the drawn points.
 * With touch enabled, any touch moves the marker to the nearest point.
 */
package com.ixvolio.commonlibrary.view.lineChart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A line chart: one line per series over the x labels, scaled between the values' minimum and
 * maximum. Touching it (when allowed) marks the nearest point with its value.
 */
public class LineChartView extends View {

    /**
     * Series colours are reused in order, so a fifth series gets the first colour again.
     */
    public static final int[] LINE_COLORS = {0xFF7C8AFF, 0xFFFFA200, 0xFF4CD964, 0xFFFF3B30};

    public boolean showSeries = true;
    public int textColor = Color.GRAY;
    public int seriesTextColor = Color.GRAY;
    public boolean showMaxMin = true;
    public boolean canDrag;
    public boolean showSeriesTip = true;
    public boolean canOnTouch;
    public String[] series = new String[0];
    public List<List<Float>> values = new ArrayList<>();
    public List<String> xLabels = new ArrayList<>();
    /**
     * Index of the marked point, or -1 for none.
     */
    public int selectedIndex = -1;
    /**
     * onDraw draws nothing until this is true.
     */
    public boolean dataShown;

    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        // Density converts dp to px, giving a 2dp stroke and 10dp text.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().density);
    }

    public void setShowSeries(boolean showSeries) {
        this.showSeries = showSeries;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSericeTextColor(int seriesTextColor) {
        this.seriesTextColor = seriesTextColor;
    }

    public void setShowMaxMin(boolean showMaxMin) {
        this.showMaxMin = showMaxMin;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public void setShowSeriesTip(boolean showSeriesTip) {
        this.showSeriesTip = showSeriesTip;
    }

    public void setCanOnTouch(boolean canOnTouch) {
        this.canOnTouch = canOnTouch;
    }

    public void initData(String[] series, List<List<Float>> values, List<String> xLabels) {
        this.series = series;
        this.values = values;
        this.xLabels = xLabels;
        // New data drops the old selection and stays hidden until showData.
        this.selectedIndex = -1;
        this.dataShown = false;
    }

    public void showData() {
        dataShown = true;
        invalidate();
    }

    public List<List<Float>> getValues() {
        return values;
    }

    public List<String> getXLabels() {
        return xLabels;
    }

    /**
     * Length of the longest series; shorter series simply end early on the x axis.
     */
    public int getPointCount() {
        int count = 0;
        for (List<Float> line : values) {
            count = Math.max(count, line.size());
        }
        return count;
    }

    /**
     * Inset by one text size on each side so that labels centred on the edge points fit. Example:
     * left 10, right 110, count 5, index 2 gives 10 + 100 * 2 / 4 = 60. A single point sits in the
     * middle.
     */
    public float pointX(int index, int count) {
        float left = getPaddingLeft() + textPaint.getTextSize();
        float right = getWidth() - getPaddingRight() - textPaint.getTextSize();
        return count <= 1 ? (left + right) / 2 : left + (right - left) * index / (count - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPointCount();
        if (!dataShown || count == 0) {
            return;
        }
        float min = Float.MAX_VALUE, max = -Float.MAX_VALUE;
        for (List<Float> line : values) {
            for (Float v : line) {
                min = Math.min(min, v);
                max = Math.max(max, v);
            }
        }
        // Equal min and max (a flat line or a single value) would divide by zero below. Widening
        // the range by one draws every point at the bottom.
        if (max == min) {
            max = min + 1;
        }
        // Reserves space above the plot for the max text, plus one more line for the legend when
        // it is shown. Below the plot, two lines are kept for the min text and the x labels.
        float top = getPaddingTop() + textPaint.getTextSize() * (showSeries ? 3 : 2);
        float bottom = getHeight() - getPaddingBottom() - textPaint.getTextSize() * 2;
        for (int s = 0; s < values.size(); s++) {
            List<Float> line = values.get(s);
            Path path = new Path();
            for (int i = 0; i < line.size(); i++) {
                float x = pointX(i, count);
                // Maps min to bottom and max to top; with min 0 and max 10, a value of 5 lands
                // halfway.
                float y = bottom - (bottom - top) * (line.get(i) - min) / (max - min);
                if (i == 0) path.moveTo(x, y);
                else path.lineTo(x, y);
            }
            linePaint.setColor(LINE_COLORS[s % LINE_COLORS.length]);
            canvas.drawPath(path, linePaint);
            if (showSeries && s < series.length) {
                textPaint.setColor(seriesTextColor);
                // Legend entries start at the left padding, five text sizes apart, with their
                // baseline at one text size.
                canvas.drawText(series[s], getPaddingLeft() + s * textPaint.getTextSize() * 5, textPaint.getTextSize(), textPaint);
            }
        }
        textPaint.setColor(textColor);
        // Labels and values are centred on their x. Alignment goes back to LEFT at the end so the
        // next pass draws the legend left-aligned.
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Draws about five labels: count 12 gives step 2, so labels appear at 0, 2, ..., 10.
        int step = Math.max(1, count / 5);
        for (int i = 0; i < xLabels.size() && i < count; i += step) {
            canvas.drawText(xLabels.get(i), pointX(i, count), getHeight() - getPaddingBottom() - textPaint.getTextSize() / 2, textPaint);
        }
        if (showMaxMin) {
            canvas.drawText(String.valueOf(max), pointX(0, count), top - textPaint.getTextSize() / 2, textPaint);
            canvas.drawText(String.valueOf(min), pointX(0, count), bottom + textPaint.getTextSize(), textPaint);
        }
        if (selectedIndex >= 0 && selectedIndex < count) {
            float x = pointX(selectedIndex, count);
            // Vertical marker line, drawn with the text paint.
            canvas.drawLine(x, top, x, bottom, textPaint);
            if (showSeriesTip || canOnTouch) {
                for (List<Float> line : values) {
                    if (selectedIndex < line.size()) {
                        // Uses the same mapping as the lines, so each value text sits just above
                        // its point.
                        float y = bottom - (bottom - top) * (line.get(selectedIndex) - min) / (max - min);
                        canvas.drawText(String.valueOf(line.get(selectedIndex)), x, y - textPaint.getTextSize() / 2, textPaint);
                    }
                }
            }
        }
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = getPointCount();
        // Without touch enabled or without data, the event goes to the default View handling.
        if (!canOnTouch || count == 0) {
            return super.onTouchEvent(event);
        }
        int nearest = 0;
        // The strict comparison keeps the lower index on a tie.
        for (int i = 1; i < count; i++) {
            if (Math.abs(pointX(i, count) - event.getX()) < Math.abs(pointX(nearest, count) - event.getX())) {
                nearest = i;
            }
        }
        selectedIndex = nearest;
        invalidate();
        // Consuming every event (down, move, up) makes the marker follow a drag.
        return true;
    }
}
