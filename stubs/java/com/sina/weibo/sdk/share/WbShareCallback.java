// Stand-in for the Sina Weibo share SDK's WbShareCallback (com.sina.weibo.sdk.share), which Maven Central does
// not serve: the outcome of a share.
package com.sina.weibo.sdk.share;

public interface WbShareCallback {
    void onWbShareSuccess();

    void onWbShareCancel();

    void onWbShareFail();
}
