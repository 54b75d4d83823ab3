package com.ixvolio.commonlibrary.utils;

import android.view.View;

import com.blankj.utilcode.util.ClickUtils;

/**
 * Click helpers for small views.
 */
public class MyClickUtils {

    /**
     * Enlarges the area that takes the view's taps by px on every side (a TouchDelegate on its
     * parent).
     */
    public static void expandClickArea(View view, int px) {
        ClickUtils.expandClickArea(view, px);
    }
}
