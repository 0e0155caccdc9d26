package com.gardera.quizai.core.hybrid

import app.callbacks.FeedbackLogListener
import app.callbacks.ResultCode
import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import com.gardera.quizai.ui.camera.model.FeedbackLog
import com.tencent.mars.xlog.Log
import hybrid.HybridStateListener
import org.json.JSONObject

/**
 * The feedback page has sent a feedback: the app's log is uploaded under its feedbackId, so the
 * feedback can be looked into with it.
 */
@FeAction(name = "core_aihomework_feedBackDone")
class FeedBackDone : BaseBusinessAction() {
    /**
     * Reads feedbackId from the page and starts an upload request built by
     * FeedbackLog.Input.buildInput. The page is answered at once, without waiting for the request.
     */
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        // The activity serves as the context of the request.
        val activity = activityRef?.get() ?: return
        // Missing params or a missing key give 0, and any id of 0 or below is refused, e.g. -5 is
        // a params error.
        val feedbackId = params?.optLong("feedbackId", 0L) ?: 0L
        if (feedbackId <= 0L) {
            sendStatus(ResultCode.PARAMS_ERROR)
            return
        }
        // A failed request is only logged; the page gets SUCCESS whatever the request's outcome.
        Net.post(activity, FeedbackLog.Input.buildInput(feedbackId), FeedbackLogListener(), object : Net.ErrorListener() {
            override fun onErrorResponse(e: NetError) {
                Log.e("HybridWebAction", "FeedbackLog.onErrorResponse $e")
            }
        })
        sendStatus(ResultCode.SUCCESS)
    }
}
