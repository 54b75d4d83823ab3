package com.app.common.permission;

import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.web.WebViewActivity;

/**
 * Storage permission answer for the web page's share button: once granted, the page is shared as a
 * picture.
 */
public class StoragePermissionCallback implements PermissionUtils.SimpleCallback {
    public WebViewActivity activity;

    public StoragePermissionCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        WebViewActivity.startShare(activity);
    }

    @Override
    public void onDenied() {
        MyToastUtils.showError("没有存储权限，无法分享");
    }
}
