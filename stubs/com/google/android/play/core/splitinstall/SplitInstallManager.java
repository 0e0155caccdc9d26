// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery), which can't be had here: no module is ever installed.
package com.google.android.play.core.splitinstall;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.List;
import java.util.Set;

public interface SplitInstallManager {
    void registerListener(SplitInstallStateUpdatedListener listener);

    Set<String> getInstalledModules();

    Task<Integer> startInstall(SplitInstallRequest request);

    Task<List<SplitInstallSessionState>> getSessionStates();

    boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode);
}
