package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.camera.CameraCallbackHandler
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import deviceid.DeviceIdProvider
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_login")
class LoginAction : BaseBusinessAction() {

    override fun action(listener: HybridStateListener?, params: JSONObject?, callback: JsCallback?) {
        super.action(listener, params, callback)

        // Login needs a live activity; without one the page gets NO_ACTIVITY_ERROR and nothing is
        // posted.
        if (activityRef?.get() == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR)
            return
        }

        // Both a missing key and null params end up as an empty "from".
        val from: String? = params?.optString("from")
        DeviceIdProvider.postCallback(
            from ?: "",
            CameraCallbackHandler(this@LoginAction, 2)
        )
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
