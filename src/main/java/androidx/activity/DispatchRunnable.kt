package androidx.activity

import android.app.Application
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.t_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import appstate.AppStateTracker
import com.appsflyer.internal.AFg1jSDK
import com.facebook.appevents.h_2
import com.facebook.appevents.p_2
import com.google.firebase.messaging.r_2
import com.google.firebase.perf.v1.AndroidApplicationInfo
import com.google.firebase.perf.v1.ApplicationInfo
import com.gardera.quizai.ui.MainActivity
import com.gardera.quizai.utils.NetworkObserver
import com.tencent.mars.xlog.Log
import coroutines.Launcher
import executors.SequentialExecutor
import fileio.FileMapper
import indexing.EventScheduler
import jobs.TargetRunnable
import metadata.MetadataReader
import perf.EventRateLimiter
import perf.PerfEvent
import perf.PerfLogger
import perf.PerfMonitor
import perfconfig.LogSourceFlag
import perfconfig.PerfSettings
import perfflags.PerfBuildFlags
import perfutil.Rate
import runners.PairRunnable
import app.fensatix.FensaTix
import scopes.ViewModelScopes
import tasks.TaskHost
import tracing.TraceSection
import typeface.TypefaceFactory
import updates.Updater
import startup.MainViewModel
import viewmodel.RefreshJob
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

/**
 * kind selects both the action and the type target is cast to. A mismatched pair fails with
 * ClassCastException, and any kind outside 0 to 13 treats target as a NetworkObserver.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> (target as q_2).b()
            2 -> (target as Toolbar).o()
            3 -> loadEmojiFonts()
            4 -> {
                val owner = target as ProcessLifecycleOwner
                if (owner.u == 0) {
                    owner.v = true
                    owner.y.e(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs v to be true, which the branch above sets along with ON_PAUSE, so
                // both events can go out in one run when u and n are zero.
                if (owner.n == 0 && owner.v) {
                    owner.y.e(Lifecycle.Event.ON_STOP)
                    owner.w = true
                }
            }
            5 -> AFg1jSDK.a(target as AFg1jSDK)
            6 -> {
                val reason = target as p_2
                // Skipped once FensaTix has recorded a crash for h_2; a throw is reported
                // instead of escaping the runnable.
                if (!FensaTix.isCrashed(h_2::class.java)) {
                    try {
                        h_2.d(reason)
                    } catch (th: Throwable) {
                        FensaTix.reportCrash(h_2::class.java, th)
                    }
                }
            }
            7 -> {
                val scheduler = target as EventScheduler
                // Same guard as kind 6, keyed on EventScheduler.
                if (!FensaTix.isCrashed(EventScheduler::class.java)) {
                    try {
                        scheduler.refresh()
                    } catch (th: Throwable) {
                        FensaTix.reportCrash(EventScheduler::class.java, th)
                    }
                }
            }
            8 -> {
                val host = target as TaskHost
                // The work is re-posted as a TargetRunnable of kind 11; host.executor must be a
                // SequentialExecutor or the cast fails.
                val task = TargetRunnable(host, 11)
                (host.executor as SequentialExecutor).execute(task)
            }
            9 -> (target as Updater).update(false)
            10 -> {
                val monitor = target as PerfMonitor
                val firebaseApp = monitor.firebaseApp
                firebaseApp.ensureActive()
                monitor.context = firebaseApp.appContext
                monitor.packageName = monitor.context.packageName
                monitor.settings = PerfSettings.getInstance()
                monitor.rateLimiter = EventRateLimiter(monitor.context, Rate(100L, 1L, TimeUnit.MINUTES))
                monitor.appStateTracker = AppStateTracker.getInstance()
                val transportProvider = monitor.transportProvider
                val settings = monitor.settings
                val logSourceFlag = synchronized(LogSourceFlag::class.java) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = LogSourceFlag()
                    }
                    LogSourceFlag.instance
                }
                val logSource: String
                // Log source precedence: the build flag forces FIREPERF. Otherwise a remote id (-1
                // when unset) that maps to a name wins and is also stored in the device cache.
                // After that comes the cached name, then FIREPERF.
                if (PerfBuildFlags.enforceDefaultLogSource) {
                    logSource = "FIREPERF"
                } else {
                    val logSourceId = settings.remoteConfig
                        .getRemoteConfigValueOrDefault("fpr_log_source", -1L)
                        .toLong()
                    val mappedName =
                        if (LogSourceFlag.sourceNames.containsKey(logSourceId)) LogSourceFlag.nameFor(logSourceId) else null
                    if (mappedName != null) {
                        settings.deviceCache.setValue("com.google.firebase.perf.LogSourceName", mappedName)
                        logSource = mappedName
                    } else {
                        // Fall back to the cached name, then to the default source
                        val cached = settings.cachedValueFor(logSourceFlag)
                        logSource = if (cached.isAvailable()) cached.get() as String else "FIREPERF"
                    }
                }
                monitor.logger = PerfLogger(transportProvider, logSource)
                val tracker = monitor.appStateTracker
                // The tracker holds only a weak reference to PerfMonitor.instance, so subscribing
                // does not keep it reachable; the add is made under the list's own lock.
                val reference = WeakReference(PerfMonitor.instance)
                synchronized(tracker.subscribers) {
                    tracker.subscribers.add(reference)
                }
                val appInfoBuilder = ApplicationInfo.newBuilder()
                monitor.appInfoBuilder = appInfoBuilder
                val app = monitor.firebaseApp
                app.ensureActive()
                appInfoBuilder.setAppId(app.options.appId)
                val androidInfoBuilder = AndroidApplicationInfo.newBuilder()
                androidInfoBuilder.setPackageName(monitor.packageName)
                androidInfoBuilder.setSdkVersion()
                val context = monitor.context
                // Stays empty when the package is not found or its versionName is null.
                var versionName = ""
                try {
                    val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    if (name != null) {
                        versionName = name
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // The version name stays empty
                }
                androidInfoBuilder.setVersionName(versionName)
                appInfoBuilder.setAndroidInfo(androidInfoBuilder)
                // Set before the queued events are drained. The loop exits only once pendingEvents
                // is empty, and a null poll just loops again.
                monitor.initialized.set(true)
                // Hand the events queued before initialization to the executor
                while (true) {
                    val pending = monitor.pendingEvents
                    if (pending.isEmpty()) {
                        return
                    }
                    val event = pending.poll() as PerfEvent?
                    if (event != null) {
                        monitor.executor.execute(PairRunnable(9, monitor, event))
                    }
                }
            }
            11 -> {
                val application = target as Application
                (application.getSystemService("notification") as NotificationManager).cancelAll()
            }
            12 -> {
                val activity = target as MainActivity
                Log.i("MainActivity", " network request timeout=====")
                activity.handleRequestTimeout()
            }
            13 -> {
                val viewModel = target as MainViewModel
                Launcher.launchDefault(ViewModelScopes.scopeOf(viewModel), null, 0, RefreshJob(viewModel, null), 3)
            }
            else -> (target as NetworkObserver).refreshState()
        }
    }

    private fun loadEmojiFonts() {
        val loader = target as t_2
        // Nothing is loaded once A is null.
        synchronized(loader.w) {
            if (loader.A == null) {
                return
            }
        }
        try {
            val font = loader.c()
            val resultCode = font.resultCode
            if (resultCode == 2) {
                synchronized(loader.w) {}
            }
            // Any non-zero result, 2 included, is thrown and ends in the catch below, which
            // reports it through L.
            if (resultCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
            }
            val metadataRepo: r_2 = try {
                // Each begin is closed in a finally, so the nested trace sections stay balanced
                // even when building throws.
                TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val context = loader.n
                val typeface = TypefaceFactory.impl.createFromFonts(context, arrayOf(font), 0)
                val buffer = FileMapper.mapUri(loader.n, font.uri)
                // A null buffer or typeface becomes a throw, so it takes the same failure path as
                // a bad result code.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }
                try {
                    TraceSection.begin("EmojiCompat.MetadataRepo.create")
                    r_2(typeface, MetadataReader.read(buffer))
                } finally {
                    TraceSection.end()
                }
            } finally {
                TraceSection.end()
            }
            // A is read again under w rather than reused from the first check, and no callback
            // runs if it is null now.
            synchronized(loader.w) {
                val callback = loader.A
                if (callback != null) {
                    callback.M(metadataRepo)
                }
            }
            // a() runs after either outcome: here on success and in the catch on failure.
            loader.a()
        } catch (th: Throwable) {
            synchronized(loader.w) {
                val callback = loader.A
                if (callback != null) {
                    callback.L(th)
                }
            }
            loader.a()
        }
    }
}
