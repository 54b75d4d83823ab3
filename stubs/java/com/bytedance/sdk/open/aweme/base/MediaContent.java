// Stand-in for the Douyin open SDK's MediaContent (com.bytedance.sdk.open.aweme.base), which Maven Central does
// not serve: wraps the media object of a share request.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
