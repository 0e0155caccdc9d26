/*
 * Deferred form of DialogHolder.showWaitingDialog, posted to the main looper when that method is
 * called from another thread; it replaces the holder's waiting dialog with a new one.
 */
package messaging;

import android.app.Activity;
import android.content.DialogInterface;

import com.baidu.homework.common.ui.dialog.core.WaitingDialog;
import com.facebook.internal.n1_2;

import dialogs.DialogHelper;

public final class ShowWaitingDialogTask implements Runnable {
    public final DialogHolder holder;
    public final Activity activity;
    public final CharSequence title;
    public final CharSequence message;
    public final boolean cancelable;
    public final boolean canceledOnTouchOutside;
    public final DialogInterface.OnCancelListener cancelListener;

    /**
     * The fixed settings match the main-thread path: no title, cancelable, not closed by an
     * outside touch, and p4 as the cancel listener.
     */
    public ShowWaitingDialogTask(DialogHelper p1, Activity p2, String p3, n1_2 p4){
        this.holder = p1;
        this.activity = p2;
        this.title = null;
        this.message = p3;
        this.cancelable = true;
        this.canceledOnTouchOutside = false;
        this.cancelListener = p4;
    }

    @Override
    public final void run() {
        DialogHolder dialogHolder = this.holder;
        Activity act = this.activity;
        // Checked at run time because the activity may finish between posting and running.
        if (!act.isFinishing() && !act.isDestroyed()) {
            dialogHolder.dismissWaitingDialog();
            WaitingDialog waitingDialog = WaitingDialog.create(act, this.title, this.message);
            dialogHolder.waitingDialog = waitingDialog;
            waitingDialog.setCancelable(this.cancelable);

            waitingDialog.setOnCancelListener(this.cancelListener);
            waitingDialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
        }
    }

}
