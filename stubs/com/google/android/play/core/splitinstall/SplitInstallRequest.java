// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery), which can't be had here: no module is ever installed.
package com.google.android.play.core.splitinstall;

import java.util.ArrayList;
import java.util.List;

public final class SplitInstallRequest {
    private final List<String> moduleNames;

    private SplitInstallRequest(List<String> moduleNames) {
        this.moduleNames = moduleNames;
    }

    public List<String> getModuleNames() {
        return moduleNames;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private final List<String> moduleNames = new ArrayList<>();

        public Builder addModule(String moduleName) {
            moduleNames.add(moduleName);
            return this;
        }

        public SplitInstallRequest build() {
            return new SplitInstallRequest(moduleNames);
        }
    }
}
