/*
 * Tracks the waiting dialog and the alert dialog an owner currently shows, and creates
 * AlertDialogBuilder instances tied to itself. showWaitingDialog does its work on the main thread
 * and posts a ShowWaitingDialogTask when called from elsewhere. Both paths dismiss the previous
 * waiting dialog before creating a new one.
 */
package messaging;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.baidu.homework.common.ui.dialog.core.WaitingDialog;
import com.facebook.internal.n1_2;

import dialogs.DialogHelper;

public abstract class DialogHolder {

    public WaitingDialog waitingDialog;
    public AlertDialog alertDialog;

    /**
     * Defaults are cancelable, closed by an outside touch, and type 1, the only type
     * AlertDialogBuilder.show() builds.
     */
    public final AlertDialogBuilder newBuilder(Activity activity){
        AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder();
        alertDialogBuilder.cancelable = true;
        alertDialogBuilder.canceledOnTouchOutside = true;
        alertDialogBuilder.type = 1;
        alertDialogBuilder.activity = activity;
        alertDialogBuilder.holder = this;
        return alertDialogBuilder;
    }

    public final void dismissWaitingDialog() {
        try {
            if (this.waitingDialog != null && this.waitingDialog.isShowing()) {
                this.waitingDialog.dismiss();
            }
            // Skipped when dismiss throws, in which case the old dialog stays referenced.
            this.waitingDialog = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showWaitingDialog(Activity act, int resId, n1_2 p3) {
        String msg = act.getString(resId);
        Looper looper = Looper.myLooper();
        // Off the main looper, including threads with none where myLooper is null, the work is
        // posted; the cast requires this holder to be a DialogHelper.
        if (Looper.getMainLooper() != looper) {
            new Handler(act.getMainLooper()).post(new ShowWaitingDialogTask((DialogHelper) this, act, msg, p3));
        } else {
            // A finishing or destroyed activity gets no dialog.
            if (!act.isFinishing() && !act.isDestroyed()) {
                this.dismissWaitingDialog();
                CharSequence msg2 = null;
                WaitingDialog waitingDialog = WaitingDialog.create(act, msg2, msg);
                this.waitingDialog = waitingDialog;
                waitingDialog.setCancelable(true);
                waitingDialog.setOnCancelListener(p3);
                waitingDialog.setCanceledOnTouchOutside(false);
            }
        }
    }
}
