/*
 * Opens the share bottom sheet for bookUrl, passing SHARE_CALLBACK, whose invoke does nothing.
 */
package app.callbacks

import android.app.Activity
import com.gardera.quizai.views.dialog.ShareBottomSheetDialog

/**
 * Shows share bottom sheet dialog
 */
suspend fun shareDialogCoroutine(activity: Activity, bookUrl: String) {
    ShareBottomSheetDialog.showDialog(activity, bookUrl, false, UnitLambda.SHARE_CALLBACK)
}
