/*
 * Returns only the seconds field (0–59) of the current local time, not a full timestamp.
 */
package com.ixvolio.faceverify.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;

public class FaceVerityTimeUtils {
    public static int getCurrentSeconds(){
        long timestamp = TimeUtils.getNowMills();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        int seconds = cal.get(Calendar.SECOND);
        return seconds;
    }
}
