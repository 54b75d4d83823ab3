/*
 * Converts epoch-second timestamps held as strings into short display strings for match titles,
 * builds and parses date strings, and reads the clock in seconds. Each timestamp input is
 * multiplied by 1000 before use. The Calendar-based methods read month and day in the device's
 * default time zone. The methods share no state and can be called in any order.
 */
package com.ixvolio.match.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.Calendar;

public class MatchStringUtils {

    /**
     * A non-numeric string throws NumberFormatException. Calendar.MONTH is zero-based, hence the
     * +1, and the "00" format pads single digits, so month index 2 and day 7 give "03/07".
     */
    public static String getDateOfTitleMatch(String timeStamp){
        Long tsLong = Long.valueOf(timeStamp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(tsLong*1000);
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DecimalFormat df = new DecimalFormat("00");
        String res = df.format(month) + "/" + df.format(day);
        return res;
    }

    public static String getDateOfTitleMatchA(String dateString){
        // Keeps the second and third "-" separated fields, so "a-b-c" gives "b/c"; with fewer than
        // two separators this throws ArrayIndexOutOfBoundsException.
        String[] s = dateString.split("-");
        return s[1] + "/" +s[2];
    }

    public static String getDateOfTitleMatchB(String timeStamp){
        Long tsLong = Long.valueOf(timeStamp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(tsLong*1000);
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String res = month + "月" + day + "日";
        return res;
    }
    public static String getDateOfTitleMatchX(String timeStamp){
        Long tsLong = Long.valueOf(timeStamp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(tsLong*1000);
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String res = month + "." + day;
        return res;
    }



    public static String getDateOfTitleMatchC(String timeStamp){
        Long tsLong = Long.valueOf(timeStamp);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(tsLong*1000);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH)+1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String res = year + "-" + month + "-" + day;
        return res;
    }

    public static String getWeekOfTitleMatch(String timeStamp){
        return TimeUtils.getChineseWeek(Long.valueOf(timeStamp)*1000);
    }

    public static String getWeekOfTitleMatchA(String week){
        // Replaces the first two characters with "周"; input shorter than two characters throws
        // StringIndexOutOfBoundsException.
        return "周" + week.substring(2);
    }

    public static int getIntFromDouble(String str){
        Double x = Double.valueOf(str);
        // intValue truncates toward zero, so "3.9" gives 3 and "-2.7" gives -2.
        return x.intValue();
    }

    public static long dateToSeconds(String createDate) {
        return TimeUtils.string2Millis(createDate) / 1000;
    }


    public static long getCurrentSeconds() {
        return TimeUtils.getNowMills() / 1000;
    }

    public static String getDateFromCalender(int year,int month,int day){
        DecimalFormat df = new DecimalFormat("00");
        // Zero-pads month and day and fixes the time at midnight, so month 3 and day 7 give
        // "-03-07 00:00:00" after the year, the layout that DatePopupWindow passes to
        // dateToSeconds.
        return year+"-"+df.format(month)+"-"+df.format(day)+" 00:00:00";
    }

}
