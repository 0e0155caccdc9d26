package com.gardera.quizai.views.dialog

import com.gardera.quizai.R
import app.core.ServiceLocator
import kotlinx.coroutines.launch
import ok.ChatViewModel
import app.user.UserManager

class PointsMergeVipDialog : DialogBuilder {

    override fun build(dialog: QuestionAiBaseDialog) {
        dialog.setTitle(R.string.points_merge_vip)
        dialog.setMessage(R.string.points_merge_vip_message)
        dialog.setButton(QuestionAiBaseDialog.ButtonType.POSITIVE) {
            setText(R.string.merge)
            onClick {
                // Only the decline button refreshes user info; accepting only writes 2.
                ChatViewModel.pointUseWhenPurchase.k(2)
            }
        }
        dialog.setButton(QuestionAiBaseDialog.ButtonType.NEGATIVE) {
            setText(R.string.merge_no)
            onClick {
                // This value is set before the refresh is launched, so it is already in place when
                // user info reloads.
                ChatViewModel.pointUseWhenPurchase.k(0)
                ServiceLocator.getApiService().launch {
                    UserManager.refreshUserInfo()
                }
            }
        }
    }
}
