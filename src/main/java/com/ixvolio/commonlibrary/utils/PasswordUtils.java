/*
 * Masks an email address or a phone number for display, keeping a few leading and trailing
 * characters. Null or empty input gives "".
 */
package com.ixvolio.commonlibrary.utils;

public class PasswordUtils {

    /**
     * 邮箱脱敏
     */
    public static String hideEmail(String email) {
        if (email == null || email.isEmpty()) return "";
        String[] email2 = email.split("@");
        String target = "";
        if (email2[0].length() > 3) {
            target = email2[0].substring(0, 3) +
                    "****@";
        } else {
            target = email2[0] +
                    "****@";
        }
        target += email2.length > 1 ? email2[1] : "";
        return target;
    }

    public static String hideMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return "";
        // "12345678901" gives "123******8901"; input shorter than four characters makes substring
        // throw.
        return mobile.substring(0, 3) +
                "******" +
                mobile.substring(mobile.length() - 4);
    }
}
