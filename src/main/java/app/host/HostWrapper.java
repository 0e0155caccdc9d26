/*
 * Adapts one permission and activity-launch host, held as an untyped target, to the ViewBindings
 * methods by switching on kind: 0 means the target is a Context, 1 a platform Fragment, and any
 * other value an androidx Fragment. Each of the three overrides repeats that same switch, so kind
 * and the target's real class must agree or the cast throws ClassCastException.
 */
package app.host;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.lang.reflect.Method;

import bindings.ViewBindings;

public final class HostWrapper extends ViewBindings {

    /**
     * Set once at construction; it alone decides which cast each method applies to target.
     */
    public final int kind;
    public final Object target;

    public HostWrapper(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Context getContext2() {
        final Object target = this.target;
        return switch (kind) {
            case 0 -> (Context) target;
            case 1 -> ((Fragment) target).getActivity();
            default -> ((androidx.fragment.app.Fragment) target).getContext();
        };
    }

    @Override
    public final boolean shouldShowRequestPermissionRationale2(final String s) {
        final Object target = this.target;
        return switch (kind) {
            case 0 -> {
                final Context context = (Context) target;
                if (context instanceof Activity) {
                    yield ((Activity) context).shouldShowRequestPermissionRationale(s);
                }

                // A plain Context has no rationale method, so the PackageManager's runtime class
                // is searched for a public one by reflection; a missing method, a failed call or a
                // null result all end in the catch and give false.
                PackageManager packageManager = context.getPackageManager();
                Class<? extends PackageManager> clazz = packageManager.getClass();
                boolean b = false;
                try {
                    Method method = clazz.getMethod("shouldShowRequestPermissionRationale", String.class);

                    if (!method.isAccessible()) {
                        method.setAccessible(true);
                    }

                    Object value = method.invoke(packageManager, s);
                    b = (Boolean) value;
                } catch (Exception e) {
                }
                yield b;
            }
            case 1 -> ((Fragment) target).shouldShowRequestPermissionRationale(s);
            default -> ((androidx.fragment.app.Fragment) target).shouldShowRequestPermissionRationale(s);
        };
    }

    @Override
    public final void startActivityForResult2(final Intent intent, final int n) {
        final Object target = this.target;
        switch (kind) {
            case 0 -> {
                final Context context = (Context) target;
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, n);
                } else {
                    // This is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-Activity Context needs to
                    // start an activity; no result can come back, so n is dropped.
                    intent.addFlags(268435456);
                    context.startActivity(intent);
                }
            }
            case 1 -> ((Fragment) target).startActivityForResult(intent, n);
            default -> ((androidx.fragment.app.Fragment) target).startActivityForResult(intent, n);
        }
    }
}
