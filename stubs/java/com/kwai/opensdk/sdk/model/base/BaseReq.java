// Stand-in for the Kuaishou (Kwai) open SDK's BaseReq (com.kwai.opensdk.sdk.model.base), which Maven Central does
// not serve: the common part of a request to Kuaishou.
package com.kwai.opensdk.sdk.model.base;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    public String[] platformArray;

    public void setPlatformArray(String[] platformArray) {
        this.platformArray = platformArray;
    }
}
