/*
 * Shows one bottom-sheet report dialog for a message and keeps it in a shared field so it can be
 * dismissed from anywhere. show records a statistics event, dismisses any earlier sheet, then
 * builds a draggable, darkened sheet whose content lists the reasons from getData. The adapter and
 * the close icon end the sheet through close.
 */
package com.gardera.quizai.views.dialog

import android.app.Activity
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.gardera.quizai.R
import com.syronix.design.widget.CustomHeightBottomSheetDialog
import com.dradenor.nlog.statistics.Statistics
import app.core.ServiceLocator
import bottomsheet.DialogBuilder2

object ReportDialog {

    /**
     * Holds only the most recent sheet, and is null when none is open.
     */
    private var dialog: BottomSheetDialog? = null
    val TAG = "ReportDialog"

    fun close() {

        dialog?.dismiss()
        dialog = null

    }


    /**
     * Position in this list, not the resource suffix, sets the reason number sent to the server:
     * the second entry is reported as reason 2.
     */
    fun getData() = listOf(
        ServiceLocator.getAppContext().getString(R.string.report_dialog_select_item1),
        ServiceLocator.getAppContext().getString(R.string.report_dialog_select_item3),
        ServiceLocator.getAppContext().getString(R.string.report_dialog_select_item2),
        ServiceLocator.getAppContext().getString(R.string.report_dialog_select_item4),
        ServiceLocator.getAppContext().getString(R.string.report_dialog_select_item7),
        ServiceLocator.getAppContext().getString(R.string.report_dialog_select_item5),
        ServiceLocator.getAppContext().getString(R.string.report_dialog_select_item0),
    )



    fun show(msgId: String, activity: Activity, onClose: () -> Unit) {
        Statistics.onNlogStatEvent("GUB_098")
        close()
        val builder = DialogBuilder2()
        // the builder's default height is used for both height arguments
        val config = builder.create(activity, builder.defaultHeight, builder.defaultHeight)
        config.contentView = ReportDialogView(msgId, activity)
        config.background = ContextCompat.getDrawable(
            ServiceLocator.getAppContext(),
            R.drawable.bottomsheet_background
        )
        config.draggable()
        config.needDarken()
        val dialog: CustomHeightBottomSheetDialog? = config.build()
        this.dialog = dialog
        dialog?.setOnDismissListener(DialogInterface.OnDismissListener {
            // The identity check stops a late dismissal of an older sheet from clearing the
            // reference to a newer one.
            if (this.dialog === dialog) this.dialog = null
            onClose()
        })
    }
}
