/*
 * Runs androidx.startup Initializer classes named in a Bundle and caches what each creates.
 * discoverInitializers picks the classes and passes each to doInitialize, which first handles the
 * classes from dependencies() depth first, then calls create with the application context and
 * stores the result. get returns a cached result or initializes on demand under the shared lock.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;
import androidx.startup.R;


import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class StartupInitializer {
    /**
     * Built lazily with double-checked locking; volatile makes the fully built object visible to
     * other threads. The first caller's context is kept and later contexts are ignored.
     */
    public static volatile StartupInitializer instance;
    public static final Object lock = new Object();
    public final Context appContext;
    /**
     * discovered holds every Initializer class found so far, across calls; initialized maps each
     * class to what its create returned, null included.
     */
    public final HashSet discovered;
    public final HashMap initialized;

    public StartupInitializer(Context context) {
        this.appContext = context.getApplicationContext();
        this.discovered = new HashSet();
        this.initialized = new HashMap();
    }

    public static StartupInitializer getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new StartupInitializer(context);
                }
            }
        }
        return instance;
    }

    public final void discoverInitializers(Bundle bundle) {
        try {
            String string = this.appContext.getString(R.string.androidx_startup);
            if (bundle != null) {
                HashSet initializing = new HashSet();
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    // A key counts only when its value equals the androidx_startup string
                    // resource; the key is then loaded as a class name, and classes not
                    // implementing Initializer are skipped.
                    if (string.equals(bundle.getString(next, null))) {
                        Class cls = Class.forName(next);
                        if (Initializer.class.isAssignableFrom(cls)) {
                            this.discovered.add(cls);
                        }
                    }
                }
                // One initializing set serves every root in this call; each class leaves it when
                // finished, so only a still-open path trips the cycle check.
                Iterator discoveredIterator = this.discovered.iterator();
                while (discoveredIterator.hasNext()) {
                    doInitialize((Class) discoveredIterator.next(), initializing);
                }
            }
        } catch (ClassNotFoundException e) {
            throw new StartupException(e);
        }
    }

    public final Object doInitialize(Class cls, HashSet cycleCheck) {
        Object newInstance;
        boolean tracingEnabled;
        // Uses the platform check when available, otherwise the fallback check.
        try {
            tracingEnabled = androidx.tracing.Trace.isEnabled();
        } catch (NoSuchMethodError | NoClassDefFoundError e) {
            tracingEnabled = false;
        }
        try {
            if (tracingEnabled) {
                Trace.beginSection(cls.getSimpleName());
            }
            // Example: A depends on B and B on A. Initializing A adds A, recursing into B adds B,
            // and B's dependency A is still in the set and not yet created, so this throws.
            if (cycleCheck.contains(cls)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", cls.getName()));
            }
            if (!this.initialized.containsKey(cls)) {
                cycleCheck.add(cls);
                try {
                    Initializer initializer = (Initializer) cls.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator it = dependencies.iterator();
                        while (it.hasNext()) {
                            Class dependency = (Class) it.next();
                            if (!this.initialized.containsKey(dependency)) {
                                doInitialize(dependency, cycleCheck);
                            }
                        }
                    }
                    newInstance = initializer.create(this.appContext);
                    // Removal happens only after create succeeds, and dependencies are created
                    // before this class's create runs.
                    cycleCheck.remove(cls);
                    this.initialized.put(cls, newInstance);
                } catch (Throwable th) {
                    // Failures from the constructor, from dependencies or from create are rethrown
                    // wrapped in StartupException. This includes a cycle found deeper down.
                    throw new StartupException(th);
                }
            } else {
                newInstance = this.initialized.get(cls);
            }
        } finally {
            androidx.tracing.Trace.endSection();
        }
        return newInstance;
    }

    public final Object get(Class cls) {
        Object obj;
        synchronized (lock) {
            obj = this.initialized.get(cls);
            // A cached null also leads here; doInitialize then finds the key and returns null
            // without running create again.
            if (obj == null) {
                obj = doInitialize(cls, new HashSet());
            }
        }
        return obj;
    }
}
