/*
 * Keeps three dates as plain ints: today, read at construction; the selected day; and the browsed
 * year and month. onDraw lays the browsed month's days on a 7×6 grid of equal cells, starting at
 * firstColumn(), and colours each day by whether it is selected or today. A tap is mapped back to
 * a cell and goes through selectDay, the same path a caller uses. Height follows the day text
 * size, so setmDaySize relayouts.
 */
package com.ixvolio.commonlibrary.view.dateview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

/**
 * A month calendar grid (Sunday first, six rows). It shows the browsed month (onLeftClick and
 * onRightClick step it) and marks the selected day; tapping a day selects it and tells the
 * DateClick. Months are 1 to 12, as the callers format them.
 */
public class MonthDateView extends View {

    /**
     * Six rows fit any month. A 31-day month starting on Saturday uses cells 6 to 36, and cell 36
     * is in the last row.
     */
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mDaySize = 14;
    private int mDayColor = Color.parseColor("#222222");
    private int mSelectDayColor = Color.WHITE;
    private int mSelectBGColor = Color.parseColor("#007AFF");
    private int mCurrentColor = Color.parseColor("#FF3B30");

    /**
     * Today is read only once, in the constructor.
     */
    private int mCurrYear, mCurrMonth, mCurrDay;
    private int mSelYear, mSelMonth, mSelDay;
    private int mBrowYear, mBrowMonth;

    private DateClick dateClick;
    private float downX, downY;

    public MonthDateView(Context context) {
        this(context, null);
    }

    public MonthDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Calendar calendar = Calendar.getInstance();
        mCurrYear = calendar.get(Calendar.YEAR);
        // Calendar months are 0-based, hence the +1 here and the −1 wherever a Calendar is set.
        mCurrMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrDay = calendar.get(Calendar.DAY_OF_MONTH);
        mSelYear = mBrowYear = mCurrYear;
        mSelMonth = mBrowMonth = mCurrMonth;
        mSelDay = mCurrDay;
    }

    /**
     * Called after a day was tapped and selected.
     */
    public interface DateClick {
        void onClickOnDate();
    }

    public void setDateClick(DateClick dateClick) {
        this.dateClick = dateClick;
    }

    /**
     * The day number size in sp.
     */
    public void setmDaySize(int mDaySize) {
        this.mDaySize = mDaySize;
        requestLayout();
        invalidate();
    }

    public void setmDayColor(int mDayColor) {
        this.mDayColor = mDayColor;
        invalidate();
    }

    public void setmSelectBGColor(int mSelectBGColor) {
        this.mSelectBGColor = mSelectBGColor;
        invalidate();
    }

    public int getmSelYear() {
        return mSelYear;
    }

    public int getmSelMonth() {
        return mSelMonth;
    }

    public int getmSelDay() {
        return mSelDay;
    }

    public int getmBrowYear() {
        return mBrowYear;
    }

    public int getmBrowMonth() {
        return mBrowMonth;
    }

    /**
     * Shows the previous month.
     */
    public void onLeftClick() {
        // Going back from January wraps to December of the previous year.
        if (mBrowMonth == 1) {
            mBrowMonth = 12;
            mBrowYear--;
        } else {
            mBrowMonth--;
        }
        invalidate();
    }

    /**
     * Shows the next month.
     */
    public void onRightClick() {
        if (mBrowMonth == 12) {
            mBrowMonth = 1;
            mBrowYear++;
        } else {
            mBrowMonth++;
        }
        invalidate();
    }

    /**
     * Selects a day of the browsed month and tells the DateClick, as a tap on that day does.
     */
    public void selectDay(int day) {
        // Out-of-range days, such as taps on the empty cells before day 1 or after the last day,
        // are ignored and do not notify.
        if (day < 1 || day > daysInMonth(mBrowYear, mBrowMonth)) {
            return;
        }
        mSelYear = mBrowYear;
        mSelMonth = mBrowMonth;
        mSelDay = day;
        invalidate();
        if (dateClick != null) {
            dateClick.onClickOnDate();
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the time fields, so only the given year, month and day are set.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // The month's length, e.g. 29 for February of a leap year.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Column (0 = Sunday) of the first day of the browsed month.
     */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mBrowYear, mBrowMonth - 1, 1);
        // DAY_OF_WEEK is 1 for Sunday, so this yields 0 to 6.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }

    private float textSizePx() {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mDaySize, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each row gets three text sizes. At 14 sp and a scale of 2 that is 28 px per size, so six
        // rows ask for 504 px, and resolveSize limits that by the parent.
        int height = (int) (textSizePx() * 3f * ROWS);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cellWidth = getWidth() / (float) COLUMNS;
        float cellHeight = getHeight() / (float) ROWS;
        textPaint.setTextSize(textSizePx());
        selectPaint.setColor(mSelectBGColor);
        int first = firstColumn();
        int days = daysInMonth(mBrowYear, mBrowMonth);
        for (int day = 1; day <= days; day++) {
            // Example: with the month starting on Wednesday (first = 3), day 10 falls in cell 12,
            // which is column 5 of row 1.
            int cell = first + day - 1;
            float cx = (cell % COLUMNS) * cellWidth + cellWidth / 2;
            float cy = (cell / COLUMNS) * cellHeight + cellHeight / 2;
            // Selection also matches year and month, so it shows only in the month where it was
            // made.
            boolean selected = mBrowYear == mSelYear && mBrowMonth == mSelMonth && day == mSelDay;
            boolean today = mBrowYear == mCurrYear && mBrowMonth == mCurrMonth && day == mCurrDay;
            if (selected) {
                // The circle's radius is 80% of half the cell's shorter side.
                canvas.drawCircle(cx, cy, Math.min(cellWidth, cellHeight) / 2 * 0.8f, selectPaint);
                textPaint.setColor(mSelectDayColor);
            } else {
                // Being selected wins over being today.
                textPaint.setColor(today ? mCurrentColor : mDayColor);
            }
            // Half of descent+ascent shifts the baseline so the digits are vertically centred on
            // cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // Claiming the down event is what makes the up event arrive here.
                return true;
            case MotionEvent.ACTION_UP:
                // A tap counts only if the finger moved less than 10 px on each axis since going
                // down, and only once the view has a size.
                if (Math.abs(event.getX() - downX) < 10 && Math.abs(event.getY() - downY) < 10 && getWidth() > 0 && getHeight() > 0) {
                    int column = (int) (event.getX() / (getWidth() / (float) COLUMNS));
                    int row = (int) (event.getY() / (getHeight() / (float) ROWS));
                    // Inverts the drawing map. Example: with first = 3, a tap in row 1, column 5
                    // gives 7 + 5 − 3 + 1 = 10.
                    selectDay(row * COLUMNS + column - firstColumn() + 1);
                    // Reports the tap as a click, so click listeners and accessibility see it.
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
