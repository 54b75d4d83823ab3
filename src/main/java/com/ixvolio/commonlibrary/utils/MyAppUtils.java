/*
 * Reports whether a package is installed by asking the top activity's PackageManager for that
 * package's launch intent.
 */
package com.ixvolio.commonlibrary.utils;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.blankj.utilcode.util.ActivityUtils;

public class MyAppUtils {

    /**
     * 检查是否存在指定的包名（返回true为存在，返回false为不存在）
     */
    public static final boolean isInstall(String packageName) {
        PackageManager manager = ActivityUtils.getTopActivity().getPackageManager();
        Intent launchIntent = new Intent();
        launchIntent = manager.getLaunchIntentForPackage(packageName);
        // A package with no launchable activity yields null here, so it also counts as absent.
        return launchIntent != null;

    }

}
