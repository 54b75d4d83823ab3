package com.ixvolio.commonlibrary.view.webview;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.ixvolio.commonlibrary.utils.MyIntentUtils;
import com.ixvolio.commonlibrary.view.album.MyAlbumUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * JS bridge "imagelistener" of the article web views: the injected scripts hand over the page's
 * image addresses (getImage), and report a tapped image (imagePosition) or link (link).
 */
public class MJavascriptInterface {
    public Context context;
    public String[] imageUrls;

    public MJavascriptInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void getImage(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    /**
     * Opens the page's images in the gallery, starting at the tapped one (the first when it is not
     * among the collected addresses).
     */
    @JavascriptInterface
    public void imagePosition(String src) {
        ArrayList<String> images = new ArrayList<>();
        if (imageUrls != null) {
            images.addAll(Arrays.asList(imageUrls));
        }
        int position = images.indexOf(src);
        if (position < 0) {
            images.add(0, src);
            position = 0;
        }
        MyAlbumUtils.previewImages(context, images, position);
    }

    /**
     * Opens a tapped link: app deep links go to their screen, other addresses to the browser.
     */
    @JavascriptInterface
    public void link(String href) {
        ActivityUtils.startActivity(MyIntentUtils.createUriIntent(href));
    }
}
