/*
 * Holds one boolean flag and one untyped value whose meaning depends on how the instance was
 * built. A battery snapshot pairs a level with a charging flag. The mode constructor makes either
 * a listener list, where the flag marks that the one-time error or close notice has gone out, or a
 * main-thread handler, where the flag marks a running task. logEvent reads the value as a
 * transport, and the insets callback reads it as a bottom-sheet behavior; each method casts the
 * value, so it must be called on a state built for that use.
 */
package app.stream;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.y0_2;

import app.event.Event;
import app.event.Priority;
import app.splash.SplashState;

import app.tabs.MessageCallback;
import app.tabs.TabItem;

import app.update.UpdateSimpleContinuation;

import app.view.InsetsImpl;
import app.view.WindowInsetsWrapper;

import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzhl;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.g0_2;

import java.util.ArrayList;

@SuppressWarnings("all")
public final class ListenerState implements g0_2 {
    /**
     * Set and tested under this object's lock by isClosed, the notify methods and runWhenReady.
     */
    public boolean closed;
    
    public Object value;

    public ListenerState(Object v, boolean c) {
        value = v;
        closed = c;
    }
    
    /**
     * registerReceiver with a null receiver returns the current sticky battery intent without
     * registering anything. Status 2 or 5 counts as charging. The level is level divided by scale,
     * e.g. 45 of 100 gives 0.45, and stays null if either extra is missing.
     */
    public static ListenerState readBatteryState(Context ctx) {
        boolean isCharging = false;
        Float batteryLevel = null;
        Intent intent;
        try {
            intent = ctx.registerReceiver(
                null,
                new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            if (intent != null) {
                int status = intent.getIntExtra("status", -1);
                isCharging = status != -1 && (status == 2 || status == 5);
                int level = intent.getIntExtra("level", -1);
                int scale = intent.getIntExtra("scale", -1);
                if (level != -1 && scale != -1) {
                    batteryLevel = ((float) level) / ((float) scale);
                }
            }
        }
        catch (IllegalStateException e) {
            // On this failure the result is not charging with an unknown level.
            Log.e("FirebaseCrashlytics", "An error occurred getting battery state.", e);
        }
        return new ListenerState(batteryLevel, isCharging);
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isClosed() {
        synchronized (this) {
            return closed;
        }
    }

    /**
     * Copies and clears under the list's own lock, so each listener is handed out once and callers
     * iterate the copy without holding it.
     */
    public ArrayList drainListeners() {
        synchronized ((ArrayList)value) {
            final ArrayList<WriteListener> listenersCopy = new ArrayList<>(((ArrayList)value));
            ((ArrayList)value).clear();
            return listenersCopy;
        }
    }

    public final Float getLevel() {
        return (Float) value;
    }
    /**
     * Returns 1 unless charging with a known level; then 2 below 0.99 and 3 otherwise, e.g.
     * charging at 0.5 gives 2.
     */
    public final int getBatteryStatus()
    {
        if (closed && value != null) {
            Object batteryLevel = value;
            if (((Float)batteryLevel).floatValue() < 0.99) {
                return 2;
            }
            return 3;
        }
        return 1;
    }

    // Skips logging when initialization failed.
    public final void logEvent(zzhl payload) {
        if (!closed) {
            try {
                Object procceseor;
                // Any failure here, including a value that is not a transport, is caught and only
                // logged.
                UpdateSimpleContinuation transport = (UpdateSimpleContinuation)value;
                Event event = new Event(payload, Priority.DEFAULT);
                
                procceseor = new SplashState(8);
                transport.schedule(event, (SplashState) procceseor);
            }
            catch (Throwable e) {
                zzb.zzl("BillingLogger", "logging failed.");
            }
        } else {
            zzb.zzl("BillingLogger", "Skipping logging since initialization failed.");
        }
    }

    /**
     * Tests and sets the flag in one locked step so only the first of notifyError and notifyClose
     * goes on; listeners then run outside this lock.
     */
    public void notifyError(final WriteEvent event) {
        final boolean alreadyErrored;
        synchronized (this) {
            alreadyErrored = isClosed();
            if (!alreadyErrored) {
                this.closed = true;
            }
        }
        if (alreadyErrored) return;
        for (final WriteListener l : (ArrayList<WriteListener>) drainListeners()) {
            l.onError(event);
        }
    }

    /**
     * Shares the flag with notifyError, so each listener gets onError or onClose, never both.
     */
    public void notifyClose(final WriteEvent event) {
        final boolean alreadyErrored;
        synchronized (this) {
            alreadyErrored = isClosed();
            if (!alreadyErrored) {
                this.closed = true;
            }
        }
        if (alreadyErrored) return;
        for (final WriteListener l : (ArrayList<WriteListener>) drainListeners()) {
            l.onClose(event);
        }
    }

    // While a task runs, further tasks are posted to the handler instead of running inline.
    public synchronized void runWhenReady(TabItem runnable) {
        // Other threads wait on this lock until the flag is cleared, so only a nested call from
        // the running task sees it set; that call is posted to the handler as message 1.
        if (closed) {
            ((Handler)value).obtainMessage(1, runnable).sendToTarget();
            return;
        }
        closed = true;
        runnable.execute();
        closed = false;
    }

    @Override
    public WindowInsetsWrapper c(View view, WindowInsetsWrapper windowInsetsC, y0_2 paddings) {
        InsetsImpl x = windowInsetsC.impl;
        app.graphics.Constraints systemBarInsets = x.getInsets(7);
        app.graphics.Constraints waterfallInsets = x.getInsets(32);
        BottomSheetBehavior behavior = (BottomSheetBehavior) value;
        behavior.insetTop = systemBarInsets.top;

        boolean marginChanged = false;
        final boolean isLayoutRtl = app.coroutine.CoroutineLauncher.isLayoutRtl(view);


        int bottomPadding = view.getPaddingBottom();
        final int leftPadding = view.getPaddingLeft();
        final int rightPadding = view.getPaddingRight();
        if (behavior.paddingBottomSystemWindowInsets) {
            behavior.insetBottom = windowInsetsC.getSystemWindowInsetBottom();
            // Bottom padding becomes d plus the system-window bottom inset, e.g. 16 + 48 = 64.
            bottomPadding = paddings.d + behavior.insetBottom;
        }
        final int _leftPadding;
        final int _rightPadding;
        final int _left = systemBarInsets.left;
        if (behavior.paddingLeftSystemWindowInsets) {
            // In right-to-left layouts paddings.c goes on the left and paddings.a on the right,
            // the reverse of left-to-right.
            final int newLeftPadding = (isLayoutRtl ? paddings.c : paddings.a);
            _leftPadding = newLeftPadding + _left;
        } else {
            _leftPadding = leftPadding;
        }
        final int _right = systemBarInsets.right;
        if (behavior.paddingRightSystemWindowInsets) {
            final int newRightPadding = (isLayoutRtl ? paddings.a : paddings.c);
            _rightPadding = newRightPadding + _right;
        } else {
            _rightPadding = rightPadding;
        }
        final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        // Margins change only when they differ, and marginChanged records it so layout params are
        // reapplied only when needed.
        if (behavior.marginLeftSystemWindowInsets && marginLayoutParams.leftMargin != _left) {
            marginLayoutParams.leftMargin = _left;
            marginChanged = true;
        }
        if (behavior.marginRightSystemWindowInsets && marginLayoutParams.rightMargin != _right) {
            marginLayoutParams.rightMargin = _right;
            marginChanged = true;
        }
        // This branch reapplies the params itself, carrying any left or right change too, hence
        // the else.
        if (behavior.marginTopSystemWindowInsets && marginLayoutParams.topMargin != systemBarInsets.top) {
            final int topInset = systemBarInsets.top;
            marginLayoutParams.topMargin = topInset;
            view.setLayoutParams((ViewGroup.LayoutParams) marginLayoutParams);
        }
        else if (marginChanged) {
            view.setLayoutParams((ViewGroup.LayoutParams) marginLayoutParams);
        }
        view.setPadding(_leftPadding, view.getPaddingTop(), _rightPadding, bottomPadding);
        if (closed == true) {
            behavior.gestureInsetBottom = waterfallInsets.bottom;
        }
        // Peek height is recomputed when bottom padding or the gesture inset may have changed.
        if (behavior.paddingBottomSystemWindowInsets || closed) {
            behavior.updatePeekHeight(false);
        }
        return windowInsetsC;
    }

    // Mode 2 holds a main-thread handler, mode 6 leaves the state unset, any other mode holds a listener list.
    public ListenerState(int mode) {
        switch (mode) {
            default:
                closed = false;
                value = new ArrayList();
                break;
            case 2:
                value = new Handler(Looper.getMainLooper(), new MessageCallback(0));
                break;
            case 6:
                break;
        }
    }

    public ListenerState() {
    }
}
