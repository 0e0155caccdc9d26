/*
 * Wraps a context so that asking its application context for the window service returns a
 * WindowManagerWrapper. A kind 1 wrapper around a view's context creates one kind 0 wrapper around
 * the application context on first request and caches it. That inner wrapper keeps a link back to
 * its creator and substitutes the window manager.
 */
package messaging;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.WindowManager;

public final class DialogContextWrapper extends ContextWrapper {
    // 1 wraps a view's context; 0 wraps the application context and hands out a WindowManagerWrapper
    public int kind;
    public DialogContextWrapper cachedAppContext;

    /**
     * The int only selects this overload and is not used.
     */
    public DialogContextWrapper(DialogContextWrapper base, Context app, int ignored) {
        this(base, app);
    }

    @Override
    public final Object getSystemService(String serviceName) {
        // A new WindowManagerWrapper is built on each call; kind 1 wrappers return the base
        // context's service unchanged.
        if (kind == 0 && "window".equals(serviceName)) {
            final Context baseContext = getBaseContext();
            return new WindowManagerWrapper((WindowManager) baseContext.getSystemService(serviceName));
        }
        return super.getSystemService(serviceName);
    }

    public DialogContextWrapper(Context base) {
        super(base);
        kind = 1;
    }

    @Override
    public final Context getApplicationContext() {
        if (kind == 1) {
            if (cachedAppContext == null) {
                cachedAppContext = new DialogContextWrapper(this, getBaseContext().getApplicationContext(), 0);
            }
            return cachedAppContext;
        }
        return super.getApplicationContext();
    }

    public DialogContextWrapper(DialogContextWrapper base, Context app) {
        super(app);
        kind = 0;
        cachedAppContext = base;
    }
}
