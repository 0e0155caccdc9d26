/*
 * Opens the app store listing for the page's "storeId" and always answers with an empty object.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.core.ServiceLocator
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_clickMessageListAd")
class ClickFeedAdAction : HybridWebAction() {

    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val store=params.optString("storeId")
        // A missing or blank storeId skips the launch but still replies.
        if (!store.isBlank()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$store"))

            intent.setPackage("com.android.vending")
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ServiceLocator.appContext.startActivity(intent)
        }
        returnCallback.call(JSONObject())

    }

}
