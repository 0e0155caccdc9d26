/*
 * Shows an upgrade prompt when a web page asks for it. After checking the listener and params, it
 * builds an upgrade dialog on the held activity. It then records that this dialog was shown,
 * closes the resource position dialog and reports success.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.DismissDialogAction
import app.callbacks.ResultCode
import app.core.ServiceLocator
import app.binding.BindingUtils
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.gardera.quizai.data.network.model.UpgradePromptRes
import com.gardera.quizai.utils.ResPosUtils
import com.gardera.quizai.views.dialog.ResPosDialogUtils
import com.gardera.quizai.views.dialog.UpgradeAppDialog
import com.tencent.mars.xlog.Log
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_showUpgrade")
class ShowUpgradeDialog:BaseBusinessAction() {
    override fun action(h5Listener: HybridStateListener?, params: JSONObject?, callback: JsCallback?) {
        super.action(h5Listener, params, callback)
        if (h5Listener == null || params == null){
            sendStatus(ResultCode.PARAMS_ERROR)
            return
        }
        // When the reference holds no activity, the dialog is skipped but success is still
        // reported at the end.
        val activity = activityRef!!.get() as Activity?
        if (activity != null) {
            val dialog = UpgradeAppDialog(activity)
            // The model takes two localized strings from app resources. Both callbacks dismiss the
            // dialog, passing 0 for upgrade and 1 for cancel.
            dialog
                .setModel(
                    UpgradePromptRes(
                        BindingUtils.getResourceString(R.string.version_detection_versionUpgrade, ServiceLocator.getAppContext()),
                        "",
                        BindingUtils.getResourceString(R.string.version_detection_upgradeButton, ServiceLocator.getAppContext()),
                        null,
                        null,
                        "0"
                    )
                )
                .setUpgradeCallback(DismissDialogAction(dialog,0))
                .setCancelCallback(DismissDialogAction(dialog,1))
                .show()
            Log.d("ResPosUtils", "resPosLog -> setResPosFlag: hasShownUpgradeDialog = true")
            // The flag marks the upgrade dialog as shown, and the resource position dialog is
            // closed after it.
            ResPosUtils.hasShownUpgradeDialog = true
            ResPosDialogUtils.close()
        }
        sendStatus(ResultCode.SUCCESS)
    }
}
