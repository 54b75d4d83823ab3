// Stand-in for the Douyin open SDK's VideoObject (com.bytedance.sdk.open.aweme.base), which Maven Central does
// not serve: local video files to share.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject implements IMediaObject {
    public ArrayList<String> mVideoPaths;
}
