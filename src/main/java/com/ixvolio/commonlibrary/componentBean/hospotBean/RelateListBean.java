/*
 * Holds one related item as seven strings plus an author record, with direct getters and setters.
 * A caller chooses where the item opens by testing redirect_url first and falling back to alias.
 * Counts stay as display text.
 */
package com.ixvolio.commonlibrary.componentBean.hospotBean;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;

/**
 * A related content item shown under a content detail. An empty redirect_url means the item opens
 * by its alias.
 */
public class RelateListBean {

    public String alias;
    public String title;
    public String image;
    /**
     * hits and comments are display strings; parse them before comparing or summing.
     */
    public String hits;
    public String comments;
    public String time;
    /**
     * Test for emptiness before using this value. For example, redirect_url "" with alias "abc"
     * opens by "abc".
     */
    public String redirect_url;
    /**
     * Nothing here initializes user_data, so guard it before reading the author's fields.
     */
    public UserBean user_data;

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public UserBean getUser_data() {
        return user_data;
    }

    public void setUser_data(UserBean user_data) {
        this.user_data = user_data;
    }
}
