/*
 * Sets or clears FLAG_SECURE on the calling activity's window from the page's disable value, then
 * answers the page with a status.
 */
package com.gardera.quizai.core.hybrid

import android.view.WindowManager
import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

/**
 * disable 1 keeps the screen out of screenshots and recordings (FLAG_SECURE); 0 allows them
 * again.
 */
@FeAction(name = "core_aihomework_disable_screenShot")
class DisableScreenShotAction : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        // With no live activity the action stops at once.
        val activity = activityRef?.get() ?: return
        // A missing key is an error, unlike a present 0, which clears the flag.
        if (params == null || !params.has("disable")) {
            sendStatus(ResultCode.PARAMS_ERROR)
            return
        }
        // Any value other than 1, such as 2 or a non-numeric string read as 0, clears the flag.
        if (params.optInt("disable") == 1) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        sendStatus(ResultCode.SUCCESS)
    }
}
