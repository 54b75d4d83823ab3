// Stand-in for the Alibaba Cloud real-person verification SDK's RPEventListener
// (com.alibaba.security.realidentity), which Maven Central does not serve: told when a verification ends, with
// its result, code and message.
package com.alibaba.security.realidentity;

public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
