/*
 * Matches work specs that require a metered network and judges a constraints.NetworkState,
 * returning true when that need is not satisfied.
 */
package app.work.constraints;

import android.os.Build;

import androidx.work.Logger;
import androidx.work.NetworkType;

import model.WorkSpec;

import trackers.DelAccountWorker;

public final class NetworkMeteredController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkMeteredCtrlr");
    }

    public NetworkMeteredController(DelAccountWorker tracker) {
        super(tracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.METERED;
    }

    @Override
    public final boolean isStateMet(Object value) {
        constraints.NetworkState state = (constraints.NetworkState) value;
        boolean z = true;
        // Below API 26 only connectivity counts, and the metered flag is ignored.
        if (Build.VERSION.SDK_INT < 26) {
            Logger.get().j();
            return !state.connected;
        }
        // Returns false only when connected and metered; a connected, unmetered network returns
        // true and is reported as unmet.
        if (!state.connected || !state.metered) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
