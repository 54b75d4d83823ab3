// Stand-in for the Sina Weibo share SDK's Utility (com.sina.weibo.sdk.utils), which Maven Central does not serve.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
