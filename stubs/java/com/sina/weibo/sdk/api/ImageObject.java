// Stand-in for the Sina Weibo share SDK's ImageObject (com.sina.weibo.sdk.api), which Maven Central does not
// serve: an image shared to Weibo.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject extends BaseMediaObject {
    public Bitmap image;

    public void setImageObject(Bitmap bitmap) {
        image = bitmap;
    }
}
