// Stand-in for the Kuaishou (Kwai) open SDK's SingleVideoPublish (com.kwai.opensdk.sdk.model.postshare), which
// Maven Central does not serve: a request to publish one video.
package com.kwai.opensdk.sdk.model.postshare;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SingleVideoPublish {
    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;
        public String mCover;
    }
}
