package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.config.AppPreferences
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

/**
 * The book the user read last, so a reading page can open it again; 0 when there is none.
 */
@FeAction(name = "core_getLastSeeBookInfo")
class GetLastSeeBookInfoAction : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        super.action(listener, params, jsCallback)
        if (activityRef?.get() == null) {
            return
        }
        sendStatus(ResultCode.SUCCESS, JSONObject().put("bookId", AppPreferences.lastSeenReadingBookId))
    }
}
