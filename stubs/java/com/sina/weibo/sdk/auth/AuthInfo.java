// Stand-in for the Sina Weibo share SDK's AuthInfo (com.sina.weibo.sdk.auth), which Maven Central does not serve:
// the app key, redirect URL and scope the app registers with.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
