// Stand-in for the Douyin open SDK's DouYinOpenConfig (com.bytedance.sdk.open.douyin), which Maven Central does
// not serve: the app's client key.
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
