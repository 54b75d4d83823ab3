/*
 * Mirrors one reply record: its ids, its text, two time strings, and the user records of the
 * writer and of the user being answered. Every accessor reads or writes its field directly with no
 * checks, so any value the source leaves out stays null and readers must guard against it.
 */
package com.ixvolio.commonlibrary.componentBean.commentBean;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;

/**
 * One reply under a comment (CommentBean.children): who wrote it, to whom it answers
 * (parent_user_data, null when it answers the comment itself), and its text and time.
 */
public class CommentChildBean {

    /**
     * All ids are strings, so compare them with equals, not ==.
     */
    public String comment_id;
    public String pid;
    public String rid;
    public String content;
    /**
     * dateline and time are both free text; nothing here converts either one or checks them
     * against each other.
     */
    public String dateline;
    public String time;
    public UserBean user_data;
    public UserBean parent_user_data;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public UserBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserBean user_data) {
        this.user_data = user_data;
    }

    public UserBean getParent_user_data() {
        return parent_user_data;
    }

    public void setParent_user_data(UserBean parent_user_data) {
        this.parent_user_data = parent_user_data;
    }
}
