/*
 * Builds a two-button confirmation dialog whose answer is written to the shared
 * ChatViewModel.pointUseWhenPurchase value; declining also refreshes user info.
 */
package com.gardera.quizai.views.dialog

import com.gardera.quizai.R
import app.core.ServiceLocator
import kotlinx.coroutines.launch
import ok.ChatViewModel
import app.user.UserManager

class PointsMergeVipDialog : DialogBuilder {

    override fun build(dialog: QuestionAiBaseDialog) {
        dialog.setTitle(R.string.mergePayments_title)
        dialog.setMessage(R.string.mergePayments_content)
        dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
            setText(R.string.mergePayments_okButton)
            onClick {
                // Accepting stores 2, the value that sets this choice apart from declining's 0.
                ChatViewModel.pointUseWhenPurchase.value = 2
            }
        }
        dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE) {
            setText(R.string.mergePayments_noButton)
            onClick {
                ChatViewModel.pointUseWhenPurchase.value = 0
                // The refresh runs as a coroutine in ServiceLocator.appScope, so the click handler
                // returns without waiting for it.
                ServiceLocator.appScope.launch {
                    UserManager.refreshUserInfo()
                }
            }
        }
    }
}
