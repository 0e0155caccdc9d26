/*
 * Marks that a message has finished rendering by setting RatingBottomSheetState to stage -1 with
 * pending set, then asking it to refresh. It replies with an empty JSON object only when a
 * callback is given.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject
import rating.RatingBottomSheetState

@FeAction(name = "core_renderMessageFinished")
class RenderMessageFinishedAction : HybridWebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject?,
        returnCallback: JsCallback?
    ) {
        Log.i("RatingBottomSheetDialog", "onMessageRenderFinished")
        // Stage and pending are set before refresh, so the refresh sees the new values.
        RatingBottomSheetState.stage = -1
        RatingBottomSheetState.pending = true
        RatingBottomSheetState.refresh()
        if (returnCallback != null) {
            returnCallback.call(JSONObject())
        }
    }
}
