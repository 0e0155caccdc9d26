/*
 * Opens ViewPhotoActivity for an image that a web page asks to show. The "data" param is passed as
 * photo_data and "picturesource" as source. Nothing happens when data is blank or activity is
 * null, and returnCallback is never called here.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import android.content.Intent
import com.baidu.homework.common.ui.widget.JsCallback
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import org.json.JSONObject

@FeAction(name = "core_viewLargeImage")
class ViewLargeImage : HybridWebAction() {
    override fun onAction(
        activity: Activity?,
        params: JSONObject,
        returnCallback: JsCallback
    ) {
        val data = params.optString("data") ?: ""
        val source = params.optString("picturesource") ?: ""

        if(data.isBlank())
            return

        activity?.let {
            val intent = Intent(it, ViewPhotoActivity::class.java)
            intent.putExtra("photo_data", data)
            intent.putExtra("source", source.toString())
            it.startActivityForResult(intent, 1001)
        }

    }


}
