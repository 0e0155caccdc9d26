/*
 * Keeps at most one RewardVideoDialog on screen, replacing any earlier one on show.
 */
package com.gardera.quizai.views.dialog

import androidx.fragment.app.FragmentActivity

object RewardVideoDialogUtils {

    private var dialog: RewardVideoDialog? = null

    fun close() {
        // Allows dismissal even after the activity has saved its state.
        dialog?.dismissAllowingStateLoss()
        dialog = null
    }

    fun show(
        activity: FragmentActivity,
        onRewardDialogCallback: RewardVideoDialog.OnRewardDialogCallback
    ) {
        close()
        dialog = RewardVideoDialog(onRewardDialogCallback)
        dialog?.show(activity.supportFragmentManager, null)
    }
}
