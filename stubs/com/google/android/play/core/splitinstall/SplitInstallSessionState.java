// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery), which can't be had here: no module is ever installed.
package com.google.android.play.core.splitinstall;

import java.util.List;

public abstract class SplitInstallSessionState {
    public abstract int sessionId();

    public abstract int status();

    public abstract long bytesDownloaded();

    public abstract long totalBytesToDownload();

    public abstract List<String> moduleNames();

    public abstract List<String> languages();
}
