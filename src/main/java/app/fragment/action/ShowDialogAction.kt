/*
 * Builds and shows a dialog on the host activity; the caller's DialogBuilder configures a new
 * dialog before it is shown.
 */
package app.fragment.action

import app.fragment.base.ActivityAction
import app.fragment.base.FragmentActionBase
import com.gardera.quizai.arch.UIActivity
import com.gardera.quizai.views.dialog.DialogBuilder
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog

class ShowDialogAction(private val dialogBuilder: DialogBuilder) : FragmentActionBase(), ActivityAction {

    override fun runOnActivity(activity: UIActivity<*>) {
        val dialogFragment = QuestionAiBaseDialog(activity)
        // Configuration must finish before show so the dialog appears in its built state.
        dialogBuilder.build(dialogFragment)
        dialogFragment.show()
    }
}
