/*
 * Opens the subscription retain dialog for a web page: the free page source goes into the retain
 * dialog, which builds its content into a base dialog on the calling activity.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.views.dialog.QuestionAiBaseDialog
import com.gardera.quizai.views.dialog.SubscribeRetainDialog
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_showSubscribeRetainDialog")
class ShowSubscribeRetainDialogAction():HybridWebAction(){
    override fun onAction(activity: Activity?, params: JSONObject?, returnCallback: JsCallback?) {
        // Null params and a missing key both give an empty string.
        val freePageSource = params?.optString("freePageSource", "")?:""
        Log.i("ShowSubscribeRetainDialogAction","freePageSource :"+freePageSource);
        activity?.let {
            val retainDialog = SubscribeRetainDialog(freePageSource)
            val baseDialog = QuestionAiBaseDialog(it)
            retainDialog.build(baseDialog)
            baseDialog.show()
        }
        // The empty reply is sent even when the activity is null and no dialog appears.
        returnCallback?.let { it.call(JSONObject()) }
    }
}
