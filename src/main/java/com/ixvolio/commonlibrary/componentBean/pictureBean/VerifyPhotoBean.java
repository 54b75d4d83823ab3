/*
 * Holds two URL strings, show_url and upload_url, as public fields with plain getters and setters;
 * nothing checks or changes the values, and both start as null.
 */
package com.ixvolio.commonlibrary.componentBean.pictureBean;

public class VerifyPhotoBean {


    public String show_url;
    public String upload_url;

    public String getShow_url() {
        return show_url;
    }

    public String getUpload_url() {
        return upload_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public void setUpload_url(String upload_url) {
        this.upload_url = upload_url;
    }
}
