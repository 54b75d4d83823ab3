/*
 * Holds one user's account and profile values in a single Serializable object, so the whole set
 * can be passed around or written out as one unit. Each value lives in a public field that is also
 * reached through a matching getter and setter, and both routes read and write the same field with
 * no checks or conversion. An instance is built either empty and filled through setters, or all at
 * once through the sixteen-argument constructor.
 */
package com.ixvolio.commonlibrary.componentBean.loginBean;

import java.io.Serializable;

/**
 * Implementing Serializable means every field type here must itself be serializable; all current
 * fields are String or int, so a field of any other type needs that checked before it is added.
 */
public class UserBean implements Serializable {

    public String username;
    public String user_token;
    public String domain;
    public String ecoin;
    public String credit1;

    /**
     * Arguments are assigned by position and most are String, so swapping two of them still
     * compiles; the order here (username first, dynamicToken last) differs from the order the
     * fields are declared in, so match each call against this parameter list rather than the field
     * layout.
     */
    public UserBean(String username, String user_token, String domain, String ecoin, String credit1, String email, String mobile, String advanced_identity_status, String certify_status, int days, int is_vip, int vip_level, String avatar_url, String password, String account, String dynamicToken) {
        this.username = username;
        this.user_token = user_token;
        this.domain = domain;
        this.ecoin = ecoin;
        this.credit1 = credit1;
        this.email = email;
        this.mobile = mobile;
        this.advanced_identity_status = advanced_identity_status;
        this.certify_status = certify_status;
        this.days = days;
        this.is_vip = is_vip;
        this.vip_level = vip_level;
        this.avatar_url = avatar_url;
        this.password = password;
        this.account = account;
        this.dynamicToken = dynamicToken;
    }

    public String email;
    public String mobile;
    public String advanced_identity_status;
    public String certify_status;

    /**
     * Leaves every String field null and every int field 0 until setters or direct field writes
     * fill them.
     */
    public UserBean() {
    }



    /**
     * A fixed serial version keeps previously serialized instances readable after compatible
     * changes to the class; without it Java derives a value from the class shape, and a mismatch
     * makes deserialization fail.
     */
    public static final long serialVersionUID = 42L;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String password;
    public String account;
    public String avatar_url;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAdvanced_identity_status() {
        return advanced_identity_status;
    }

    public void setAdvanced_identity_status(String advanced_identity_status) {
        this.advanced_identity_status = advanced_identity_status;
    }

    public String getCertify_status() {
        return certify_status;
    }

    public void setCertify_status(String certify_status) {
        this.certify_status = certify_status;
    }



    /**
     * Unlike the other fields these are int, so an unset value reads as 0 rather than null.
     */
    public int days;
    public int is_vip;
    public int vip_level;

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getEcoin() {
        return ecoin;
    }

    public void setEcoin(String ecoin) {
        this.ecoin = ecoin;
    }

    public String getCredit1() {
        return credit1;
    }

    public void setCredit1(String credit1) {
        this.credit1 = credit1;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    public String getDomain() {

        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String dynamicToken;

    public String getDynamicToken() {
        return dynamicToken;
    }

    public void setDynamicToken(String dynamicToken) {
        this.dynamicToken = dynamicToken;
    }

}
