// Stand-in for the Douyin open SDK's DouYinOpenApi (com.bytedance.sdk.open.douyin.api), which Maven Central does
// not serve. share answers whether the request was handed to Douyin.
package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    boolean share(Share.Request request);
}
