/*
 * Holds one saved account's login name, password and profile fields. Because it is Serializable
 * with a fixed serialVersionUID, a stored copy can be read back as long as the set of fields stays
 * compatible.
 */
package com.ixvolio.commonlibrary.componentBean.loginBean;

import java.io.Serializable;

/**
 * One saved login account (AccountInfoUtils): serialized and kept in SP under the account name.
 */
public class AccountBean implements Serializable {

    /**
     * Keep this value unchanged: a different serialVersionUID makes objects stored earlier fail to
     * deserialize with InvalidClassException.
     */
    public static final long serialVersionUID = 1L;

    public String account;
    public String password;
    public String username;
    public String avatar_url;
    public String mobile;
    public String email;

    /**
     * Every field starts null; fill them with the setters before storing.
     */
    public AccountBean() {
    }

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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
