/*
 * Builds argument bundles for MyUiStatusFragment, each holding one "uiStatus" code that initView
 * maps to a panel: 1 for loading, 2 for no login, 3 for network error and 4 for no data.
 */
package com.ixvolio.commonlibrary.view.fragment;

import android.os.Bundle;

public class MyUiStatusUtils {
    /**
     * Each call returns a new Bundle, so a caller can add keys without touching any other bundle.
     */
    public static Bundle getLoadBundle(){
        Bundle bundle = new Bundle();
        bundle.putInt("uiStatus", 1);
        return bundle;
    }
    public static Bundle getNoLoginBundle(){
        Bundle bundle = new Bundle();
        bundle.putInt("uiStatus", 2);
        return bundle;
    }
    public static Bundle getNetErrorBundle(){
        Bundle bundle = new Bundle();
        bundle.putInt("uiStatus", 3);
        return bundle;
    }
    public static Bundle getNullDataBundle(){
        Bundle bundle = new Bundle();
        bundle.putInt("uiStatus", 4);
        return bundle;
    }
}
