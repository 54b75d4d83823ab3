/*
 * Plain holder of four strings that its getters and setters store and return unchanged, with no
 * checks. Any field left unset reads as null.
 */
package com.ixvolio.commonlibrary.componentBean.shareBean;

import java.io.Serializable;

/**
 * Share data of a content item: link, title, text and image. Serializable, because ForecastBean
 * (Serializable) holds one.
 */
public class ShareBean implements Serializable {

    /**
     * Strings are Serializable, so default serialization covers the class; an added field of a
     * non-Serializable type would make writing it fail.
     */
    public String share_url;
    public String share_title;
    public String share_text;
    public String share_image;

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_text() {
        return share_text;
    }

    public void setShare_text(String share_text) {
        this.share_text = share_text;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }
}
