/*
 * Keeps at most one benefit dialog: show dismisses any previous one first, and close dismisses and
 * clears it.
 */
package com.gardera.quizai.views.dialog

import android.app.Activity
import androidx.fragment.app.FragmentActivity

object VideoVipBenefitDialogUtil {

    var dialog: VideoVipBenefitDialog? = null

    /**
     * 关闭弹窗
     */
    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * 打开弹窗
     */
    fun show(activity: Activity) {
        dialog?.dismiss()
        dialog = VideoVipBenefitDialog()
        // The activity must be a FragmentActivity, otherwise the cast throws.
        dialog?.show((activity as FragmentActivity).supportFragmentManager, "")
    }
}
