package com.ixvolio.module.main.tab;

import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;

/**
 * Location permission for the second verification from the verify card (abnormal account, expired): on grant, the secret is cleared and the second verification starts.
 */
public class SecondQualifyPermissionCallback implements PermissionUtils.SimpleCallback {
    public final DrawerFragment drawerFragment;

    public SecondQualifyPermissionCallback(DrawerFragment drawerFragment) {
        this.drawerFragment = drawerFragment;
    }

    @Override
    public void onGranted() {
        drawerFragment.presenterService.clearSecret();
        drawerFragment.presenterService.startToSecondVerifyUI();
    }

    @Override
    public void onDenied() {
        MyToastUtils.showError("定位权限未开启");
    }
}
