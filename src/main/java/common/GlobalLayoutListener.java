/*
 * Handles global layout events in one of two modes set by the constructor used. Mode 1 passes a
 * view to a callback when its measured width changes, and detaches once a later pass repeats the
 * reported width. Mode 2 reads the window's keyboard height and reports it whenever it differs
 * from the value held in a caller-supplied array.
 */
package common;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.gardera.quizai.utils.IntResultCallback;
import com.gardera.quizai.utils.KeyboardUtil;

import java.io.Serializable;

import kotlin.jvm.functions.Function1;

public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * The view constructor sets 1 and the window constructor sets 2; the switch treats every value
     * other than 1 as mode 2.
     */
    public final int mode;
    public final Object cachedValue;
    public final Object listener;
    /**
     * An Integer width in mode 1, starting null; in mode 2 it is the caller's array, whose slot 0
     * holds the last reported height.
     */
    public Serializable lastValue;

    public GlobalLayoutListener(View view, Function1 callback) {
        this.mode = 1;
        this.cachedValue = view;
        this.listener = callback;
    }

    @Override
    public final void onGlobalLayout() {
        int mode = this.mode;
        Object listener = this.listener;
        Object cachedValue = this.cachedValue;
        switch (mode) {
            case 1:
                {
                    // Reports a view's new measured width once; stops listening when the width stays the same
                    Integer lastWidth = (Integer) this.lastValue;
                    // After a width is reported, a pass with the same width removes the listener;
                    // for example, 480 reported and then 480 measured stops listening.
                    if (lastWidth != null) {
                        View view = (View) cachedValue;
                        int measuredWidth = view.getMeasuredWidth();
                        if (lastWidth.intValue() == measuredWidth) {
                            view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            return;
                        }
                    }
                    View view = (View) cachedValue;
                    // Passes before the view has a nonzero size are ignored and leave the stored
                    // width null.
                    if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                        Integer storedWidth = (Integer) this.lastValue;
                        int measuredWidth = view.getMeasuredWidth();
                        if (storedWidth == null || storedWidth.intValue() != measuredWidth) {
                            this.lastValue = view.getMeasuredWidth();
                            ((Function1) listener).invoke(view);
                        }
                    }
                    return;
                }
            default:
                {
                    // Reports changes of the window's keyboard height
                    int keyboardHeight = KeyboardUtil.getKeyboardHeight((Window) cachedValue);
                    // This needs a non-null array with at least one slot. Writing the new height
                    // back updates the caller's array too.
                    if (((int[]) this.lastValue)[0] != keyboardHeight) {
                        ((IntResultCallback) listener).onResult(keyboardHeight);
                        ((int[]) this.lastValue)[0] = keyboardHeight;
                    }
                    return;
                }
        }
    }

    public GlobalLayoutListener(Window window, int[] lastValue, IntResultCallback callback) {
        this.mode = 2;
        this.cachedValue = window;
        this.lastValue = lastValue;
        this.listener = callback;
    }
}
