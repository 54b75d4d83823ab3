// Stand-in for the Douyin open SDK's Share (com.bytedance.sdk.open.aweme.share), which Maven Central does not
// serve: a share request (media, hashtags and the app's entry activity for the answer).
package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

import java.util.ArrayList;

public class Share {
    public static class Request {
        public MediaContent mMediaContent;
        public ArrayList<String> mHashTagList;
        public String mCallerLocalEntry;
    }
}
