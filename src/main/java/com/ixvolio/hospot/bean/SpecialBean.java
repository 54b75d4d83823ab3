package com.ixvolio.hospot.bean;

/**
 * A topic in the feed's topic row: an empty redirect_url opens the topic detail by alias.
 */
public class SpecialBean {

    public String image;
    public String title;
    public String redirect_url;
    public String alias;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
