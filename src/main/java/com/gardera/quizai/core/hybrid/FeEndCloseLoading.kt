package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject
import qa.ViewState
import web.hybrid.HybridWebFragment

/**
 * A page opened with FeEndLoading=1 keeps the native loading view until it has drawn itself;
 * this call takes the loading view away and shows the page.
 */
@FeAction(name = "feEndCloseLoading")
class FeEndCloseLoading : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        if (activityRef?.get() == null) {
            return
        }
        val controller = (listener as? HybridWebFragment)?.controller
        if (controller == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR)
            return
        }
        controller.getResourceCache().getStatusView().showView(ViewState.MAIN_VIEW)
        sendStatus(ResultCode.SUCCESS)
    }
}
