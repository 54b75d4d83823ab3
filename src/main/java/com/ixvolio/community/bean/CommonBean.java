/*
 * Stores one post from a community's list as public fields, each with a getter that returns the
 * field itself, and no setters. Counts such as replies are Strings; vip_level is the only int.
 * equals and hashCode look only at tid, so collections like HashSet or List.contains treat two
 * beans with the same tid as one post, whatever their other fields hold.
 */
package com.ixvolio.community.bean;

import com.ixvolio.commonlibrary.componentBean.shareBean.ShareBean;

import java.util.List;

/**
 * A post of a community's list. Two beans are the same post when their tid is the same (the list
 * keeps each post once when pages overlap).
 */
public class CommonBean {

    public String tid;
    public String domain;
    public String avatar_url;
    public String username;
    public String time;
    public String title;
    public String quote;
    public String replies;
    public String pick;
    public int vip_level;
    public String advanced_identity_status;
    public ShareBean share_data;
    /**
     * May be null as well as empty; getAttachment hands back this same list, not a copy.
     */
    public List<AttachmentBean> attachment;

    public String getTid() {
        return tid;
    }

    public String getDomain() {
        return domain;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getQuote() {
        return quote;
    }

    public String getReplies() {
        return replies;
    }

    public String getPick() {
        return pick;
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

    public List<AttachmentBean> getAttachment() {
        return attachment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof returns false for null and accepts subclasses of CommonBean.
        if (!(o instanceof CommonBean)) {
            return false;
        }
        // A null tid never matches another bean, not even one whose tid is also null; only the
        // identity check above makes such a bean equal to itself.
        return tid != null && tid.equals(((CommonBean) o).tid);
    }

    @Override
    public int hashCode() {
        // Matches equals: equal tids give equal hashes. Every null-tid bean hashes to 0, which is
        // allowed because such beans are unequal.
        return tid == null ? 0 : tid.hashCode();
    }

    /**
     * One image of a post.
     */
    public static class AttachmentBean {

        public String url;

        public String getUrl() {
            return url;
        }
    }
}
