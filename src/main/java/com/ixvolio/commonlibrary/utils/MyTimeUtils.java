/*
 * Turns Unix timestamps in seconds, passed as strings, into display text: date or time slices,
 * relative "ago" labels, and time remaining until a deadline. It also checks whether an ID
 * number's birth date is at least 18 years back. Each method reads the current clock and
 * multiplies by 1000 where TimeUtils expects milliseconds. Non-numeric input throws
 * NumberFormatException.
 */
package com.ixvolio.commonlibrary.utils;

import com.blankj.utilcode.util.TimeUtils;

import java.util.Calendar;
import java.util.Date;

public class MyTimeUtils {

    //获取日期
    public static String getDate(String time){
        Long time0=Long.valueOf(time)*1000;
        String time1=TimeUtils.millis2String(time0);
        // The substring offsets expect "yyyy-MM-dd HH:mm:ss" text: 5–10 is MM-dd, 0–16 runs up to
        // the minutes, and 11–16 is HH:mm.
        return time1.substring(5,10);
    }

    //获取日期 包括时间
    public static String getDate2(String time){
        Long time0=Long.valueOf(time)*1000;
        String time1=TimeUtils.millis2String(time0);
        return time1.substring(0,16);
    }

    //获取小时
    public static String getHours(String time){
        Long time0=Long.valueOf(time)*1000;
        String time1=TimeUtils.millis2String(time0);
        return time1.substring(11,16);
    }


    //判断年龄
    public static boolean isAdult(String identifyNum){
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(System.currentTimeMillis());
        int year=date.get(Calendar.YEAR);
        int month=date.get(Calendar.MONTH)+1;
        String month0;
        if (month<10){
            month0="0"+month;
        }else {
            month0=month+"";
        }

        int date0=date.get(Calendar.DATE);
        // Today's date becomes a yyyyMMdd number, with month and day padded to two digits.
        String date1=year+month0+(date0<10?"0"+date0:date0+"");
        Integer info=Integer.valueOf(date1);
        // Characters 6 to 14 of the ID are read as a yyyyMMdd birth date, so a shorter ID throws.
        Integer pass=Integer.valueOf(identifyNum.substring(6, 14));
        // The same month and day 18 years apart differ by exactly 180000, which counts as adult;
        // one day short gives 179999, which does not.
        return info-pass>=180000;
    }


    //判断是否超过三天
    public static boolean isTimeOutThreeDay(String registerTime){
        Long l0=Long.valueOf(registerTime);
        long time=new Date().getTime()/1000;
        long l1=time-l0;
        // Strictly more than 259200 seconds, which is three days.
        return l1>86400*3;
    }

    /**
     * Picks a label by seconds elapsed. string1..string3 are the weekdays (TimeUtils.getChineseWeek) of now,
     * one day ago and two days ago, each compared with string0.
     */
    public static String getTime(String registerTime){
        Long l0=Long.valueOf(registerTime);
        long time=new Date().getTime()/1000;
        String string0=TimeUtils.getChineseWeek(l0*1000);
        String string1=TimeUtils.getChineseWeek(time*1000);
        String string2=TimeUtils.getChineseWeek((time-86400)*1000);
        String string3=TimeUtils.getChineseWeek((time-86400*2)*1000);
        long l1=time-l0;
        // Three days or more shows MM-dd. Shorter gaps compare the stamp's weekday with the
        // weekday of today, yesterday or the day before, to tell which calendar day it fell on.
        if (l1>=86400*3){
            return TimeUtils.millis2String(l0*1000).substring(5,10);
        }else if (l1>=86400*2&&l1<=86400*3){
            if (string0.equals(string3)){
                return "前天 "+TimeUtils.millis2String(l0*1000).substring(11,16);
            }else {
                return TimeUtils.millis2String(l0*1000).substring(5,10);
            }
        }else if (l1>=86400&&l1<=86400*2){
            if (string0.equals(string2)){
                return "昨天 "+TimeUtils.millis2String(l0*1000).substring(11,16);
            }else {
                return "前天 "+TimeUtils.millis2String(l0*1000).substring(11,16);
            }
        }else if (l1<86400){
            if (string0.equals(string1)){
                if (l1>=3600){
                    return l1/3600+"小时前";
                }else if (l1<3600&&l1>=60){
                    return l1/60+"分钟前";
                }else {
                    return "刚刚";
                }
            }else {
                return "昨天 "+TimeUtils.millis2String(l0*1000).substring(11,16);
            }
        }

        return "";
    }

    //获取距今的时间
    public static String getTime15(String registerTime){
        Long l0=Long.valueOf(registerTime);
        long time=new Date().getTime()/1000;
        long l1=time-l0;

        // A gap of exactly 86400 seconds reads "24小时前", and exactly 60 seconds falls through to
        // "刚刚".
        if (l1>86400*12){
            return "即将过期";
        }else if (l1>86400){
            return l1/86400+"天前";
        }else if (l1<=86400&&l1>=3600){
            return l1/3600+"小时前";
        }else if (l1<3600&&l1>60){
            return l1/60+"分钟前";
        }else {
            return "刚刚";
        }
    }

    //获取倒计时
    public static String getVoteEndTime(String registerTime){
        Long l0=Long.valueOf(registerTime);
        long time=new Date().getTime()/1000;
        // Seconds left until the deadline; 90000 gives "1天", and a past deadline gives a negative
        // count ending in "秒".
        long l1=l0-time;
        if (l1>86400){
            return l1/86400+"天";
        }else if (l1<=86400&&l1>=3600){
            return l1/3600+"小时";
        }else if (l1<3600&&l1>60){
            return l1/60+"分钟";
        }else {
            return l1+"秒";
        }
    }

}
