package com.ixvolio.commonlibrary.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.ImageUtils;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves what a view shows as a picture in the phone's album (share dialogs, "save picture").
 */
public class MyScreenShotUtils {

    /**
     * Draws the view into a bitmap and saves it to the album as JPEG. Returns the saved picture,
     * or null when nothing could be drawn or saved.
     */
    public static Uri shotScreenView(Context context, View view) {
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        if (bitmap == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return null;
        }
        try (OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return uri;
        } catch (IOException e) {
            return null;
        }
    }
}
