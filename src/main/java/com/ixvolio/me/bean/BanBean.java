package com.ixvolio.me.bean;

/**
 * One banned player in the ban list: name, ban time, avatar, VIP level ("0" none, "1".."6"),
 * priority status ("0" none) and the domain that opens his profile.
 */
public class BanBean {

    public String username;
    public String datetime;
    public String avatar_url;
    public String vip_level;
    public String priority_status;
    public String domain;

    public String getUsername() {
        return username;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getVip_level() {
        return vip_level;
    }

    public String getPriority_status() {
        return priority_status;
    }

    public String getDomain() {
        return domain;
    }
}
