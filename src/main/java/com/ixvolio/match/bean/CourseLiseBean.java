package com.ixvolio.match.bean;

import java.util.List;

/**
 * One day of the schedule: the events of that day, each with its sessions.
 */
public class CourseLiseBean {

    public List<CourseBean> list;

    public List<CourseBean> getList() {
        return list;
    }

    public void setList(List<CourseBean> list) {
        this.list = list;
    }
}
