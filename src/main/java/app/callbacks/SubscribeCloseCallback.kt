/*
 * Handles the subscribe dialog's close event. It logs the outcome and closes the dialog through
 * SubscribeDialogUtils, and only after a subscription does it retry unlocking the message
 * identified by localId.
 */
package app.callbacks

import com.gardera.quizai.utils.StuckPointUtils
import com.gardera.quizai.views.dialog.SubscribeDialog
import com.gardera.quizai.views.dialog.SubscribeDialogUtils
import com.tencent.mars.xlog.Log

/**
 * Callback implementation for subscribe dialog close events
 */
class SubscribeCloseCallback(val localId: String) : SubscribeDialog.OnSubscribeCallback {
    override fun onClose(isSubscribe: Boolean) {
        Log.e("HybridWebAction", "isSubscribe = $isSubscribe")
        SubscribeDialogUtils.close()
        if (isSubscribe) {
            StuckPointUtils.retryUnlockMessage(localId)
        }
    }
}
