/*
 * Holds one system message with a Long id and seven string fields, reachable both as public fields
 * and through setters and getters. Equality and hashing depend only on msg_id, so messages with
 * the same id count as one item in hash-based collections, whatever their content.
 */
package com.ixvolio.commonlibrary.componentBean.messagebean;

import androidx.annotation.Nullable;

public class SystemMessageBean {
    public Long msg_id;
    public String title;
    public String avatar;
    public String role;
    public String status;
    public String content;
    public String dateline;
    public String belongDomain;

    @Override
    public boolean equals(@Nullable Object obj) {
        // Only msg_id is compared. A null msg_id makes this bean equal only to itself as the same
        // reference.
        if (this == obj)
            return true;

        if (obj == null)
            return false;

        if (obj instanceof SystemMessageBean) {
            SystemMessageBean other = (SystemMessageBean) obj;
            // Long.equals compares values, so two separate Long objects both holding 42 make the
            // beans equal even when their titles differ.
            if (this.msg_id != null && this.msg_id.equals(other.msg_id)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Long.hashCode folds the 64-bit value to an int: for id 42 the hash is 42. A null id
        // gives 0.
        return (msg_id != null) ? msg_id.hashCode() : 0;
    }

    /**
     * Copies each argument into the field of the same name, with no null checks, so msg_id may be
     * null here.
     */
    public SystemMessageBean(Long msg_id, String title, String avatar, String role, String status, String content, String dateline, String belongDomain) {
        this.msg_id = msg_id;
        this.title = title;
        this.avatar = avatar;
        this.role = role;
        this.status = status;
        this.content = content;
        this.dateline = dateline;
        this.belongDomain = belongDomain;
    }

    /**
     * Leaves msg_id and every string null until they are set.
     */
    public SystemMessageBean() {
        super();
    }
    public Long getMsg_id() {
        return msg_id;
    }

    /**
     * Changing msg_id changes equals and hashCode, so a bean already stored in a HashSet or used
     * as a HashMap key may no longer be found after this call.
     */
    public void setMsg_id(Long msg_id) {
        this.msg_id = msg_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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
}
