/*
 * Hands the value held in AppPreferences.defaultUserInfo to the web page as "transId", then clears
 * it.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.config.AppPreferences
import org.json.JSONObject

@FeAction(name = "core_get_tran_id")
class GetTransIdAction : HybridWebAction(){
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val result = JSONObject().apply {
            put("transId", AppPreferences.defaultUserInfo)
        }
        returnCallback.call(result)
        // The value is cleared only after the reply is sent, so a later call gets the cleared
        // value instead of this one.
        AppPreferences.defaultUserInfo = ""
    }
}
