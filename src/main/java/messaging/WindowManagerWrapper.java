/*
 * WindowManager that forwards the calls it implements to a delegate. The exception is addView,
 * which first detaches a view that already has a parent and then swallows any failure instead of
 * throwing. DialogContextWrapper hands it out in place of the system window manager.
 */
package messaging;

import android.graphics.Region;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;

public final class WindowManagerWrapper implements WindowManager {
    public final WindowManager delegate;

    public WindowManagerWrapper(WindowManager wm) {
        this.delegate = wm;
    }

    @Override
    public final Display getDefaultDisplay() {
        return delegate.getDefaultDisplay();
    }

    @Override
    public final void addView(View view, ViewGroup.LayoutParams lp) {
        try {
            ViewParent parent = view.getParent();
            WindowManager manager = this.delegate;
            try {
                if (parent != null) {
                    // Removing a view that is already attached avoids adding it twice.
                    manager.removeViewImmediate(view);
                }
                manager.addView(view, lp);
            } catch (BadTokenException badToken) {
                badToken.getMessage();
            } catch (Throwable t) {
                Log.e("WindowManagerWrapper", "[addView]", t);
            }
        } catch (BadTokenException badToken2) {
            badToken2.getMessage();
        } catch (Throwable t2) {
            Log.e("WindowManagerWrapper", "[addView]", t2);
        }
    }

    @Override
    public final void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
        // Unlike addView, the remaining methods let exceptions propagate.
        this.delegate.updateViewLayout(view, layoutParams);
    }

    @Override
    public final void removeView(View view) {
        this.delegate.removeView(view);
    }

    @Override
    public final void removeViewImmediate(View view) {
        this.delegate.removeViewImmediate(view);
    }

    @Override
    public final void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
        this.delegate.requestAppKeyboardShortcuts(receiver, deviceId);
    }

    @Override
    public final Region getCurrentImeTouchRegion() {
        return this.delegate.getCurrentImeTouchRegion();
    }
}
