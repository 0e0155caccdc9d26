/*
 * Serves several unrelated roles through one untyped target field, whose type depends on the
 * constructor used. The roles are: a log-prefix string for formatted Android logging, a key-value
 * store for the open udid, a platform-specific store builder, an observer set, a settings file, a
 * lazily supplied clock for scheduler settings, a session for forwarding analytics events, a
 * context for writing crash reports, and a module that yields app info. Each method casts target
 * to the type it needs, so a method works only on an instance built for that role. setSession can
 * replace the target later, which is how an instance built with variant 8 receives its session.
 */
package app.crash2;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.m3_2;

import com.apm.insight.CrashType;
import com.apm.insight.Npth;
import com.applovin.impl.adview.v_2;
import com.google.firebase.messaging.r_2;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IllegalFormatException;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import compat.Store;
import compat.StoreBuilder;
import compat.StoreBuilderApi29;
import compat.StoreBuilderApi30;
import compat.StoreBuilderBase;

import org.json.JSONException;
import org.json.JSONObject;

import observers.Observer;

import files.CrashFiles;

import core.Controller;
import core.Core;
import core.IoUtils;
import core.LogTask;
import core.Session;

import tracking.CrashCallback;
import tracking.CrashRegistry;
import tracking.CrashReporter;

import appinfo.AppInfo;
import appinfo.ContextModule;

import inject.Factory;

import logger.EventReceiver;

import source.EventSource;

import udid.KeyValueStore;
import udid.UdidHandler;
import udid.UdidResolver;

import provider.ValueSource;

import app.config.FragmentUtils;
import app.apm.process.ApmUtils;
import app.support.NavigationHelper;
import event.Priority;

import diagnostics.CrashLog;

import errors.ThrowableUtils;

import report.CrashReport;

import holder.ValueHolder;

import lazy.LazyValue;

import time.TimeSource;

import scheduling.Flag;
import scheduling.PriorityConfig;
import scheduling.SchedulerConfig;

import values.StoreListener;

public final class CrashHelper implements UdidHandler, CrashReporter, ValueSource, Factory, EventReceiver, EventSource {

    /**
     * Holds whatever object the chosen constructor or a later setSession stored; it is public and
     * is only guarded where a method locks this.
     */
    public Object target;

    /**
     * The resulting prefix joins the process uid and pid with the tag, and the log methods place
     * it in front of every message they write.
     */
    public CrashHelper(String tag) {

        int uid = Process.myUid();
        int pid = Process.myPid();

        this.target = FragmentUtils.concatMixed("UID: [", uid, "]  PID: [", pid, "] ").concat(tag);
    }


    @Override
    public final boolean areEqual(Object o, Object o1) {
        return ApmUtils.isEqualOrBothEmpty((String) o, (String) o1);
    }

    @Override
    public final String resolve(Object o, Object o1, UdidResolver resolver) {
        // The resolver is wrapped in a fresh CrashHelper through the Object constructor, so choose
        // receives a handler whose target is the resolver itself; the chosen value is cast back to
        // a string.
        return (String) resolver.choose((String) o, (String) o1, new CrashHelper(resolver));
    }

    @Override
    public final boolean isValid(Object o) {
        return ApmUtils.isUuidLike((String) o);
    }

    @Override
    public final void setOpenUdid(Object o) {
        // Target must be the key-value store passed to the Object constructor; the value goes
        // under the key openudid, which getOpenUdid reads back.
        String str = (String) o;
        ((KeyValueStore) this.target).putString("openudid", str);
    }

    @Override
    public final Object getOpenUdid() {
        return ((KeyValueStore) this.target).getString("openudid");
    }

    // 8 keeps no target, 11 an ordered set, any other value a store builder for the running API level.
    public CrashHelper(int variant) {
        // With variant 8 the target stays null until setSession fills it, as SessionListener does
        // for its receiver.
        if (variant != 8) {
            if (variant != 11) {
                int sdk_int = Build.VERSION.SDK_INT;
                StoreBuilder builder = null;
                // API 30 and up gets StoreBuilderApi30, exactly 29 gets StoreBuilderApi29, and
                // anything lower gets the base builder; for example, SDK 28 yields
                // StoreBuilderBase.
                if (sdk_int >= 30) {
                    builder = new StoreBuilderApi30();
                } else {
                    builder = sdk_int >= 29 ? new StoreBuilderApi29() : new StoreBuilderBase();
                }
                this.target = builder;
                return;
            }
            this.target = new LinkedHashSet<>();
            return;
        }
    }

    public CrashHelper(Object source) {
        this.target = source;
    }

    @Override
    public final boolean isEnabled() {
        // Reports enabled unconditionally; no state is consulted.
        return true;
    }

    @Override
    public final void reportCrash(long ts, Thread thread, Throwable throwable, String type, String name, boolean custom) {
        // Locking this makes concurrent calls on one instance run one after another while they
        // create and prepare the crash directory.
        synchronized (this) {

            // Target must be a Context; the type argument names a subdirectory of the crash
            // folder, so crashes of one type share a folder.
            File dir = new File(CrashFiles.getCrashDir((Context) target), type);

            CrashRegistry registry = CrashRegistry.getInstance();
            String dirName = dir.getName();
            // The directory name is recorded in the registry's active map before the folder is
            // created and prepared.
            registry.activeDirs.put(dirName, new Object());
            dir.mkdirs();

            CrashFiles.prepare(dir);

            boolean isOOM = ThrowableUtils.isOutOfMemory(throwable);
            // The callback carries every input plus the directory and the OOM flag; the report
            // itself is built for the LAUNCH crash type whatever type was passed.
            CrashReport report = r_2.a().c(CrashType.LAUNCH, new CrashCallback(this, throwable, isOOM, ts, name, custom, thread, type, dir, 1));

            // This is the elapsed time since the crash timestamp. A crash 2500 ms earlier gives
            // the extra "2500" and the field "2", because integer division drops the remainder.
            long report_cost = System.currentTimeMillis() - ts;
            try {
                report.putField("crash_type", "normal");
                report.putExtra("crash_cost", String.valueOf(report_cost));
                report.putField("crash_cost", String.valueOf(report_cost / 1000));
            } catch (Throwable e) {
                com.apm.insight.b_2.a.getClass();
                NavigationHelper.reportInnerError("NPTH_CATCH", e);
            }
            Npth.isStopUpload();
        }
    }

    public final Store getStore() {
        // Target must be the StoreBuilder chosen by the int or Store constructor; addListener sets
        // the listener on that same builder.
        return ((StoreBuilder) this.target).build();
    }

    public final void addListener(StoreListener listener) {
        ((StoreBuilder) this.target).setListener(listener);
    }

    /**
     * Synchronized because the ordered set from variant 11 is not thread-safe on its own; removing
     * an observer that is absent changes nothing.
     */
    public final synchronized void removeListener(Observer observer) {
        ((Set) this.target).remove(observer);
    }

    @Override
    public final void setSession(Session session) {
        // Replaces whatever target was held, so afterwards onEvent, which casts to Session, is the
        // method that can use this instance.
        this.target = session;
        Log.isLoggable("FirebaseCrashlytics", Log.DEBUG);
    }

    /**
     * Makes the same API-level choice as the int constructor, but seeds each builder with the
     * given store.
     */
    public CrashHelper(Store store) {
        int sdk_int = Build.VERSION.SDK_INT;
        StoreBuilder builder = null;
        if (sdk_int >= 30) {
            builder = new StoreBuilderApi30(store);
        } else {
            builder = sdk_int >= 29 ? new StoreBuilderApi29(store) : new StoreBuilderBase(store);
        }
        this.target = builder;
    }

    public CrashHelper() {}

    /**
     * Target must be a File; the result is the file parsed as JSON, or null when the file is
     * absent or cannot be read or parsed.
     */
    public final JSONObject readCachedSettings() {
        try {
            int i = 3;
            Log.isLoggable("FirebaseCrashlytics", i);

            FileInputStream fileInputStream = null;
            try {
                try {
                    // A missing file is not treated as a failure: it returns null without the
                    // error log.
                    if (!((File) this.target).exists()) {
                        int j = 2;
                        Log.isLoggable("FirebaseCrashlytics", j);
                        return null;
                    }
                    fileInputStream = new FileInputStream((File) this.target);
                    String settings = IoUtils.readString(fileInputStream);
                    return new JSONObject(settings);
                } catch (Exception e) {
                    CrashLog.INSTANCE.error("Failed to fetch cached settings", e);
                }
            } finally {
                // Runs on every path, including the early return for a missing file, so an opened
                // stream is closed.
                IoUtils.closeQuietly(fileInputStream, "Error while closing settings cache file.");
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public final Object get() {
        TimeSource timeSource = (TimeSource) ((LazyValue) this.target).get();
        ValueHolder holder = new ValueHolder(11);
        Priority defaultPriority = Priority.DEFAULT;
        m3_2 configBuilder = new m3_2(9);

        Set set = Collections.emptySet();
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder.w = set;
        // DEFAULT uses 30000 ms (30 seconds) and 86400000 ms (one day), with no flags.
        configBuilder.u = 30000L;
        configBuilder.v = 86400000L;
        PriorityConfig config = configBuilder.g();

        Map map = (Map) holder.second;
        map.put(defaultPriority, config);

        Priority highestPriority = Priority.HIGHEST;
        m3_2 configBuilder2 = new m3_2(9);

        Set set2 = Collections.emptySet();
        if (set2 == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder2.w = set2;
        // HIGHEST uses 1000 ms (one second) and the same one-day value, also with no flags.
        configBuilder2.u = 1000L;
        configBuilder2.v = 86400000L;
        PriorityConfig config2 = configBuilder2.g();

        Map map2 = (Map) holder.second;
        map2.put(highestPriority, config2);

        Priority veryLowPriority = Priority.VERY_LOW;
        m3_2 configBuilder3 = new m3_2(9);

        // VERY_LOW gets the DEVICE_IDLE flag in an unmodifiable set, and one day for both values.
        Flag[] deviceIdle = {Flag.DEVICE_IDLE};
        Set set3 = new HashSet(Arrays.asList(deviceIdle));
        Set set4 = Collections.unmodifiableSet(set3);
        if (set4 == null) {
            throw new NullPointerException("Null flags");
        }
        configBuilder3.w = set4;
        configBuilder3.u = 86400000L;
        configBuilder3.v = 86400000L;
        PriorityConfig config3 = configBuilder3.g();

        Map map3 = (Map) holder.second;
        map3.put(veryLowPriority, config3);

        holder.first = timeSource;
        // The clock is checked after the priorities are filled in, but before anything is
        // returned, so a null clock still stops the build.
        if (timeSource == null) {
            throw new NullPointerException("missing required property: clock");
        }

        Map map4 = (Map) holder.second;
        // Every Priority value needs an entry; if the enum gains a value that is not configured
        // above, this throws.
        if (map4.keySet().size() < Priority.values().length) {
            throw new IllegalStateException("Not all priorities have been configured");
        }

        // The holder gets a fresh map after the filled one has been captured, so the returned
        // config does not share its map with the holder.
        holder.second = new HashMap();
        return new SchedulerConfig((TimeSource) holder.first, map4);
    }

    @Override
    public final void onEvent(String name, Bundle bundle) {
        // Target must be the Session given to setSession; with no session the event is dropped
        // silently.
        Session session = (Session) this.target;
        if (session != null) {
            try {
                // For the name purchase and a bundle holding value=3, the payload is $A$: followed
                // by {"name":"purchase","parameters":{"value":3}}.
                String bundle2 = "$A$:" + bundleToJson(bundle, name);
                Core fsm = session.core;
                fsm.getClass();
                // The timestamp is milliseconds since the core's start time, not wall-clock time.
                long epoch = System.currentTimeMillis() - fsm.startTime;
                Controller handler = fsm.controller;
                handler.getClass();
                LogTask task = new LogTask(handler, epoch, bundle2);
                // The write runs on the controller's worker, so onEvent returns without waiting
                // for the log task.
                handler.worker.submit(task);
            } catch (JSONException e) {
                // A bundle that cannot be encoded is only logged as a warning, and the event is
                // not retried.
                CrashLog.INSTANCE.warning();
            }
        }
    }

    @Override
    public final Object provideAppInfo() {
        // Target must be a ContextModule; a null context stops here with an exception instead of
        // producing an AppInfo without one.
        Context context = ((ContextModule) (Factory) this.target).owner.context;
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return new AppInfo(context, context.getPackageName());
    }

    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject params = new JSONObject();

        // Each bundle value is copied as is; JSONObject.put throws JSONException for a non-finite
        // number, which the caller must handle.
        for (String key : bundle.keySet()) {
            params.put(key, bundle.get(key));
        }

        json.put("name", name);
        json.put("parameters", params);
        return json.toString();
    }

    /**
     * Formats only when args are given, using Locale.US, so a message with a literal percent sign
     * and no args is left untouched.
     */
    public static String buildLogMessage(String s, String s1, Object... objects) {
        if(objects.length > 0)
        {
            try {
                s1 = String.format(Locale.US, s1, objects);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format ".concat(s1), e);
                s1 = v_2.m(s1, " [", TextUtils.join(", ", objects), "]");
            }
        }
        // The prefix from the String constructor comes first, then " : ", then the message.
        return FragmentUtils.concat3(s, " : ", s1);
    }

    public final void logDebug(String s1, Object... args) {
        // Each log method checks the PlayCore level first, so no formatting happens when that
        // level is off; target must be the prefix string.
        if (Log.isLoggable("PlayCore", Log.DEBUG)) {
            String message = buildLogMessage((String) this.target, s1, args);
            Log.d("PlayCore", message);
        }
    }

    public final void logInfo(String s1, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            String message = buildLogMessage((String) this.target, s1, args);
            Log.i("PlayCore", message);
        }
    }

    public final void logWarning(String s1, Object... args) {
        if (Log.isLoggable("PlayCore", Log.WARN)) {
            String message = buildLogMessage((String) this.target, s1, args);
            Log.w("PlayCore", message);
        }
    }

    public final void logError(String s1, Object... args) {
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            String message = buildLogMessage((String) this.target, s1, args);
            Log.e("PlayCore", message);
        }
    }

    public final void logErrorWithThrowable(Throwable throwable, String s1, Object... args) {
        // Same as logError, but passes the throwable along so its stack trace is logged too.
        if (Log.isLoggable("PlayCore", Log.ERROR)) {
            String message = buildLogMessage((String) this.target, s1, args);
            Log.e("PlayCore", message, throwable);
        }
    }

    /**
     * Because the cast to T is unchecked under erasure, any Throwable, checked or not, is thrown
     * as is. The RuntimeException return type lets callers write throw rethrow$(e) to end a path.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
