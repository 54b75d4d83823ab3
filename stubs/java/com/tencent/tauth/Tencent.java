// Stand-in for the Tencent QQ open SDK's Tencent (com.tencent.tauth), which Maven Central does not serve. QQ is
// never reachable here: each share is not sent, and the listener's onError says so.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {
    /** Error code of the answer: QQ is not installed. */
    public static final int ERROR_QQ_NOT_INSTALLED = -6;

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notSent(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notSent(listener);
    }

    private static void notSent(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
