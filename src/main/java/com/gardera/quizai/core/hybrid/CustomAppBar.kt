package com.gardera.quizai.core.hybrid

import android.view.View
import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject
import web.hybrid.HybridWebFragment

/**
 * The page sets up the native app bar above it: title sets its title, hide 1 hides the bar
 * (the page then draws its own) and hide 0 shows it again. A missing key leaves that part as it
 * is.
 */
@FeAction(name = "core_aihomework_customAppBar")
class CustomAppBar : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        if (activityRef?.get() == null) {
            return
        }
        val titleBar = (listener as? HybridWebFragment)?.titleBar
        if (titleBar == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR)
            return
        }
        if (params == null) {
            sendStatus(ResultCode.PARAMS_ERROR)
            return
        }
        if (params.has("title")) {
            titleBar.setTitle(params.optString("title"))
        }
        if (params.has("hide")) {
            titleBar.visibility = if (params.optInt("hide") == 1) View.GONE else View.VISIBLE
        }
        sendStatus(ResultCode.SUCCESS)
    }
}
