/*
 * Formats numbers for display: ratios of two ints, doubles fixed to one or two decimals, small
 * counts as Chinese numerals, lists joined by commas, and decimal strings scaled to whole
 * hundredths. Each method is static and independent.
 */
package com.ixvolio.commonlibrary.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

public class MyStringUtils {

    /**
     * Returns its argument as it is.
     */
    public static String spendHttp(String userHead){
        return userHead;
    }

    //将int转为百分比
    public static String intToPercen(int nomber0, int nomber1){
        NumberFormat fmt = NumberFormat.getInstance();
        fmt.setMaximumFractionDigits(2);
        // Float division, so a zero nomber1 gives infinity or NaN instead of throwing; 1 and 3
        // give "33.33", formatted in the default locale and with no % sign.
        String a = fmt.format((float) nomber0 / nomber1 *100);
        return a;
    }

    //将int转为百分比
    public static String intToPercen2(int nomber0, int nomber1){
        NumberFormat fmt = NumberFormat.getInstance();
        // With no fraction digits, 2 and 3 give 66.67 rounded to "67".
        fmt.setMaximumFractionDigits(0);
        return fmt.format((float) nomber0 / nomber1 * 100);
    }

    //int相除 保留两位小数 不加%
    public static String intToPercen3(int nomber0, int nomber1){
        // The pattern always shows two decimals: 1 and 3 give "0.33", and 1 and 1 give "1.00".
        String a = new DecimalFormat("0.00").format((float) nomber0 / nomber1);
        return a;
    }

    //int相除 最多保留一位小数 不加%
    public static String intToPercensingle(int nomber0, int nomber1){
        NumberFormat fmt = NumberFormat.getInstance();
        // Trailing zeros are dropped: 1 and 3 give "0.3", and 4 and 2 give "2".
        fmt.setMaximumFractionDigits(1);
        String a = fmt.format((float) nomber0 / nomber1);
        return a;
    }

    public static String doubleSaveTwo(double balance){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // balance is narrowed to float first, so only about seven significant digits reach the
        // formatter.
        return decimalFormat.format((float) balance);//format 返回的是字符串
    }

    /**
     * Only 1 to 5 map to Chinese numerals; any other value, including 0 or a negative, comes back
     * as plain digits.
     */
    public static String numToString(int num){
        if (num==1){
            return "一";
        }else if (num==2){
            return "二";
        }else if (num==3){
            return "三";
        }else if (num==4){
            return "四";
        }else if (num==5){
            return "五";
        }else {
            return num+"";
        }
    }


    //保留两位小数
    public static String getDouble(double balance){
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        return decimalFormat.format(balance);//format 返回的是字符串
    }
    public static String getDoubleSingle(double balance){
        if (balance==0){
            return "0";
        }

        // The decision rests on the first digit after the point in the double's string form.
        String ba=balance+"";
        if (ba.contains(".")){
            if (ba.substring(ba.indexOf("."),ba.length()).length()>1){
                // If that first decimal is 0, the value is shown with no decimals: 3.05 gives "3".
                String sss=ba.substring(ba.indexOf(".")+1,ba.indexOf(".")+2);
                if (sss.equals("0")){
                    DecimalFormat decimalFormat=new DecimalFormat("0");
                    return decimalFormat.format(balance);//format 返回的是字符串
                }
            }else {
                if ( ba.substring(ba.indexOf(".")+1, ba.length()).endsWith("0")){
                    DecimalFormat decimalFormat=new DecimalFormat("0");
                    return decimalFormat.format(balance);//format 返回的是字符串
                }
            }
        }

        // Every other value keeps one decimal: 2.5 gives "2.5", and 2.96 rounds to "3.0".
        DecimalFormat decimalFormat=new DecimalFormat("0.0");
        return decimalFormat.format(balance);//format 返回的是字符串
    }


    //列表转为逗号分隔的字符串，如 ["12","15"] 得 "12,15"
    public static String listToString(List list){
        StringBuilder builder = new StringBuilder();
        if (list == null) {
            return "";
        }
        // Items are appended with their string form, so a null item becomes "null", and an empty
        // list gives "".
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(",");
            }
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    //小数乘100取整，如 "0.56" 得 56；空值得 0
    public static int doubleRide100(String number){
        if (number == null || number.trim().isEmpty()) {
            return 0;
        }
        // Math.round removes float noise such as 0.56*100 = 56.00000000000001; text that is not a
        // number throws NumberFormatException.
        return (int) Math.round(Double.parseDouble(number.trim()) * 100);
    }

}
