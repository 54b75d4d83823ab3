/*
 * Shows a month calendar in a full-width, focusable, outside-touchable popup and reports a tapped
 * day to a listener. The arrow buttons page the calendar's browsed month and refresh the year and
 * month labels. A date tap reads the calendar's selected year, month and day, turns them into a
 * midnight date string and converts that to epoch seconds. The result goes to the listener as a
 * string, with an empty second argument.
 */
package com.ixvolio.match.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.common.base.listener.DateSelectListener;

import com.ixvolio.commonlibrary.view.dateview.MonthDateView;
import com.ixvolio.commonlibrary.view.dateview.WeekDayView;
import com.ixvolio.match.R;
import com.ixvolio.match.utils.MatchStringUtils;

import java.text.DecimalFormat;

public class DatePopupWindow extends PopupWindow {

    private View contentView;
    private Context context;
    private MonthDateView monthView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private TextView monthText;
    private TextView yearText;
    private DateSelectListener selectListener;
    private DecimalFormat dateFormat;

    public DatePopupWindow(Context context){
        super(context);
        dateFormat = new DecimalFormat("00");
        this.context = context;
        contentView = LayoutInflater.from(context)
                .inflate(R.layout.match_popuwindow_date, null);
        setContentView(contentView);
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.library_shape_tran));
        setOutsideTouchable(true);
        setFocusable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // initViews must run first, because updateTitle reads monthView and the two labels that
        // initViews looks up.
        initViews();
        updateTitle();
    }

    /**
     * The listener is read only when a date is tapped, so it can be set before or after showing
     * the popup; while none is set, taps are ignored.
     */
    public void setOnSelect(DateSelectListener select){
        this.selectListener = select;
    }

    private void initViews() {
        WeekDayView weekDayView = (WeekDayView) contentView.findViewById(R.id.week);
        weekDayView.setmWeekSize(10);
        monthView = (MonthDateView)contentView.findViewById(R.id.month);
        monthView.setmDaySize(12);
        monthView.setmDayColor(Color.parseColor("#FF222222"));
        monthView.setmSelectBGColor(Color.parseColor("#FF007AFF"));
        yearText = (TextView)contentView.findViewById(R.id.tv_year);
        monthText = (TextView)contentView.findViewById(R.id.tv_month);
        leftArrow = (ImageView) contentView.findViewById(R.id.iv_left);
        rightArrow = (ImageView)contentView.findViewById(R.id.iv_right);
        // Each arrow moves the calendar first and only then re-reads its browsed month into the
        // labels; in the other order the labels would lag one page behind.
        leftArrow.setOnClickListener(view -> {
            monthView.onLeftClick();
            updateTitle();
        });
        rightArrow.setOnClickListener(view -> {
            monthView.onRightClick();
            updateTitle();
        });
        monthView.setDateClick(new MonthDateView.DateClick() {
            @Override
            public void onClickOnDate() {
                if(selectListener != null){
                    // The title shows the browsed month, but this uses the selected year, month
                    // and day, formatted as "year-MM-dd 00:00:00" and parsed back to seconds.
                    long timeStamp = MatchStringUtils.dateToSeconds(MatchStringUtils.getDateFromCalender(monthView.getmSelYear(),monthView.getmSelMonth(),monthView.getmSelDay()));
                    selectListener.onSelect(String.valueOf(timeStamp),"");
                }
            }
        });
    }

    private void updateTitle(){
        yearText.setText(String.valueOf(monthView.getmBrowYear()));
        // Pads the browsed month to two digits, so 3 shows as "03".
        monthText.setText(String.valueOf(dateFormat.format(monthView.getmBrowMonth())));
    }
}
