package com.ixvolio.me.module.tab.general;

import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;
import com.ixvolio.commonlibrary.view.MyToastUtils;
import com.ixvolio.commonlibrary.view.dialog.ShareDialog;

/**
 * Storage permission for sharing the stats screen ("more" menu): on grant, the share dialog,
 * whose Weibo entry shares a screenshot of the page.
 */
public class PermissionCallback implements PermissionUtils.SimpleCallback {
    public final MeGeneralFragment fragment;

    public PermissionCallback(MeGeneralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted() {
        ShareDialog.show(fragment.getActivity(), "1", "", "", "", "", fragment.scrollView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.shareScreenshot();
            }
        });
    }

    @Override
    public void onDenied() {
        MyToastUtils.showError("请打开权限");
    }
}
