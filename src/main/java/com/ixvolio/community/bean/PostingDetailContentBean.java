/*
 * Holds a post's detail as public fields, each with a getter that returns it unchanged. There are
 * no setters and no equals override, so two beans with the same tid are still different objects to
 * any collection.
 */
package com.ixvolio.community.bean;

import com.ixvolio.commonlibrary.componentBean.shareBean.ShareBean;

/**
 * The post itself on its detail screen: author, title, HTML body, comment count and share data.
 */
public class PostingDetailContentBean {

    public String tid;
    public String title;
    public String content;
    public String time;
    /**
     * comments is a String, so count it only after parsing; vip_level is the only numeric field
     * here.
     */
    public String comments;
    public String username;
    public String avatar_url;
    public String domain;
    public int vip_level;
    public String advanced_identity_status;
    public ShareBean share_data;

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getComments() {
        return comments;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getDomain() {
        return domain;
    }

    public int getVip_level() {
        return vip_level;
    }

    public String getAdvanced_identity_status() {
        return advanced_identity_status;
    }

    public ShareBean getShare_data() {
        return share_data;
    }
}
