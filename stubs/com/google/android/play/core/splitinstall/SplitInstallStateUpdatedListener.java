// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery), which can't be had here: no module is ever installed.
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
