/*
 * Holds static form checks that test only length, emptiness or equality; each throws
 * NullPointerException on null input.
 */
package com.ixvolio.commonlibrary.utils;

/**
 * 通用的验证工具类
 */

public class MyCheckUtils {
    /**
     * 校验手机号（长度校验）
     */
    public static boolean isCheckPhoneNum(String phoneNum)
    {
        // Counts characters only: "13800138000" passes, and so would any 11 characters, letters
        // included.
        return phoneNum.length() == 11;
    }

    /**
     * 验证码校验（验证是否为空）
     */
    public static boolean isCheckSmsCode(String smsCode)
    {
        return !smsCode.isEmpty();
    }


    /**
     * 密码校验 (长度大于5)
     */
    public static boolean isCheckPassword(String pwd)
    {
        // Length above 5 means at least 6 characters: "abcde" fails and "abcdef" passes.
        return pwd.length() > 5;
    }


    /**
     * 密码2次输入是否相等
     */
    public static boolean isCheckPasswordEqual(String pwd1,String pwd2)
    {
        return pwd1.equals(pwd2);
    }


    /**
     * 用户账户校验 (是否为空)
     */
    public static boolean isCheckAccount(String account)
    {
        return !account.isEmpty();
    }





}
