/*
 * Holds one content item as public fields mirrored by getters and setters that store values as
 * given. Besides display text and images it carries routing strings, an author UserBean and a
 * local isAd flag. Nearly every value is a String, including counts and yes/no style markers, so
 * callers parse them as needed; only isAd and is_user_param are typed otherwise.
 */
package com.ixvolio.commonlibrary.componentBean.hospotBean;

import com.ixvolio.commonlibrary.componentBean.loginBean.UserBean;

public class ContentBean {

    /**
     * Defaults to false and is separate from is_ad_label below; setting one never changes the
     * other.
     */
    public boolean isAd;

    public String hits;
    public String image_type;
    public String is_login;
    public String image;
    /**
     * A single String, so any list it may encode is not split here; image and images are
     * independent fields.
     */
    public String images;
    public String show_position;
    public String is_skip;
    public String intro_text;
    /**
     * jump_link and redirect_url are two separate fields; nothing here picks one over the other.
     */
    public String jump_link;
    public String redirect_url;
    public UserBean user_data;
    public String is_ad_label;//是否显示广告条
    public String title;
    public String id;
    public String location;
    public String display_status;
    public String dateline;
    /**
     * Stored as text even though hits and comments read like counts, so sorting on them as-is
     * compares characters, not numbers.
     */
    public String comments;
    public String alias;
    public String desc;
    public String time;
    public String display_order;
    /**
     * The only int among the is_ fields, so it is compared as a number while the others need
     * string comparison.
     */
    public int is_user_param;
    public String model;


    /**
     * The accessor names drop the field's is-prefix, so JavaBeans-style tools see a property named
     * ad rather than isAd.
     */
    public boolean isAd() {
        return isAd;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public String getHits() {
        return hits;
    }

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getImage_type() {
        return image_type;
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getShow_position() {
        return show_position;
    }

    public void setShow_position(String show_position) {
        this.show_position = show_position;
    }

    public String getIs_skip() {
        return is_skip;
    }

    public void setIs_skip(String is_skip) {
        this.is_skip = is_skip;
    }

    public String getIntro_text() {
        return intro_text;
    }

    public void setIntro_text(String intro_text) {
        this.intro_text = intro_text;
    }

    public String getJump_link() {
        return jump_link;
    }

    public void setJump_link(String jump_link) {
        this.jump_link = jump_link;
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

    public String getIs_ad_label() {
        return is_ad_label;
    }

    public void setIs_ad_label(String is_ad_label) {
        this.is_ad_label = is_ad_label;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getDisplay_status() {
        return display_status;
    }

    public void setDisplay_status(String display_status) {
        this.display_status = display_status;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDisplay_order() {
        return display_order;
    }

    public void setDisplay_order(String display_order) {
        this.display_order = display_order;
    }

    public int getIs_user_param() {
        return is_user_param;
    }

    public void setIs_user_param(int is_user_param) {
        this.is_user_param = is_user_param;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
