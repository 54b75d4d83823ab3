/*
 * Builds one styled line of text from five consecutive pieces and shows it in a TextView. Size,
 * colour and click spans are laid over character ranges computed from the piece lengths, so each
 * range lines up with one piece or with a run of pieces. All five strings must be non-null because
 * their lengths are read.
 */
package com.ixvolio.commonlibrary.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;

public class MyReplyUtils {


    public static void setTextStyle(String s1, String s2,String s3,
                                    String s4,String s5, TextView tv,
                                    ClickableSpan cs1, ClickableSpan cs2){
        String s=s1+s2+s3+s4+s5;
        SpannableString ss = new SpannableString(s);

        // s1 to s4 get 12sp and s5 gets 10sp; with s1="ab", s2="c", s3="de", s4="f" and s5="gh",
        // the ranges are 0–6 and 6–8.
        ss.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(12)),0,s.length()-s5.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(SizeUtils.sp2px(10)),s.length()-s5.length(),s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#007aff")),0,s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The grey range ends where s4 starts, so it covers s2 and s3; the next span then colours
        // s4 dark and the last colours s5 grey.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),s1.length(),s.length()-s5.length()-s4.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),s1.length()+s2.length()+s3.length(),s.length()-s5.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),s1.length()+s2.length()+s3.length()+s4.length(),s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(cs1,0,s1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // cs1 reacts to taps on s1 only, and cs2 reacts to taps on everything after it.
        ss.setSpan(cs2,s1.length(),s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(ss);
    }

}
