/*
 * Shows an hours:minutes:seconds countdown as six one-digit TextViews. setTime splits the values
 * into digits and writes them, and start runs a java.util.Timer whose task only posts to the
 * handler, which then calls countDown on the handler's thread. countDown reads the digits back
 * from the view text, so the TextViews themselves hold the running state. When every digit wraps
 * on a tick, it stops the timer and resets the display to zero.
 */
package com.ixvolio.commonlibrary.view.countDown;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvolio.commonlibrary.R;

import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class RushBuyCountDownTimerView extends LinearLayout {
    public Context context;
    public Timer timer;
    public TextView tv_hour_decade, tv_hour_unit, tv_min_decade, tv_min_unit, tv_sec_decade, tv_sec_unit;
    /**
     * Written only by setTime; ticking changes just the view text, so these keep the last values
     * set, not what is shown.
     */
    public int hour_decade, hour_unit, min_decade, min_unit, sec_decade, sec_unit;

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.view_countdowntimer, this);
        tv_hour_decade = v.findViewById(R.id.tv_hour_decade);
        tv_hour_unit = v.findViewById(R.id.tv_hour_unit);
        tv_min_decade = v.findViewById(R.id.tv_min_decade);
        tv_min_unit = v.findViewById(R.id.tv_min_unit);
        tv_sec_decade = v.findViewById(R.id.tv_sec_decade);
        tv_sec_unit = v.findViewById(R.id.tv_sec_unit);
    }

    /**
     * The no-arg Handler binds to the Looper of the thread that constructs the view, so ticks
     * posted from the Timer thread run countDown there.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            countDown();
        }
    };

    /**
     * (倒数计时器规则
     * 1.秒位大于"0" ，秒位自减直到"0"，
     * 2.秒位为“0”，分位自减1，直到分位为“0”
     * 3.分位为“0”，时位自减1，直到时位为“0”
     * 4.时位与分位均为"0"，秒位为大于"0"，秒位自减直到为"0"
     */
    private void countDown() {
        // A digit decrements only when the digit to its right wrapped. From 00:01:00 the seconds
        // unit wraps 0 to 9 and the seconds tens 0 to 5, then the minutes unit falls 1 to 0
        // without wrapping, giving 00:00:59.
        if (isCarry4Unit(tv_sec_unit) && isCarry4Decade(tv_sec_decade))
            if (isCarry4Unit(tv_min_unit) && isCarry4Decade(tv_min_decade))
                if (isCarry3Unit(tv_hour_unit, tv_hour_decade) && isCarry3Decade(tv_hour_decade)) {
                    // Reached only on the tick after 00:00:00 was shown, when all six digits
                    // wrapped; the wrapped 23:59:59 is replaced by zeros.
                    stop();
                    setTime(0, 0, 0);
                }
    }

    private boolean isCarry3Decade(TextView tv_hour_decade) {
        int decade = Integer.valueOf(tv_hour_decade.getText().toString());
        decade--;
        if (decade < 0) {
            decade = 2;
            tv_hour_decade.setText(decade + "");
            return true;
        } else {
            tv_hour_decade.setText(decade + "");
            return false;
        }
    }

    /**
     * Reads the tens digit before isCarry3Decade decrements it. At 10:00:00 the unit wraps 0 to 9,
     * giving 09:59:59; under a tens digit of 0 it wraps to 3.
     */
    private boolean isCarry3Unit(TextView tv_hour_unit, TextView tv_hour_decade) {
        int unit = Integer.valueOf(tv_hour_unit.getText().toString());
        int decade = Integer.valueOf(tv_hour_decade.getText().toString());
        unit--;
        if (unit < 0) {
            unit = decade == 0 ? 3 : 9;
            tv_hour_unit.setText(unit + "");
            return true;
        } else {
            tv_hour_unit.setText(unit + "");
            return false;
        }
    }

    private boolean isCarry4Decade(TextView tv_sec_decade) {
        int decade = Integer.valueOf(tv_sec_decade.getText().toString());
        decade--;
        if (decade < 0) {
            decade = 5;
            tv_sec_decade.setText(decade + "");
            return true;
        } else {
            tv_sec_decade.setText(decade + "");
            return false;
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException if a digit view holds text that is not an
     * integer.
     */
    private boolean isCarry4Unit(TextView tv_sec_unit) {
        int unit = Integer.valueOf(tv_sec_unit.getText().toString());
        unit--;
        if (unit < 0) {
            unit = 9;
            tv_sec_unit.setText(unit + "");
            return true;
        } else {
            tv_sec_unit.setText(unit + "");
            return false;
        }
    }

    public void setTime(int hour, int minute, int second) {
        // Each value must lie in 0..59, the hour included.
        if ((hour >= 60) || (minute >= 60) || (second >= 60) || (hour < 0) || (minute < 0) || (second < 0))
            throw new RuntimeException("Time format is error,please check out your code");
        // For setTime(12, 5, 30) this yields digits 1 and 2, 0 and 5, 3 and 0.
        hour_decade = hour / 10;
        hour_unit = hour - hour_decade * 10;
        min_decade = minute / 10;
        min_unit = minute - min_decade * 10;
        sec_decade = second / 10;
        sec_unit = second - sec_decade * 10;

        tv_hour_decade.setText(hour_decade + "");
        tv_hour_unit.setText(hour_unit + "");
        tv_min_decade.setText(min_decade + "");
        tv_min_unit.setText(min_unit + "");
        tv_sec_decade.setText(sec_decade + "");
        tv_sec_unit.setText(sec_unit + "");
    }

    public void start() {
        // Repeated start calls do not schedule a second task while one is running.
        if (timer == null) {
            timer = new Timer();
            // A delay of 0 makes the first tick immediate, so the display drops a second as soon
            // as start runs and then every 1000 ms.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            }, 0, 1000);
        }
    }

    public void stop() {
        if (timer != null) {
            // A cancelled Timer cannot be reused, so nulling it lets a later start create a fresh
            // one.
            timer.cancel();
            timer = null;
        }
    }

}
