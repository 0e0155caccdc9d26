/*
 * Matches work specs that require a non-roaming network and returns true when a
 * constraints.NetworkState does not satisfy that need.
 */
package app.work.constraints;

import androidx.work.Logger;
import androidx.work.NetworkType;

import model.WorkSpec;

import trackers.DelAccountWorker;

public final class NetworkNotRoamingController extends ConstraintController {
    static {
        Logger.tagWithPrefix("NetworkNotRoamingCtrlr");
    }

    public NetworkNotRoamingController(DelAccountWorker tracker) {
        super(tracker);
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        return workSpec.constraints.requiredNetworkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isStateMet(Object value) {
        constraints.NetworkState state = (constraints.NetworkState) value;
        boolean z = true;
        // Returns false only when connected and not roaming; for example, connected but roaming
        // returns true, which ConstraintController reports as unmet.
        if (!state.connected || !state.notRoaming) {
            z = true;
        } else {
            z = false;
        }
        return z;
    }
}
