/*
 * Carries two public string fields, a verify token and a biz id, each exposed through its own
 * getter and setter as well.
 */
package com.ixvolio.faceverify.bean;

public class VerifyTokenBean {

    public String verify_token;
    public String biz_id;

    public String getBiz_id() {
        return biz_id;
    }

    public String getVerify_token() {
        return verify_token;
    }

    public void setBiz_id(String biz_id) {
        this.biz_id = biz_id;
    }

    public void setVerify_token(String verify_token) {
        this.verify_token = verify_token;
    }
}
