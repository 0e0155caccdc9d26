/*
 * Tracks which work specs carry one constraint and keeps this controller registered with a shared
 * tracker while any do. It reports the tracker's state to a listener as met or unmet ID sets.
 * updateWorkSpecs rebuilds the ID list, then either unregisters or joins the tracker's listener
 * set under the tracker's lock; the first listener to join seeds the tracker's state and starts
 * tracking. dispatchState does the reporting, and subclasses supply hasConstraint and isStateMet.
 */
package app.work.constraints;

import androidx.work.Logger;

import java.util.ArrayList;
import java.util.Collection;

import model.WorkSpec;

import trackers.DelAccountWorker;

public abstract class ConstraintController {

    /**
     * IDs whose spec passed hasConstraint in the latest updateWorkSpecs call; it is cleared and
     * refilled on every call.
     */
    public final ArrayList matchingWorkSpecIds = new ArrayList();
    public ChatFlowCoroutine listener;
    /**
     * State copied from the tracker on registration; it stays null until then, which dispatchState
     * reports as unmet.
     */
    public Object currentState;
    public final DelAccountWorker tracker;

    public abstract boolean hasConstraint(WorkSpec workSpec);

    public abstract boolean isStateMet(Object value);

    public ConstraintController(DelAccountWorker tracker) {
        this.tracker = tracker;
    }

    public final void updateWorkSpecs(Collection workSpecs) {
        matchingWorkSpecIds.clear();
        for (WorkSpec workSpec : (Collection<WorkSpec>)workSpecs) {
            if (hasConstraint(workSpec)) {
                matchingWorkSpecIds.add(workSpec.id);
            }
        }
        if (matchingWorkSpecIds.isEmpty()) {
            // With no matching specs there is nothing to report, so the tracker stops notifying
            // this controller.
            tracker.removeListener(this);
        } else {
            DelAccountWorker dependency = this.tracker;
            synchronized (dependency.lock) {
                // add returns false when this controller is already registered, so only a fresh
                // registration copies the state and dispatches.
                if (dependency.listeners.add(this)) {
                    // Only the first listener seeds the tracker's state and starts it, so tracking
                    // is started once for the whole set.
                    if (dependency.listeners.size() == 1) {
                        dependency.currentState = dependency.getInitialState();
                        Logger logger = Logger.get();
                        int tag = DelAccountWorker.TAG;
                        String.format("%s: initial state = %s", new Object[]{dependency.getClass().getSimpleName(), dependency.currentState});
                        logger.j();
                        dependency.startTracking();
                    }
                    currentState = dependency.currentState;
                    dispatchState(listener, currentState);
                }
            }
        }
        // This runs on every call, including right after a fresh registration has already
        // dispatched once.
        dispatchState(this.listener, this.currentState);
    }

    public final void dispatchState(ChatFlowCoroutine listener, Object state) {
        // Nothing is reported when no spec matches or no listener is set.
        if (!matchingWorkSpecIds.isEmpty()) {
            if (listener != null) {
                // A null state or a true isStateMet reports every matching ID as not met; a true
                // isStateMet therefore means the constraint is not satisfied.
                if (state == null || isStateMet(state)) {
                    ArrayList workSpecIds = matchingWorkSpecIds;
                    constraints.Constraints constraint = (constraints.Constraints) listener;
                    Object lock = constraint.lock;
                    synchronized (lock) {
                        constraints.ConstraintsCallback callback = constraint.callback;
                        if (callback != null) {
                            callback.onAllConstraintsNotMet(workSpecIds);
                        }
                    }
                    return;
                }
                ArrayList workSpecIds = matchingWorkSpecIds;
                constraints.Constraints constraint = (constraints.Constraints) listener;
                Object lock = constraint.lock;
                synchronized (lock) {
                    // Otherwise each ID is reported only if the listener finds all of its
                    // constraints met, since other controllers can still hold it back.
                    ArrayList metWorkSpecIds = new ArrayList();
                    for (String current : (ArrayList<String>) workSpecIds) {
                        if (constraint.areAllConstraintsMet(current)) {
                            Logger logger = Logger.get();
                            int tag = constraints.Constraints.TAG;
                            String.format("Constraints met for %s", new Object[]{current});
                            logger.j();
                            metWorkSpecIds.add(current);
                        }
                    }
                    constraints.ConstraintsCallback callback = constraint.callback;
                    if (callback != null) {
                        callback.onAllConstraintsMet(metWorkSpecIds);
                    }
                }
            }
        }
    }
}
