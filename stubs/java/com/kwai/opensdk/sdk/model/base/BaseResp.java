// Stand-in for the Kuaishou (Kwai) open SDK's BaseResp (com.kwai.opensdk.sdk.model.base), which Maven Central
// does not serve: the answer to a request.
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public int errorCode;
    public String errorMsg;
    public String transaction;
}
