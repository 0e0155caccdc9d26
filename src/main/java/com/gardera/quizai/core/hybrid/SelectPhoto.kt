/*
 * Starts photo picking for the web page. It prepares a data object with a "photo" key, and when
 * the stored activity is a NavigationActivity, invokes a Callback wrapping a PhotoPickerResult
 * that holds this action and that data.
 */
package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.arch.NavigationActivity
import com.dradenor.annotation.FeAction
import common.Callback
import app.callbacks.PhotoPickerResult
import hybrid.HybridStateListener
import org.json.JSONObject

@FeAction(name = "core_aihomework_selectPhoto")
class SelectPhoto : BaseBusinessAction() {
    override fun action(listener: HybridStateListener?, params: JSONObject?, callback: JsCallback?) {
        super.action(listener, params, callback)

        val photo: String = ""

        val data = JSONObject().apply {
            put("photo", photo)
        }

        // A missing activity, or one that is not a NavigationActivity, gets NO_ACTIVITY_ERROR with
        // the prepared data attached.
        if (activityRef?.get() as? NavigationActivity<*> == null) {
            sendStatus(ResultCode.NO_ACTIVITY_ERROR, data = data)
            return
        }

        // The picker result receives this action and the same data object prepared above, and the
        // Callback is invoked at once.
        Callback(
            PhotoPickerResult(
                12,
                this@SelectPhoto,
                data
            ),
            7
        ).invoke()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
