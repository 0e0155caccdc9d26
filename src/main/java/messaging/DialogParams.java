/*
 * Dialog settings filled by setters and read by AlertDialogBuilder.show(); the callback is stored
 * only through a weak reference.
 */
package messaging;

import android.app.Activity;
import android.content.DialogInterface;

import app.stats.StatParamCollector;

import java.lang.ref.WeakReference;

public abstract class DialogParams {
    public Activity activity;
    /**
     * show() builds a dialog only when this is 1.
     */
    public int type;
    public CharSequence title;
    public CharSequence positiveText;
    public CharSequence negativeText;
    public DialogHolder holder;
    public StatParamCollector queue;
    /**
     * Weak, so this object does not keep the callback alive; a callback referenced nowhere else
     * can be collected before a click arrives.
     */
    public WeakReference callbackRef;
    public boolean cancelable;
    public boolean canceledOnTouchOutside;
    public DialogInterface.OnCancelListener cancelListener;

    public final void setOnCancelListener(DialogInterface.OnCancelListener p1) {
        this.cancelListener = p1;
    }

    public final void setCanceledOnTouchOutside(boolean p1) {
        this.canceledOnTouchOutside = p1;
    }

    public final void setCallback(ButtonClickCallback p1) {
        this.callbackRef = new WeakReference<>(p1);
    }

    public final void setPositiveText(String p1) {
        this.positiveText = p1;
    }

    public final void setNegativeText(String p1) {
        this.negativeText = p1;
    }

    public final void setTitle(String p1) {
        this.title = p1;
    }
}
