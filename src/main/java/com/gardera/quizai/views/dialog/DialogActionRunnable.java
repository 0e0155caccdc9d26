/*
 * Runnable whose action is chosen by the constructor's mode: mode 0 treats the target as an
 * InputDialog and runs its dismiss callback, any other mode casts it to a Context for
 * ShareItemAdapter.openDiscordInvite.
 */
package com.gardera.quizai.views.dialog;

import android.content.Context;

public final class DialogActionRunnable implements Runnable {
    public final int mode;
    public final Object target;

    public DialogActionRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                InputDialog.runDismissCallback((InputDialog) obj);
                return;
            default:
                // The cast throws ClassCastException if a non-Context target was stored with a
                // non-zero mode.
                ShareItemAdapter.openDiscordInvite((Context) obj);
                return;
        }
    }
}
