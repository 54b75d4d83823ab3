package com.ixvolio.commonlibrary.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Picture checks used before uploading (animated pictures are not accepted).
 */
public class MyPictureUtils {

    /**
     * True when the picture at path is a GIF: by its ".gif" extension or by its "GIF8" header.
     */
    public static boolean isGif(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.toLowerCase().endsWith(".gif")) {
            return true;
        }
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(path)) {
            if (in.read(head) < 4) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        return head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
    }
}
