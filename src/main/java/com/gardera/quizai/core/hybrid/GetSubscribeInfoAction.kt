/*
 * Returns the stored user info and subscription home data from AppPreferences to the web page in
 * one JSON object, under the keys "userInfo" and "home", and logs both values before replying.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.config.AppPreferences
import org.json.JSONObject

@FeAction(name = "core_get_subscribe_info")
class GetSubscribeInfoAction : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        Log.i("GetSubscribeInfoAction", "GetSubscribeInfoAction Info.userInfoData :"+ AppPreferences.userInfoData)
        Log.i("GetSubscribeInfoAction", "GetSubscribeInfoAction Info.subscribeHomeData :"+AppPreferences.subscribeHomeData)
        // Both values are read as they stand at call time; nothing here fetches or refreshes them.
        val result = JSONObject().apply {
            put("userInfo", AppPreferences.userInfoData)
            put("home", AppPreferences.subscribeHomeData)
        }
        returnCallback.call(result)
    }
}
