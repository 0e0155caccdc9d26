/*
 * Relays activity lifecycle events to registered listeners and tracks whether the app is in the
 * foreground by counting started activities. Created, started, resumed and paused events go to
 * every listener. Foreground and background events fire only when the count moves between zero and
 * one. Each dispatch loops over a copy taken under the list's lock, so adding a listener during a
 * dispatch does not disturb the loop in progress. A stop caused by a configuration change is not
 * counted, and its matching restart is skipped, so rotation never toggles foreground.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import m6.BindingUtils;
import t6.ChatFlowCoroutine;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

	public ActivityLifecycleTracker() {
		Application application = BindingUtils.application;
		application.unregisterActivityLifecycleCallbacks(this);
		application.registerActivityLifecycleCallbacks(this);
	}

	public final void addListener(ChatFlowCoroutine initiateWith) {
		synchronized (listeners) {
			listeners.add(initiateWith);
		}
	}

	public final Object[] snapshotListeners() {
		Object[] listenersArray;
		synchronized (listeners) {
			listenersArray = listeners.size() > 0 ? listeners.toArray() : null;
		}
		// An empty list gives a zero-length array instead of null, so callers can loop without a
		// null check.
		return listenersArray != null ? listenersArray : new Object[0];
	}

	public final boolean isForeground() {
		return foreground;
	}

	@Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		for (Object o : snapshotListeners()) {
			((ChatFlowCoroutine) o).onActivityCreated();
		}
	}

	@Override public final void onActivityDestroyed(Activity activity) { }

	@Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

	@Override public final void onActivityPaused(Activity activity) {
		for (Object o : snapshotListeners()) {
			((ChatFlowCoroutine) o).onActivityPaused();
		}
	}

	@Override public final void onActivityResumed(Activity activity) {
		// A weak reference keeps the tracker from holding a destroyed activity in memory.
		resumedActivity = new WeakReference<>(activity);
		for (Object o : snapshotListeners()) {
			((ChatFlowCoroutine) o).onActivityResumed();
		}
	}

	@Override public final void onActivityStarted(Activity activity) {
		for (Object o : snapshotListeners()) {
			((ChatFlowCoroutine) o).onActivityStarted();
		}

		// A restart caused by a configuration change was never counted as stopped
		if (configChanging) {
			configChanging = false;
			return;
		}

		// For example, the first start takes the count from 0 to 1 and fires the foreground event,
		// while a second activity starting takes it to 2 with no event.
		if (++startedCount == 1) {
			foreground = true;
			for (Object o : snapshotListeners()) {
				((ChatFlowCoroutine) o).onAppForeground();
			}
		}
	}

	@Override public final void onActivityStopped(Activity activity) {
		if (activity.isChangingConfigurations()) {
			configChanging = true;
			return;
		}

		// For example, if A stops while B is started, the count goes from 2 to 1 with no event,
		// and only the last stop fires the background event.
		if (--startedCount == 0) {
			foreground = false;
			for (Object o : snapshotListeners()) {
				((ChatFlowCoroutine) o).onAppBackground();
			}
		}
	}

	public int startedCount;
	public boolean configChanging;
	public final ArrayList listeners = new ArrayList<>();
	/**
	 * Volatile, so isForeground called from other threads sees the latest value.
	 */
	public volatile boolean foreground;
	public WeakReference resumedActivity;
}
