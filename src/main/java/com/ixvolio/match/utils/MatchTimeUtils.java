/*
 * Turns the seconds left until an event into a coarse countdown label in hours or days.
 */
package com.ixvolio.match.utils;

public class MatchTimeUtils {

    public static String getCourseSepTime(){
        return String.valueOf(MatchStringUtils.getCurrentSeconds());
    }

    public static String getNextTime(long seconds){
        // One hour or less, past times included, gives "即将开始"; otherwise division truncates, so
        // 7300 gives "2小时" and 200000 gives "2天".
        long dif = seconds-System.currentTimeMillis()/1000;
        if(dif <= 3600){
            return "即将开始";
        }else if(dif < 3600*24){
            return dif/3600 + "小时";
        }else{
            return dif/(3600*24) + "天";
        }
    }

    public static String getNextTime2(long data){
        // Same thresholds as getNextTime, applied to a difference the caller already computed.
        if(data <= 3600){
            return "即将开始";
        }else if(data < 3600*24){
            return data/3600 + "小时";
        }else{
            return data/(3600*24) + "天";
        }
    }

}
