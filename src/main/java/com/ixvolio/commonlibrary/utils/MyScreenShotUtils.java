package com.ixvolio.commonlibrary.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

import java.io.File;

/**
 * Saves what a view shows as a picture in the phone's album (share dialogs, "save picture").
 */
public class MyScreenShotUtils {

    /**
     * Draws the view into a bitmap and saves it to the album as JPEG. Returns the saved file, or
     * null when nothing could be drawn or saved.
     */
    public static File shotScreenView(Context context, View view) {
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        if (bitmap == null) {
            return null;
        }
        return ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG);
    }
}
