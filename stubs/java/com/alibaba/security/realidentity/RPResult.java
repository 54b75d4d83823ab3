// Stand-in for the Alibaba Cloud real-person verification SDK's RPResult (com.alibaba.security.realidentity),
// which Maven Central does not serve: how a verification ended.
package com.alibaba.security.realidentity;

public enum RPResult {
    AUDIT_NOT(-1),
    AUDIT_PASS(1),
    AUDIT_FAIL(2);

    public final int code;

    RPResult(int code) {
        this.code = code;
    }
}
