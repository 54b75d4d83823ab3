// Stand-in for the Kuaishou (Kwai) open SDK's PostShareMediaInfo (com.kwai.opensdk.sdk.model.postshare), which
// Maven Central does not serve: the media of a publish request.
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
    public boolean mDisableFallback;
    public String mExtraInfo;
}
