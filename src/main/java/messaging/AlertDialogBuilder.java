/*
 * Builds and shows a full-width alert dialog from the settings in DialogParams plus a message.
 * show() first records a HomeFetchTask for this builder in a StatParamCollector. If the activity
 * is still alive, it then dismisses the holder's previous alert, copies the title, message, button
 * texts and cancel listener into a DialogBuilder2's AlertParams, and applies them to a new
 * AlertDialog's AlertController. One ButtonClickListener serves both buttons and forwards clicks
 * to the weakly held ButtonClickCallback, and the shown dialog replaces the one the DialogHolder
 * was tracking.
 */
package messaging;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import alert.AlertController;
import alert.AlertParams;
import alertbuilder.DialogBuilder2;
import app.stats.StatParamCollector;

import com.baidu.homework.common.ui.dialog.core.AlertDialog;
import com.dradenor.api.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class AlertDialogBuilder extends DialogParams {
    /**
     * When left null, no message is set on the controller.
     */
    public CharSequence message;

    public AlertDialogBuilder() {
    }

    public final void setMessage(String p1) {
        this.message = p1;
    }

    public final AlertDialog show() {
        AlertDialog dialog = null;
        // Only type 1 is built; DialogHolder.newBuilder sets it, and any other value returns null
        // before anything is queued.
        if (this.type != 1) {
            return null;
        }

        // The collector is created lazily and later handed to the dialog; each call to show() adds
        // one more HomeFetchTask, even when the activity check below fails and no dialog appears.
        if (this.queue == null) {
            this.queue = new StatParamCollector(0);
        }

        StatParamCollector queue = this.queue;
        HomeFetchTask param1 = new HomeFetchTask(this);
        if (queue.params == null) {
            queue.params = new ArrayList<>();
        }

        queue.params.add(param1);

        DialogHolder holder = this.holder;
        Activity activity = this.activity;
        CharSequence title = this.title;
        CharSequence positiveText = this.positiveText;
        CharSequence negativeText = this.negativeText;
        Reference callbackRef = this.callbackRef;
        // If the weakly held callback has been collected, get() yields null; the buttons still
        // show, but clicks do nothing because ButtonClickListener skips a null target.
        ButtonClickCallback callback = (callbackRef == null ? null : ((ButtonClickCallback) callbackRef.get()));
        CharSequence message = this.message;
        boolean cancelable = this.cancelable;
        boolean canceledOnTouchOutside = this.canceledOnTouchOutside;
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;

        StatParamCollector queue2 = this.queue;
        // activity must be non-null; a finishing or destroyed activity gets no dialog, and the
        // method returns null.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Drop the alert dialog that may still be showing
            try {
                Dialog current = holder.alertDialog;
                if (current != null && current.isShowing()) {
                    holder.alertDialog.dismiss();
                }
                // Skipped if dismiss throws, but the field is reassigned once the new dialog is
                // shown.
                holder.alertDialog = null;

            } catch (Exception e) {
            }

            DialogBuilder2 dialogBuilder2 = new DialogBuilder2(activity);

            AlertParams alertParams = (AlertParams) dialogBuilder2.params;

            alertParams.title = title;
            alertParams.message = message;

            cancelListener = (DialogInterface.OnCancelListener) new WeakReference<>(cancelListener).get();

            alertParams = (AlertParams) dialogBuilder2.params;
            alertParams.cancelListener = cancelListener;
            if (queue2 != null) {
                dialogBuilder2.queue = queue2;
            } else {
                dialogBuilder2.queue = new StatParamCollector(0);
            }

            // Kind 0 routes by button, sending positive to OnLeftButtonClick and negative to
            // OnRightButtonClick; the same instance is registered for both buttons.
            ButtonClickListener listener = new ButtonClickListener(0, holder, callback);
            Reference reference = new WeakReference<>(listener);

            DialogInterface.OnClickListener aOnClickListener = (DialogInterface.OnClickListener) listener;

            alertParams = (AlertParams) dialogBuilder2.params;

            alertParams.positiveText = positiveText;
            alertParams.positiveListener = aOnClickListener;

            aOnClickListener = (DialogInterface.OnClickListener) listener;
            alertParams = (AlertParams) dialogBuilder2.params;
            alertParams.negativeText = negativeText;
            alertParams.negativeListener = aOnClickListener;

            // The dialog uses the activity context held in the builder's params and the common
            // alert theme.
            AlertDialog created = new AlertDialog(((AlertParams) dialogBuilder2.params).context, R.style.common_alert_dialog_theme);
            StatParamCollector builderQueue = (StatParamCollector) dialogBuilder2.queue;
            if (builderQueue != null) {
                created.queue = builderQueue;
            }

            alertParams = (AlertParams) dialogBuilder2.params;
            AlertController controller = created.controller;
            CharSequence dialogTitle = alertParams.title;
            if (dialogTitle != null) {
                controller.title = dialogTitle;
                TextView titleView = controller.titleView;
                if (titleView != null) {
                    titleView.setText(dialogTitle);
                }
            }
            // The icon is cleared and its view hidden; 8 is View.GONE.
            controller.iconId = 0;
            ImageView iconView = controller.iconView;
            if (iconView != null) {
                iconView.setVisibility(8);
            }
            CharSequence dialogMessage = alertParams.message;
            if (dialogMessage != null) {
                controller.message = dialogMessage;
                TextView messageView = controller.messageView;
                if (messageView != null) {
                    messageView.setText(dialogMessage);
                }
            }
            CharSequence positive = alertParams.positiveText;
            if (positive != null) {
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE; a null text
                // leaves that button out.
                controller.setButton(-1, positive, alertParams.positiveListener);
            }
            CharSequence negative = alertParams.negativeText;
            if (negative != null) {
                controller.setButton(-2, negative, alertParams.negativeListener);
            }

            // Cancelable is forced on while showing and replaced by the builder's own value after
            // show.
            created.setCancelable(true);
            created.setOnCancelListener(((AlertParams) dialogBuilder2.params).cancelListener);
            created.show();
            // Attributes are changed after show() so they apply to the live window; width -1 is
            // MATCH_PARENT, which stretches the dialog across the screen.
            WindowManager.LayoutParams attributes = created.getWindow().getAttributes();
            attributes.width = -1;
            created.getWindow().setAttributes(attributes);

            holder.alertDialog = created;
            AlertController createdController = created.controller;
            if (createdController != null) {
                createdController.hasTitle = true;
            }

            if (createdController != null) {
                createdController.hasMessage = true;
            }

            // The final value comes from the builder, which newBuilder defaults to true.
            created.setCancelable(cancelable);

            holder.alertDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            dialog = holder.alertDialog;
        }
        // null means either the type check or the activity check failed.
        return dialog;
    }


}
