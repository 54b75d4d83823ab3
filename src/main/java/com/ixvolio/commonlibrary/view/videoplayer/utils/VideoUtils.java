package com.ixvolio.commonlibrary.view.videoplayer.utils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Helpers for moving the one video view between list rows or pages.
 */
public class VideoUtils {

    /**
     * Takes the view out of its parent (if it has one), so it can be added elsewhere.
     */
    public static void removeViewFormParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
