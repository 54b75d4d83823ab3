/*
 * Keeps a history of logged-in account names in shared preferences. The names are held as one
 * string under "loginAccount", joined by a fixed separator, newest first. Each account's profile
 * is stored as a serialized AccountBean under a preference key equal to the account name.
 * saveAccountInfo is the entry point: it moves the account to the front of the history through
 * removeAccount and addAccount, then writes the profile that getAccountBean later reads back.
 */
package com.ixvolio.login.utils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.ixvolio.commonlibrary.componentBean.loginBean.AccountBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;
import com.ixvolio.commonlibrary.utils.MySerializeUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountInfoUtils {

    //获取所有历史账号
    public static List<String> getAccountList(){
        // A missing key reads as an empty string here, and splitting it yields no accounts.
        String accounts = SPUtils.getInstance().getString("loginAccount");
        String[] split = accounts.split("csgo.5eplay.com");
        List<String> arr=new ArrayList<>();
        for (String value : split) {
            // Empty pieces, from a leading separator or an empty stored string, are skipped.
            if (!value.isEmpty()) arr.add(value);
        }
        return arr;
    }
    //    添加账户
    public static void addAccount(String account){
        if (account == null || account.isEmpty()){
            return;
        }
        String accounts = SPUtils.getInstance().getString("loginAccount");
        String account1 = account + "csgo.5eplay.com";
        // Prepending puts the newest account first; e.g. stored "a" plus new "b" becomes "b",
        // separator, "a", which getAccountList reads as [b, a].
        SPUtils.getInstance().put("loginAccount", account1 +accounts);
    }
    //    删除指定账号
    public static void removeAccount(String account){
        if (account == null || account.isEmpty()){
            return;
        }
        String accounts = SPUtils.getInstance().getString("loginAccount");
        String[] split = accounts.split("csgo.5eplay.com");
        String result="";
        for (String s : split) {
            if (!s.equals(account)){
                // Every kept piece, even an empty one, gets a separator in front, so the built
                // string always starts with one.
                result=result +"csgo.5eplay.com"+ s;
            }
        }
        if (!result.isEmpty()){
            // Drops that leading separator, which is 15 characters long; e.g. removing "b" from
            // "b", separator, "a" builds separator plus "a" and stores just "a".
            String s = result.substring(15);
            SPUtils.getInstance().put("loginAccount",s);
        }else {
            SPUtils.getInstance().put("loginAccount",result);
        }
    }
//   保存登录信息
    public static void saveAccountInfo(String account,String password,UserBean userBean){
        String accounts = SPUtils.getInstance().getString("loginAccount");
        // With no history yet the name is stored bare, without any separator.
        if (accounts.isEmpty()){
            SPUtils.getInstance().put("loginAccount", account);
        }else {
            // This is a substring test, so it can also match a longer name; removeAccount deletes
            // only exact matches before the name is re-added at the front.
            if (accounts.contains(account)){
                removeAccount(account);
                addAccount(account);
            }else {
                addAccount(account);
            }
        }

        AccountBean accountBean = new AccountBean();
        accountBean.setPassword(password);
        accountBean.setAccount(account);
        accountBean.setAvatar_url(userBean.getAvatar_url());
        accountBean.setUsername(userBean.getUsername());
        accountBean.setMobile(userBean.getMobile());
        accountBean.setEmail(userBean.getEmail());
        String json ="";
        try {
            json = MySerializeUtils.serialize(accountBean);
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
        // If serialization failed, an empty string is stored, and getAccountBean then returns null
        // for this account.
        SPUtils.getInstance().put(account, json);
    }
    //    获取指定账号的信息
    public static AccountBean getAccountBean(String account){
        String s = SPUtils.getInstance().getString(account);
        AccountBean accountBean=null;

        try {
            // Stays null when the key is missing or cannot be deserialized; the exception is only
            // logged.
            accountBean= (AccountBean) MySerializeUtils.deSerialization(s);
        } catch (Exception e) {
            LogUtils.d(e.toString());
        }
        return accountBean;
    }
}
