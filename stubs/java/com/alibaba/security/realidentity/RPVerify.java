// Stand-in for the Alibaba Cloud real-person verification SDK's RPVerify (com.alibaba.security.realidentity),
// which Maven Central does not serve. No face verification can run here: init does nothing, and start answers at
// once that the verification did not complete.
package com.alibaba.security.realidentity;

import android.content.Context;

public class RPVerify {
    public static void init(Context context) {
    }

    public static void start(Context context, String token, RPEventListener listener) {
        listener.onFinish(RPResult.AUDIT_NOT, String.valueOf(RPResult.AUDIT_NOT.code),
                "Real-person verification is not available");
    }
}
