/*
 * Serves five constraints from one class, chosen by kind. The constructor picks the matching
 * shared tracker, hasConstraint picks the matching WorkSpec field, and isStateMet returns true
 * when the tracker's value fails the constraint. Boolean trackers are inverted; network states go
 * through checkNetworkState.
 */
package app.work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.work.NetworkType;

import model.WorkSpec;

import taskexecutor.TaskExecutor;

import trackers.BatteryChargingTracker;
import trackers.BatteryNotLowTracker;
import trackers.NetworkStateTracker;
import trackers.StorageNotLowTracker;
import trackers.UploadRequest;

// kind: 0 charging, 1 battery not low, 2 network connected, 3 network unmetered, 4 storage not low
public final class SwitchConstraintController extends ConstraintController {
    /**
     * Picks the tracker, the WorkSpec field and the state test; see the mapping comment above the
     * class.
     */
    public final int kind;

    public SwitchConstraintController(Context context, TaskExecutor taskExecutor, int kind) {
        // Kind 1 uses the battery-not-low tracker, kinds 2 and 3 share the network tracker, kind 4
        // uses the storage tracker, and any other value gets the charging tracker.
        super(kind != 1 ? (kind != 2 ? (kind != 3 ? (kind != 4 ? (BatteryChargingTracker) UploadRequest.getInstance(context, taskExecutor).batteryChargingTracker : (StorageNotLowTracker) UploadRequest.getInstance(context, taskExecutor).storageNotLowTracker) : (NetworkStateTracker) UploadRequest.getInstance(context, taskExecutor).networkStateTracker) : (NetworkStateTracker) UploadRequest.getInstance(context, taskExecutor).networkStateTracker) : (BatteryNotLowTracker) UploadRequest.getInstance(context, taskExecutor).batteryNotLowTracker);
        this.kind = kind;
    }

    @Override
    public final boolean hasConstraint(WorkSpec workSpec) {
        switch (kind) {
            case 0:
                return workSpec.constraints.requiresCharging;

            case 1:
                return workSpec.constraints.requiresBatteryNotLow;

            case 2:
                return workSpec.constraints.requiredNetworkType == NetworkType.CONNECTED;

            case 3:
                // From API 30, a temporarily unmetered requirement is handled by the unmetered
                // controller as well.
                return workSpec.constraints.requiredNetworkType == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= 30 && workSpec.constraints.requiredNetworkType == NetworkType.TEMPORARILY_UNMETERED;

            default:
                return workSpec.constraints.requiresStorageNotLow;
        }
    }

    @Override
    public final boolean isStateMet(Object value) {
        // For the Boolean kinds, a true tracker value such as charging gives false, meaning the
        // constraint is met.
        switch (kind) {
            case 0:
                return invert((Boolean) value);
            case 1:
                return invert((Boolean) value);
            case 2:
                return checkNetworkState((constraints.NetworkState) value);
            case 3:
                return checkNetworkState((constraints.NetworkState) value);
            default:
                return invert((Boolean) value);
        }
    }

    public final boolean invert(Boolean b) {
        switch (kind) {
            case 0:
                return !b;
            case 1:
                return !b;
            default:
                return !b;
        }
    }

    public final boolean checkNetworkState(constraints.NetworkState state) {
        switch (kind) {
            case 2:
                // Kind 2 on API 26 or later needs a validated connection as well as a connected
                // one; earlier versions check connectivity only.
                if (Build.VERSION.SDK_INT >= 26) {
                    return state.connected && state.validated ? false : true;
                }
                return !state.connected;
            default:
                // Kind 3 needs a connected, unmetered network; a connected but metered one returns
                // true and is reported as unmet.
                return state.connected && !state.metered ? false : true;
        }
    }
}
