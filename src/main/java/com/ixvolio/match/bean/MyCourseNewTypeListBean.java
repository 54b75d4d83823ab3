package com.ixvolio.match.bean;

import java.util.List;

/**
 * One schedule day ("yyyy-MM-dd" and its weekday) with its sessions.
 */
public class MyCourseNewTypeListBean {

    public String date;
    public String week;
    public List<SessionListBean> list;

    public String getDate() {
        return date;
    }

    public String getWeek() {
        return week;
    }

    public List<SessionListBean> getList() {
        return list;
    }
}
