package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.navigation2.ActionGlobalHomeFragment
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.data.common.HomeDirectionArgs
import com.syronix.action.base.HybridWebAction
import org.json.JSONObject

/**
 * A click on an item of the chat's function bar (MainChatViewModel.createFunctionNaviMessage):
 * each item is a camera mode (202 math, 203 general, 1000 essay, 205 translate, 217 summarize),
 * so the camera tab opens in that mode.
 */
@FeAction(name = "core_navigationFunctionItemClick")
class FunctionNaviClickAction : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val type = params.optInt("type", 0)
        val navigationActivity = activity as? NavigationActivity<*>
        if (type <= 0 || navigationActivity == null) {
            returnCallback.call(JSONObject())
            return
        }
        navigationActivity.navigate(ActionGlobalHomeFragment(HomeDirectionArgs.GoToCamera(cameraType = type)))
        returnCallback.call(JSONObject())
    }
}
