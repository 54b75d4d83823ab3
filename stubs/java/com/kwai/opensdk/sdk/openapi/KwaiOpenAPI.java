// Stand-in for the Kuaishou (Kwai) open SDK's KwaiOpenAPI (com.kwai.opensdk.sdk.openapi), which Maven Central
// does not serve. Kuaishou is never reachable here: sendReq sends nothing, answers false and tells each listener
// that the request failed because the Kuaishou app is not installed.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    /** Error code of the answer: the Kuaishou app is not installed. */
    public static final int ERROR_APP_NOT_INSTALLED = -1005;

    private final String mSessionId = UUID.randomUUID().toString();
    private final List<IKwaiAPIEventListener> mListeners = new ArrayList<>();

    public KwaiOpenAPI(Context context) {
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        mListeners.add(listener);
    }

    @Override
    public String getOpenAPISessionId() {
        return mSessionId;
    }

    @Override
    public boolean sendReq(BaseReq req, Activity activity) {
        BaseResp resp = new BaseResp();
        resp.errorCode = ERROR_APP_NOT_INSTALLED;
        resp.errorMsg = "Kuaishou app not installed";
        resp.transaction = req.transaction;
        for (IKwaiAPIEventListener listener : new ArrayList<>(mListeners)) {
            listener.onRespResult(resp);
        }
        return false;
    }
}
