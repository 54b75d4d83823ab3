/*
 * Mirrors one highlight like with getters only. The liker reuses PraiseRCBean.UserDataBean, and
 * likes_id is a Long that stays null when it is missing.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.praise;

/**
 * One highlight like as the server sends it (api/message/praise/light).
 */
public class PraiseRLBean {

    public Long likes_id;
    public String hlt_id;
    public String content;
    public String dateline;
    public PraiseRCBean.UserDataBean user_data;

    public Long getLikes_id() {
        return likes_id;
    }

    public String getHlt_id() {
        return hlt_id;
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public PraiseRCBean.UserDataBean getUser_data() {
        return user_data;
    }
}
