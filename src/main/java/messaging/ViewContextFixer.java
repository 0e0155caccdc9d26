/*
 * Swaps a view's context for a DialogContextWrapper on devices below API 28 that lack
 * android.view.ViewRootImplInjector, so window service lookups through the view's application
 * context go through WindowManagerWrapper.
 */
package messaging;

import android.os.Build;
import android.view.View;

import java.lang.reflect.Field;

public abstract class ViewContextFixer {
    public static final boolean needsContextFix;

    public static void fixViewContext(View view) {
        DialogContextWrapper contextWrapper = new DialogContextWrapper(view.getContext());
        if (Build.VERSION.SDK_INT < 28 && needsContextFix) {
            try {
                // Reflection on the private mContext field; any failure is printed and the view is
                // left unchanged.
                Field t = View.class.getDeclaredField("mContext");
                t.setAccessible(true);
                t.set(view, contextWrapper);
            } catch (Throwable tb) {
                tb.printStackTrace();
            }
        }
    }

    static {
        boolean missing;
        try {
            Class.forName("android.view.ViewRootImplInjector");
            missing = false;
        } catch (ClassNotFoundException e) {
            missing = true;
        }
        needsContextFix = missing;
    }
}
