/*
 * Opens the subscription flow chosen by "pageFrom". The value 2 shows a subscription dialog on the
 * current FragmentActivity, 0 goes through SubscribeUrlBuilder with the message id, and any other
 * value opens nothing. The page gets an empty JSON reply right away whether or not anything
 * opened.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.callbacks.SubscribeCloseCallback
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.utils.SubscribeUrlBuilder
import com.gardera.quizai.views.dialog.SubscribeDialogUtils
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.config.ActivityTracker
import org.json.JSONObject

@FeAction(name = "core_openSubscribe")
class OpenSubscribeAction : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // Missing numeric keys give 0, so a call without "pageFrom" takes the 0 branch.
        val freePageSource = params.optInt("freePageSource",0)
        val messageId = params.optString("messageId")
        val pageFrom = params.optInt("pageFrom")
        val localId = params.optString("localId")
        Log.e("HybridWebAction","freePageSource = $freePageSource," +
                " pageFrom = $pageFrom, localId = $localId")
        when(pageFrom){
             2 -> {
                 // The dialog host is ActivityTracker's current activity, not the activity passed
                 // in; if that is not a FragmentActivity, no dialog is shown.
                 val hostActivity = (ActivityTracker.getCurrentActivity() as? FragmentActivity)
                 if (hostActivity != null) {
                     // The close callback carries the page's localId.
                     SubscribeDialogUtils.show(
                         activity = hostActivity,
                         pageFrom = pageFrom,
                         freePageSource = freePageSource,
                         callback = SubscribeCloseCallback(
                             localId = localId
                         )
                     )
                 }
             }

            0 -> {
                // Only this branch forwards messageId, as the extra parameter "messageId".
                SubscribeUrlBuilder.goSubscribe(pageFrom,freePageSource, extraParams = mapOf(Pair("messageId",messageId)))
            }
        }
        returnCallback.call(JSONObject())
    }
}
