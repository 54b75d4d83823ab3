// Stand-in for the Kuaishou (Kwai) open SDK's KwaiAuthAPI (com.kwai.auth), which Maven Central does not serve.
// Nothing is set up: Kuaishou is never reachable here.
package com.kwai.auth;

import android.app.Application;

public class KwaiAuthAPI {
    public static void init(Application application) {
    }
}
