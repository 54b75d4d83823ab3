/*
 * Mutable holder for one event within a schedule day. Every field is public and has both a getter
 * and a setter, so code may fill or replace any of them after parsing.
 */
package com.ixvolio.match.bean;

import java.util.List;

/**
 * One event of a schedule day with its sessions of that day.
 */
public class CourseBean {

    public String event_id;
    public String event_type;
    public String event_name;
    public String event_logo_url;
    /**
     * Holds this package's top-level SessionListBean, the schedule row type, not the nested
     * MatchDetailBean.SessionListBean of the same name.
     */
    public List<SessionListBean> session_list;

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getEvent_type() {
        return event_type;
    }

    public void setEvent_type(String event_type) {
        this.event_type = event_type;
    }

    public String getEvent_name() {
        return event_name;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public String getEvent_logo_url() {
        return event_logo_url;
    }

    public void setEvent_logo_url(String event_logo_url) {
        this.event_logo_url = event_logo_url;
    }

    public List<SessionListBean> getSession_list() {
        return session_list;
    }

    public void setSession_list(List<SessionListBean> session_list) {
        this.session_list = session_list;
    }
}
