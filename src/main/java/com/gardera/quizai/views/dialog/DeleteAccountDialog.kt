/*
 * Builds the account-deletion confirmation dialog. Its positive button starts logoffAccount in the
 * application coroutine scope, so the logoff isn't tied to the dialog's lifetime. The negative
 * button only sets its label.
 */
package com.gardera.quizai.views.dialog

import com.gardera.quizai.R
import app.core.ServiceLocator
import kotlinx.coroutines.launch
import app.user.UserManager

class DeleteAccountDialog : DialogBuilder {

    private var cleared = false

    override fun build(dialog: QuestionAiBaseDialog) {
        dialog.setTitle("Do you want to delete your account?")
        dialog.setMessage("After deletion, all data and records associated with this account will be permanently inaccessible and cannot be recovered.")
        dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
            setText("Delete")
            onClick {
                ServiceLocator.appScope.launch {
                    UserManager.logoffAccount()
                }
            }
        }
        dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE) {
            setText(R.string.ai_cancel)
        }
    }

    companion object {

        private const val TAG = "DeleteAccountDialog"

    }

}
