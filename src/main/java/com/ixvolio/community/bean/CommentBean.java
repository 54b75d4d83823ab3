/*
 * Holds one comment: its text, floor number, like count and flag, author, parent author data and
 * child replies. Every field is public and also has a getter and setter, so callers can change it
 * either way. The getters return the stored objects themselves, not copies.
 */
package com.ixvolio.community.bean;

import com.ixvolio.commonlibrary.componentBean.commentBean.CommentChildBean;
import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;

import java.util.List;

public class CommentBean {

        public String content;
        public String dateline;
        public int floor;
        public int is_likes;
        public int likes;
        public String pid;
        public String time;
        public UserBean user_data;
        /**
         * Declared as a wildcard list, so callers can read elements only as Object and can add
         * nothing but null through this reference.
         */
        public List<?> parent_user_data;
        public List<CommentChildBean> children;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public List<CommentChildBean> getChildren() {
        return children;
    }

    /**
     * Stores the given reference as is; later changes to the caller's list also show here.
     */
    public void setChildren(List<CommentChildBean> children) {
        this.children = children;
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

        public int getFloor() {
            return floor;
        }

        public void setFloor(int floor) {
            this.floor = floor;
        }

        public int getIs_likes() {
            return is_likes;
        }

        public void setIs_likes(int is_likes) {
            this.is_likes = is_likes;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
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

        /**
         * Returns the stored wildcard list unchanged, which may be null if it was never set.
         */
        public List<?> getParent_user_data() {
            return parent_user_data;
        }

        public void setParent_user_data(List<?> parent_user_data) {
            this.parent_user_data = parent_user_data;
        }

}
