/*
 * Replies to the web page with the current target translation language, taken from
 * LanguageBottomSheetDialog.currentTranslateToLanguage and wrapped in an errNo/errMsg/data
 * envelope.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.views.dialog.LanguageBottomSheetDialog
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_aihomework_getTranslateTo")
class GetTranslateTo : HybridWebAction() {
    //获取当前目标语言
    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {
        val data =
            JSONObject().apply { put("language", LanguageBottomSheetDialog.currentTranslateToLanguage) }
        val result = JSONObject().apply {
            // Every call sends errNo 0 with an empty errMsg, because this action has no failure
            // path.
            put("errNo", 0)
            put("errMsg", "")
            put("data", data)
        }
        returnCallback.call(result)
    }
}
