/*
 * Reusable button setup that labels a dialog button with the platform's cancel text, shared
 * through one instance.
 */
package app.debug.nlog

import com.gardera.quizai.views.dialog.QuestionAiBaseDialog

internal class CancelButtonSetup : (QuestionAiBaseDialog.Button) -> Unit {
    override fun invoke(it: QuestionAiBaseDialog.Button) {
        it.setText(android.R.string.cancel)
    }

    companion object {
        val instance: CancelButtonSetup = CancelButtonSetup()
    }
}
