// Stand-in for the Sina Weibo share SDK's WbShareHandler (com.sina.weibo.sdk.share), which Maven Central does not
// serve. Weibo is never reachable here: registerApp answers false and shareMessage sends nothing. (The real SDK
// reports a share's outcome only through doResultIntent, which the app does not call.)
package com.sina.weibo.sdk.share;

import android.app.Activity;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return false;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }
}
