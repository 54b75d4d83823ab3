// Stand-in for the Sina Weibo share SDK's BaseMediaObject (com.sina.weibo.sdk.api), which Maven Central does not
// serve: the common part of what a Weibo message carries.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public abstract class BaseMediaObject {
    public String actionUrl;
    public String identify;
    public String title;
    public String description;
    public Bitmap thumbImage;

    public void setThumbImage(Bitmap bitmap) {
        thumbImage = bitmap;
    }
}
