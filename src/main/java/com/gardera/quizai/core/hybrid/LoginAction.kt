/*
 * Starts login for the web page by posting a DispatchTask to the main thread. The task carries a
 * CameraCallbackHandler that holds this action, plus the page's "from" value.
 */
package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.camera.CameraCallbackHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import app.dispatch.DispatchTask
import com.gardera.quizai.utils.MainThreadPoster
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_login")
class LoginAction : BaseBusinessAction() {

    override fun action(listener: HybridStateListener?, params: JSONObject?, callback: JsCallback?) {
        super.action(listener, params, callback)

        // Without a live activity, the page gets NO_ACTIVITY_ERROR and nothing is posted.
        if (activityRef?.get() == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR)
            return
        }

        // A null params object leaves from as null, which is passed on as an empty string;
        // optString on a missing key also yields an empty string.
        val from: String? = params?.optString("from")
        MainThreadPoster.post(
            0L,
            DispatchTask(22, CameraCallbackHandler(this@LoginAction, 2), from ?: "")
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
