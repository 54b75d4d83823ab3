/*
 * Mirrors one upload like with getters only and no setters. The liker reuses
 * PraiseRCBean.UserDataBean, and video_code is kept as text.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean.praise;

/**
 * One upload (contribution) like as the server sends it (api/message/praise/upload).
 */
public class PraiseRUBean {

    public Long likes_id;
    public String video_code;
    public String content;
    public String dateline;
    public PraiseRCBean.UserDataBean user_data;

    public Long getLikes_id() {
        return likes_id;
    }

    public String getVideo_code() {
        return video_code;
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
