// Stand-in for the Kuaishou (Kwai) open SDK's IKwaiAPIEventListener (com.kwai.opensdk.sdk.openapi), which Maven
// Central does not serve: receives the answers to requests.
package com.kwai.opensdk.sdk.openapi;

import androidx.annotation.NonNull;

import com.kwai.opensdk.sdk.model.base.BaseResp;

public interface IKwaiAPIEventListener {
    void onRespResult(@NonNull BaseResp resp);
}
