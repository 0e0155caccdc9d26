/*
 * Refreshes user info for the web page. The base class first stores the callback, then
 * fetchUserInfoCoroutine runs in the app scope and receives this action, which carries that stored
 * callback.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.fetchUserInfoCoroutine
import com.baidu.homework.common.ui.widget.JsCallback
import com.tencent.mars.xlog.Log
import com.dradenor.annotation.FeAction
import app.core.ServiceLocator
import kotlinx.coroutines.launch
import org.json.JSONObject

@FeAction(name = "core_refresh_user_info")
class RefreshUserInfoAction : QAIBusinessAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // The base call must run first so the callback is stored before the coroutine might use
        // it.
        super.onAction(activity, params, returnCallback)
        Log.d("HybridWebAction", "onAction#")
        ServiceLocator.appScope.launch { fetchUserInfoCoroutine(this@RefreshUserInfoAction) }
    }
}
