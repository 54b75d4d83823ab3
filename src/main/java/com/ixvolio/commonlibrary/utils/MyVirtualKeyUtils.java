package com.ixvolio.commonlibrary.utils;

import android.app.Activity;
import android.view.View;

/**
 * Hides the navigation bar while a web page plays a video full screen, and shows it again after.
 */
public class MyVirtualKeyUtils {

    public static void hideVirtualKey(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public static void showVirtualKey(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
