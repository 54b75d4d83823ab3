package com.ixvolio.community.bean;

/**
 * A pinned post of a community's list: its id (tid), title and time.
 */
public class TopBean {

    public String tid;
    public String title;
    public String time;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
