/*
 * Logs one of two statistics events, chosen by the action code, then dismisses the upgrade dialog:
 * action 0 logs GUF_031, and any other value logs GUF_032.
 */
package app.callbacks

import com.gardera.quizai.views.dialog.UpgradeAppDialog
import com.dradenor.nlog.statistics.Statistics

class DismissDialogAction(
    private val dialog: UpgradeAppDialog,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                Statistics.onNlogStatEvent("GUF_031")
                dialog.dismiss()
            }

            else -> {
                Statistics.onNlogStatEvent("GUF_032")
                dialog.dismiss()
            }
        }
    }
}
