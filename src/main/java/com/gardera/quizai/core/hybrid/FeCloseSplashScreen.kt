package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import com.gardera.quizai.ui.splash.SplashActivity
import hybrid.HybridStateListener
import org.json.JSONObject

/**
 * The page is ready to be seen: the splash screen that the launch keeps on screen is let go.
 */
@FeAction(name = "feCloseSplashScreen")
class FeCloseSplashScreen : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        val activity = activityRef?.get() ?: return
        (activity as? SplashActivity<*>)?.triggerInitCheck()
        sendStatus(ResultCode.SUCCESS)
    }
}
