// Stand-in for the Douyin open SDK's IMediaObject (com.bytedance.sdk.open.aweme.base), which Maven Central does
// not serve: the media a share carries.
package com.bytedance.sdk.open.aweme.base;

public interface IMediaObject {
}
