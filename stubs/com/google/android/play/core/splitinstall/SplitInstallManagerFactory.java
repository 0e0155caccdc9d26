// Stand-in for Play Feature Delivery (com.google.android.play:feature-delivery), which can't be had here: no module is ever installed.
package com.google.android.play.core.splitinstall;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class SplitInstallManagerFactory {
    private SplitInstallManagerFactory() {
    }

    /** A manager with no installed module that refuses every install: the split install API is not available. */
    public static SplitInstallManager create(Context context) {
        return new SplitInstallManager() {
            @Override
            public void registerListener(SplitInstallStateUpdatedListener listener) {
            }

            @Override
            public Set<String> getInstalledModules() {
                return Collections.emptySet();
            }

            @Override
            public Task<Integer> startInstall(SplitInstallRequest request) {
                return Tasks.forException(new SplitInstallException(SplitInstallErrorCode.API_NOT_AVAILABLE));
            }

            @Override
            public Task<List<SplitInstallSessionState>> getSessionStates() {
                return Tasks.forResult(Collections.<SplitInstallSessionState>emptyList());
            }

            @Override
            public boolean startConfirmationDialogForResult(SplitInstallSessionState state, Activity activity, int requestCode) {
                return false;
            }
        };
    }
}
