package com.ixvolio.commonlibrary.componentBean.pictureBean;

/**
 * Result of one picture upload: the id (path) the server gave the picture.
 */
public class PictureBean {

    public String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
