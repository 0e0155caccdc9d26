/*
 * Wraps one untyped delegate whose real type is chosen by the constructor, and each method casts
 * it to the type that method needs. The (Int) constructor makes a list or one of two map types,
 * and the (Context, Int) constructor keeps either a preferences file or the application context.
 * The (Any?) constructor stores whatever it is given, such as a WebViewDelegate, CrashController
 * or DependencyModule. A method called on an instance built for another type throws
 * ClassCastException. The synchronized map and preferences methods share the instance lock, and
 * the companion keeps a lazily built type-0 singleton.
 */
package app.sdk.bridge

import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.h1_2
import androidx.appcompat.widget.p_2
import androidx.emoji2.text.l_2
import androidx.emoji2.text.n_2
import androidx.viewpager2.widget.ViewPager2
import app.fensatix.FensaTix
import attribution.AttributionLookup
import cache.StatusBarCache
import com.applovin.impl.adview.v_2
import com.facebook.appevents.b_2
import com.facebook.appevents.e_2
import com.facebook.appevents.t_2
import com.facebook.appevents.u_2
import com.facebook.internal.l1_2
import com.facebook.z_2
import com.google.android.gms.tasks.Task
import com.syronix.common.WebViewDelegate
import compat.ContextDirs
import crash.CrashController
import crash.TaskAwaiter
import crash.UncaughtExceptionTask
import di.Dependency
import helpers.PushNotificationHelper
import holder.ValueHolder
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import listeners.Listener
import listeners.ListenerSource
import listeners.UpdateSimpleContinuation
import modules.DependencyModule
import org.json.JSONException
import org.json.JSONObject
import runtime.FileHashUtils
import settings.SettingsSource
import supply.ValueSupplier
import viewaction.ViewAction

open class ServiceAdapter : h1_2, p_2, l_2, ViewAction, ValueSupplier, ValueHolder, UpdateSimpleContinuation {
    /**
     * Nothing checks this object's type, so the cast inside each method is the only contract.
     */
    @JvmField
    val delegate: Any?

    constructor(delegate: Any?) {
        this.delegate = delegate
    }

    @Synchronized
    fun getStateKeys(): MutableSet<*> {
        // Returns the live key view of the HashMap delegate, so removing through it changes the
        // map, and iterating it later is outside this lock.
        return (delegate as HashMap<*, *>).keys
    }

    constructor(type: Int) {
        // Example: type 5 gives an ArrayList, type 8 a HashMap, and any other value, such as the
        // singleton's 0, a ConcurrentHashMap.
        if (type != 5) {
            if (type != 8) {
                CopyOnWriteArraySet<Any>()
                this.delegate = ConcurrentHashMap<Any, Any>()
            } else {
                this.delegate = HashMap<Any, Any>()
            }
        } else {
            this.delegate = ArrayList<Any>()
        }
    }

    constructor(context: Context, type: Int) {
        if (type != 11) {
            // Every type except 11 keeps the application context rather than the context passed
            // in.
            this.delegate = context.applicationContext
        } else {
            this.delegate = context.getSharedPreferences("com.google.android.gms.appid", 0)
            val noBackupFilesDir = ContextDirs.getNoBackupFilesDir(context)
            val file = File(noBackupFilesDir, "com.google.android.gms.appid-no-backup")
            // Runs only while the marker is missing; on a fresh install the preferences are empty,
            // so the clear is skipped.
            if (!file.exists()) {
                try {
                    // A freshly created marker file means the stored preferences came from a restore
                    if (file.createNewFile() && !isEmpty2()) {
                        clearPreferences()
                    }
                } catch (e: IOException) {
                    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                        e.message
                    }
                }
            }
        }
    }

    /**
     * Needs a ConcurrentHashMap delegate, and a key that is not a String fails the cast uncaught.
     * A JSONException from put ends the loop, and the entries copied so far are returned.
     */
    fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        try {
            for ((key, value) in (delegate as ConcurrentHashMap<*, *>)) {
                jsonObject.put(key as String?, value)
            }
        } catch (e: JSONException) {
        }
        return jsonObject
    }

    /**
     * Returns without merging when the argument is null, when FensaTix reports it crashed, or when
     * reading its n entries throws; that failure is reported to FensaTix first.
     */
    @Synchronized
    fun processEvents(eventsToPersist: t_2?) {
        if (eventsToPersist == null) {
            return
        }
        val crashed = FensaTix.isCrashed(eventsToPersist)
        var entries: Set<*>? = null
        if (!crashed) {
            try {
                entries = eventsToPersist.n.entries
            } catch (e: Throwable) {
                FensaTix.reportCrash(eventsToPersist, e)
            }
        }
        // Each key is resolved through getOrCreateAccumulator, and keys that yield no value are
        // skipped. This nested call takes the same instance lock, which Kotlin's reentrant
        // monitors allow.
        for ((accessTokenAppIdPair, appEvents) in (entries ?: return) as Set<Map.Entry<*, *>>) {
            val accumulatorFor = getOrCreateAccumulator(accessTokenAppIdPair as b_2?)
                ?: continue
            for (appEvent in appEvents as List<*>) {
                accumulatorFor.a(appEvent as e_2?)
            }
        }
    }

    @Synchronized
    fun isEmpty2(): Boolean {
        return (delegate as SharedPreferences).all.isEmpty()
    }


    @Synchronized
    fun clearPreferences() {
        (delegate as SharedPreferences).edit().clear().commit()
    }


    @Synchronized
    fun getAccumulatorFor(accessTokenAppIdPair: b_2): u_2? {
        // Looks up only, so an absent key gives null and nothing is created.
        return (delegate as HashMap<b_2?, u_2?>)[accessTokenAppIdPair]
    }

    override fun create(source: ListenerSource?): Listener? {
        // Ignores source and returns the delegate itself as the Listener.
        return delegate as Listener?
    }

    /**
     * Returns the stored value for the key, or builds one from the identifiers AttributionLookup
     * finds for the context. If no identifiers are found, it returns null and stores nothing.
     */
    @Synchronized
    fun getOrCreateAccumulator(accessTokenAppIdPair: b_2?): u_2? {
        var state = (delegate as HashMap<b_2?, u_2?>)[accessTokenAppIdPair]
        if (state == null) {
            val context: Context = z_2.a()
            val identifiers = AttributionLookup.getIdentifiers(context)
            if (identifiers != null) {
                state = u_2(identifiers, com.facebook.appevents.l_2.b.m(context))
            }
        }

        if (state == null) {
            return null
        }

        (delegate as HashMap<b_2?, u_2?>)[accessTokenAppIdPair] = state
        return state
    }

    /**
     * Each value is locked while it is read. One that FensaTix has marked, or whose read
     * throws, counts as zero instead of failing the total.
     */
    @Synchronized
    fun getEventCount(): Int {
        var count = 0
        val iterator: Iterator<*> = (delegate as HashMap<*, *>).values.iterator()
        while (iterator.hasNext()) {
            val value = iterator.next() as u_2
            count += synchronized(value) {
                if (FensaTix.isCrashed(value)) {
                    0
                } else {
                    try {
                        // Example: three values holding 3, 4 and 2 items, where FensaTix marks the
                        // second, give a total of 5.
                        value.c.size
                    } catch (e: Throwable) {
                        FensaTix.reportCrash(value, e)
                        0
                    }
                }
            }
        }
        return count
    }

    override fun get(): Any? {
        // The dependency goes through StatusBarCache.checkValue before it is returned, so anything
        // thrown there reaches the caller.
        val dependency: Dependency? = (delegate as DependencyModule).dependency
        StatusBarCache.checkValue(dependency)
        return dependency
    }

    /**
     * Each of the three view callbacks forwards its arguments to the WebViewDelegate delegate and
     * ignores view.
     */
    override fun a(
        left: Int,
        top: Int,
        oldLeft: Int,
        oldTop: Int,
        view: View?
    ) {
        (delegate as WebViewDelegate).onSuperScrollChanged(left, top, oldLeft, oldTop)
    }

    override fun b(
        left: Int,
        top: Int,
        oldLeft: Boolean,
        oldTop: Boolean,
        view: View?
    ) {
        (delegate as WebViewDelegate).onSuperOverScrolled(left, top, oldLeft, oldTop)
    }

    override fun c(ev: MotionEvent?, view: View?): Boolean {
        return (delegate as WebViewDelegate).onSuperTouchEvent(ev)
    }

    companion object {
        @JvmField
        @Volatile
        var instance: ServiceAdapter? = null

        /**
         * The unlocked check skips locking once instance is set. The check inside the lock stops
         * two threads that both saw null from each creating one. Type 0 gives a ConcurrentHashMap,
         * which toJson expects.
         */
        @JvmStatic
        fun getInstance(): ServiceAdapter {
            if (instance == null) {
                synchronized(ServiceAdapter::class.java) {
                    if (instance == null) {
                        instance = ServiceAdapter(0)
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun deleteDataFile(dataPath: String?, filename: String?) {
            // A null or empty dataPath returns without touching any file.
            if (TextUtils.isEmpty(dataPath)) {
                return
            }
            val dataFile = File(
                v_2.q(
                    FileHashUtils.getDirectory(
                        dataPath
                    ), File.separator, filename, ".dat"
                )
            )
            // The Boolean result of delete is ignored, so a failed delete goes unnoticed.
            if (dataFile.exists()) {
                dataFile.delete()
            }
        }

        @JvmStatic
        fun addAssetPathToManager(assetManager: AssetManager, file: File): Int {
            // Calls AssetManager.addAssetPath by reflection with the file's path; a null result
            // throws at the Int cast.
            return PushNotificationHelper.invokeMethod(
                assetManager,
                "addAssetPath",
                Int::class.javaObjectType,
                String::class.java,
                file.path
            ) as Int
        }
    }

    override fun d(context: l1_2?) {
        // Zero core threads, at most one thread and an unbounded deque mean queued work runs one
        // task at a time. With core timeout allowed, that thread ends after 15 idle seconds.
        val threadPoolExecutor = ThreadPoolExecutor(
            0,
            1,
            15L,
            TimeUnit.SECONDS,
            LinkedBlockingDeque<Runnable>(),
            androidx.emoji2.text.a_2("EmojiCompatInitializer")
        )
        threadPoolExecutor.allowCoreThreadTimeOut(true)
        // The task gets this adapter, the context and the executor itself.
        threadPoolExecutor.execute(n_2(0, this, context, threadPoolExecutor))
    }

    override fun j(widget: View?): Boolean {
        val pager = widget as ViewPager2
        val provider = delegate as androidx.viewpager2.widget.l_2
        // Example: on page 2 the index passed on is 3. It reaches target.c only when target.K is
        // true, and true is returned either way.
        val nextItem = pager.currentItem + 1
        val target = provider.f
        if (target.K) {
            target.c(nextItem, true)
        }
        return true
    }

    /**
     * Holding the controller's lock makes concurrent crashes queue up one at a time. The work runs
     * on backgroundWorker while this thread blocks in TaskAwaiter.await. A timeout or other
     * exception is only logged, never rethrown, and thread must be non-null.
     */
    fun handleUncaughtException(
        settings: SettingsSource?,
        thread: Thread?,
        th: Throwable?
    ) {
        val controller: CrashController = delegate as CrashController
        synchronized(controller) {
            Objects.toString(th)
            thread!!.name
            Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)
            // The time is taken here, before submission, so it marks when handling began rather
            // than when the worker ran.
            val currentTimeMillis = System.currentTimeMillis()
            val callable = UncaughtExceptionTask(controller, currentTimeMillis, th, thread, settings)
            val worker = controller.backgroundWorker
            val task: Task<*> = worker.submitTask(callable)
            try {
                TaskAwaiter.await(task)
            } catch (timeout: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (e: java.lang.Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }
}
