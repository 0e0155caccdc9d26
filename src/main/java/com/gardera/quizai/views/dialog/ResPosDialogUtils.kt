/*
 * Keeps at most one resource-position dialog on screen. show ignores a null config, dismisses any
 * current dialog, then shows a new one through the activity's fragment manager with no tag.
 */
package com.gardera.quizai.views.dialog

import androidx.fragment.app.FragmentActivity
import com.gardera.quizai.data.network.model.ResPosConfigResponse

object ResPosDialogUtils {

    private var dialog: ResPosShowDialog? = null


    fun close() {
        dialog?.dismiss()
        dialog = null
    }

    fun show(activity: FragmentActivity, resPosConfigResponse: ResPosConfigResponse?) {
        if(resPosConfigResponse == null){
            return
        }

        close()
        dialog = ResPosShowDialog(resPosConfigResponse).apply {
            show(activity.supportFragmentManager, null)
        }
    }
}
