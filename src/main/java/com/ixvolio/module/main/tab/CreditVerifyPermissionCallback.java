package com.ixvolio.module.main.tab;

import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

/**
 * Location permission for face verification from the verify card (face verified): on grant, the first verification.
 */
public class CreditVerifyPermissionCallback implements PermissionUtils.SimpleCallback {
    public final DrawerFragment drawerFragment;

    public CreditVerifyPermissionCallback(DrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onGranted() {
        drawerFragment.presenterService.startToFirstVerifyUI(false);
    }

    @Override
    public void onDenied() {
        MyToastUtils.showError("定位权限未开启");
    }
}
