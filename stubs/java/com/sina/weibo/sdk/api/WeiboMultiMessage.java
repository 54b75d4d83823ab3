// Stand-in for the Sina Weibo share SDK's WeiboMultiMessage (com.sina.weibo.sdk.api), which Maven Central does
// not serve: the message handed to WbShareHandler.shareMessage.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public ImageObject imageObject;
    public BaseMediaObject mediaObject;
}
