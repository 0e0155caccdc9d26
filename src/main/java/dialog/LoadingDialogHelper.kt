package dialog

import android.app.Activity
import android.app.ProgressDialog
import android.content.DialogInterface
import androidx.annotation.StringRes

/**
 * Shows one waiting dialog at a time, with a spinner and a message, for a page's background work.
 */
class LoadingDialogHelper {
    private var dialog: ProgressDialog? = null

    /** Shows [message]; cancelling the dialog (back) calls [cancelListener]. */
    @Suppress("DEPRECATION")
    fun showWaitingDialog(activity: Activity, @StringRes message: Int, cancelListener: DialogInterface.OnCancelListener?) {
        dismissWaitingDialog()
        if (activity.isFinishing) {
            return
        }
        dialog = ProgressDialog(activity).apply {
            setMessage(activity.getString(message))
            setCancelable(true)
            setOnCancelListener(cancelListener)
            show()
        }
    }

    fun dismissWaitingDialog() {
        dialog?.takeIf { it.isShowing }?.dismiss()
        dialog = null
    }
}
