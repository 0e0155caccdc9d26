/*
 * Opens the debug screen when the web page asks, by navigating the currently resumed activity to
 * debugFragment.
 */
package com.gardera.quizai.core.hybrid

import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.gardera.quizai.arch.NavigationActivity
import com.dradenor.annotation.FeAction
import app.config.ActivityTracker
import hybrid.HybridStateListener
import androidx.navigation.ActionOnlyNavDirections
import org.json.JSONObject

/**
 * @description html与客户端交互的接口
 */
@FeAction(name = "core_openDebugPage")
class OpenDebugPage : BaseBusinessAction() {
    override fun action(
        listener: HybridStateListener?,
        params: JSONObject?,
        callback: JsCallback?
    ) {
        // No reply is sent from here. If the resumed activity is not a NavigationActivity, or
        // there is none, the call does nothing.
        super.action(listener, params, callback)

        (ActivityTracker.getResumedActivity() as? NavigationActivity<*>)
            ?.navigate(
                ActionOnlyNavDirections(
                    R.id.debugFragment
                )
            )
    }
}
