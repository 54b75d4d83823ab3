// Stand-in for the Sina Weibo share SDK's WebpageObject (com.sina.weibo.sdk.api), which Maven Central does not
// serve: a web page shared to Weibo.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
