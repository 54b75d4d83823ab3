/*
 * Holds one friend message as eight strings, filled either by the full constructor or by the
 * setters. equals and hashCode both key on msg_id, so sets and maps treat two copies of the same
 * message as one entry. belongDomain is stored next to the message fields and is not part of
 * equality.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

import androidx.annotation.Nullable;

public class FriendMessageBean {
    public String msg_id;
    public String avatar;
    public String username;
    public String domain;
    public String status;
    public String content;
    public String dateline;
    public String belongDomain;

    /**
     * Arguments follow the field declaration order; swapping two string arguments still compiles
     * but puts values in the wrong fields.
     */
    public FriendMessageBean(String msg_id, String avatar, String username, String domain, String status, String content, String dateline, String belongDomain) {
        this.msg_id = msg_id;
        this.avatar = avatar;
        this.username = username;
        this.domain = domain;
        this.status = status;
        this.content = content;
        this.dateline = dateline;
        this.belongDomain = belongDomain;
    }

    public FriendMessageBean() {
    }

    public String getMsg_id() {
        return msg_id;
    }

    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getBelongDomain() {
        return belongDomain;
    }

    public void setBelongDomain(String belongDomain) {
        this.belongDomain = belongDomain;
    }

    /**
     * Equality rests on msg_id alone, as for the other message beans.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (obj instanceof FriendMessageBean) {
            FriendMessageBean other = (FriendMessageBean) obj;
            // A null msg_id never matches another instance. For example, two fresh no-arg beans
            // compare unequal, and each equals only itself through the identity check above.
            if (this.msg_id != null && this.msg_id.equals(other.msg_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null msg_id hashes to 0, which agrees with equals because such a bean equals only
        // itself. Changing msg_id after the bean is put in a HashSet leaves the entry in the wrong
        // bucket.
        return (msg_id != null) ? msg_id.hashCode() : 0;
    }
}
