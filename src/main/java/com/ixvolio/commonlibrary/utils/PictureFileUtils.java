package com.ixvolio.commonlibrary.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.List;

/**
 * Picture file helpers: the uploaded paths as one parameter, the folder for new photos, and the
 * file path behind a picked picture's Uri.
 */
public class PictureFileUtils {

    /**
     * The uploaded picture paths joined by commas, the form the publish and reply calls send.
     * An empty or null list gives "".
     */
    public static String getAllImagePath(List<String> paths) {
        StringBuilder builder = new StringBuilder();
        if (paths != null) {
            for (String path : paths) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(path);
            }
        }
        return builder.toString();
    }

    /**
     * Creates the folder when it does not exist yet and returns its path.
     */
    public static String checkDirPath(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dirPath;
    }

    /**
     * The file path of a file:// Uri, or the media store's DATA column of a content:// Uri; null
     * when it cannot be found.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        path = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return path;
    }
}
