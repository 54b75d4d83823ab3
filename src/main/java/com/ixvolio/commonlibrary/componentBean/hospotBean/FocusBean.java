/*
 * Holds one focus entry: title, image, routing strings and an int flag, each a public field with a
 * plain getter and setter.
 */
package com.ixvolio.commonlibrary.componentBean.hospotBean;

public class FocusBean {

    public String title;
    public String image;
    /**
     * An int, as in ContentBean, while the other fields here are Strings; it reads 0 until set.
     */
    public int is_user_param;
    public String redirect_url;
    public String model;
    public String alias;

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

    public int getIs_user_param() {
        return is_user_param;
    }

    public void setIs_user_param(int is_user_param) {
        this.is_user_param = is_user_param;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
