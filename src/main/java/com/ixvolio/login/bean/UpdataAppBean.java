package com.ixvolio.login.bean;

/**
 * The latest app version the server offers: inside_version is the version code (an int as text),
 * is_force_update "0" means the update may be skipped.
 */
public class UpdataAppBean {

    public String inside_version;
    public String is_force_update;
    public String content;
    public String url;
    public String version;

    public String getInside_version() {
        return inside_version;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getVersion() {
        return version;
    }
}
