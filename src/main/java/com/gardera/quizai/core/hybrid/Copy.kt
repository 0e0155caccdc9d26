/*
 * Copies the page's "value" string to the system clipboard and answers with an empty object.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import com.dradenor.nlog.statistics.Statistics
import org.json.JSONObject

@FeAction(name = "core_aihomework_copy")
class Copy : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject?, returnCallback: JsCallback) {
        if (params == null) {
            returnCallback.call(JSONObject())
        } else {
            val value = params.optString("value")
            // A missing key gives an empty string, so nothing is copied and no stat event is
            // logged.
            if (value.length == 0) {
                returnCallback.call(JSONObject())
                return
            }
            (activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)
                ?.setPrimaryClip(ClipData.newPlainText(null, value))
            returnCallback.call(JSONObject())
            // Logged after the reply, and only once a non-empty value reached the copy step.
            Statistics.onNlogStatEvent("GUB_004")
        }
    }
}
