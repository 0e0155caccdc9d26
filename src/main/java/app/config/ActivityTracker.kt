/*
 * Keeps weak references to the app's main activity and to the activity now in the foreground, so
 * other code can reach an Activity without keeping it alive. The references are only filled once
 * this object is registered as the Application's activity lifecycle callbacks. Creation records
 * the main activity, resume records the foreground one, and pause clears it. getCurrentActivity
 * prefers the resumed activity and falls back to the main one. Lifecycle phases are also reported
 * to ActivityAgent.onTrace.
 */
package app.config

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
object ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so that threads other than the main thread calling the getters see the latest
     * reference written by the callbacks.
     */
    @JvmField
    @Volatile
    var resumedActivity: WeakReference<Activity?> = WeakReference<Activity?>(null)

    @JvmField
    @Volatile
    var mainActivity: WeakReference<Activity?> = WeakReference<Activity?>(null)

    @JvmStatic
    fun getMainActivity(): Activity? {
        return mainActivity.get()
    }

    @JvmStatic
    fun getResumedActivity(): Activity? {
        return resumedActivity.get()
    }

    @JvmStatic
    fun getCurrentActivity(): Activity? {
        // Between a pause and the next resume this returns the main activity, or null if it has
        // been collected or never created.
        return getResumedActivity() ?: getMainActivity()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityAgent.onTrace(activity.localClassName, "onCreate", true)
        // Matches by substring of the full class name, so any class whose name contains
        // "MainActivity", such as "MainActivityHelper", also replaces the reference.
        if (activity::class.java.name.contains("MainActivity")) {
            mainActivity = WeakReference<Activity?>(activity)
        }
        ActivityAgent.onTrace(activity.localClassName, "onCreate", false)
    }

    override fun onActivityStarted(activity: Activity) {
        ActivityAgent.onTrace(activity.localClassName, "onStart", true)
        ActivityAgent.onTrace(activity.localClassName, "onStart", false)
    }

    override fun onActivityResumed(activity: Activity) {
        ActivityAgent.onTrace(activity.localClassName, "onResume", true)
        resumedActivity = WeakReference<Activity?>(activity)
        ActivityAgent.onTrace(activity.localClassName, "onResume", false)
        // The onWindowFocusChanged phase is sent here only with true, after the onResume pair has
        // closed.
        ActivityAgent.onTrace(activity.localClassName, "onWindowFocusChanged", true)
    }

    override fun onActivityPaused(activity: Activity) {
        // Clears the referent rather than replacing the reference, so getResumedActivity returns
        // null until the next activity resumes.
        resumedActivity.clear()
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

}
