/*
 * Reads the installed app's name, package name, version name and version code once, in the
 * constructor, through AppUtils. The getters only return those captured values, and platform is a
 * fixed string.
 */
package com.ixvolio.commonlibrary.componentBean;

import com.blankj.utilcode.util.AppUtils;

/**
 * The app's information handed to H5 pages (JS "viewlistener".getAppInfo, as JSON): filled from
 * the installed package when created.
 */
public class AppBean {

    public String platform = "android";
    public String app_name;
    public String package_name;
    public String version_name;
    public int version_code;

    /**
     * Each value is read only here; no getter asks AppUtils again.
     */
    public AppBean() {
        app_name = AppUtils.getAppName();
        package_name = AppUtils.getAppPackageName();
        version_name = AppUtils.getAppVersionName();
        version_code = AppUtils.getAppVersionCode();
    }

    public String getPlatform() {
        return platform;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getPackage_name() {
        return package_name;
    }

    public String getVersion_name() {
        return version_name;
    }

    public int getVersion_code() {
        return version_code;
    }
}
