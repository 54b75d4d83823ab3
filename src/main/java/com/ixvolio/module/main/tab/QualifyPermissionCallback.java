package com.ixvolio.module.main.tab;

import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

/**
 * Location permission for a qualified re-verification from the verify card (expired): on grant, the first verification.
 */
public class QualifyPermissionCallback implements PermissionUtils.SimpleCallback {
    public final DrawerFragment drawerFragment;

    public QualifyPermissionCallback(DrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onGranted() {
        drawerFragment.presenterService.startToFirstVerifyUI(true);
    }

    @Override
    public void onDenied() {
        MyToastUtils.showError("定位权限未开启");
    }
}
