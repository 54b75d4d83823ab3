// Stand-in for the Kuaishou (Kwai) open SDK's OpenSdkConfig (com.kwai.opensdk.sdk.model.base), which Maven
// Central does not serve: how requests open Kuaishou. Nothing opens Kuaishou here, so the settings are not kept.
package com.kwai.opensdk.sdk.model.base;

public class OpenSdkConfig {
    public static class Builder {
        public Builder setGoToMargetAppNotInstall(boolean value) {
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean value) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean value) {
            return this;
        }

        public Builder setSetClearTaskFlag(boolean value) {
            return this;
        }

        public Builder setShowDefaultLoading(boolean value) {
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig();
        }
    }
}
