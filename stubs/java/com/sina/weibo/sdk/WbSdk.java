// Stand-in for the Sina Weibo share SDK's WbSdk (com.sina.weibo.sdk), which Maven Central does not serve.
// Nothing is registered: shares through this stand-in are never sent.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static void install(Context context, AuthInfo authInfo) {
    }
}
