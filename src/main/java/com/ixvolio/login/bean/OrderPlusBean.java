package com.ixvolio.login.bean;

/**
 * The user's "plus" membership order: payment_status 1 means paid; vip_expire is in epoch seconds.
 */
public class OrderPlusBean {

    public int payment_status;
    public String pay_url;
    public String vip_level;
    public String vip_expire;

    public int getPayment_status() {
        return payment_status;
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getVip_expire() {
        return vip_expire;
    }
}
