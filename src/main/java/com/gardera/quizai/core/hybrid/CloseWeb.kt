/*
 * Forwards the page's close request to the listener's onStatusChanged as the "backWindow" integer,
 * which defaults to 0.
 */
package com.gardera.quizai.core.hybrid

import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.BaseHybridPageAction
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_close")
class CloseWeb : BaseHybridPageAction() {
    val paramName = "backWindow"

    override fun action(baseHybridInterface: HybridStateListener?, params: JSONObject?, jsCallback: JsCallback?) {
        // Requires a non-null listener and params; the JS callback is never called.
        baseHybridInterface!!.onStatusChanged(params!!.optInt(paramName, 0))
    }

}
