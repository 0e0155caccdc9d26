/*
 * Tells the web page the status bar height in density-independent pixels. It reads a cached pixel
 * height from StatusBarCache and fills that cache from the platform's status_bar_height dimension
 * whenever the cached value is zero or less.
 */
package com.gardera.quizai.core.hybrid

import app.callbacks.ResultCode
import app.core.ServiceLocator
import com.baidu.homework.common.ui.widget.JsCallback
import com.dradenor.annotation.FeAction
import hybrid.HybridStateListener
import org.json.JSONObject
import status.StatusBarCache

@FeAction(name = "core_getStatusBar")
class GetStatusBar : BaseBusinessAction() {
    override fun action(
        listener: HybridStateListener?,
        params: JSONObject?,
        callback: JsCallback?
    ) {
        super.action(listener, params, callback)
        listener ?: return

        var statusBarHeight = StatusBarCache.statusBarHeight
        // A cached value of zero or below counts as not yet known. If the resource lookup finds no
        // ID, the cache keeps its old value and that value is what gets converted.
        if (statusBarHeight <= 0) {
            val context = ServiceLocator.appContext.resources
            // 通过 getIdentifier 方法获取系统内部状态栏高度资源的 ID
            val statusIdentifierID = context.getIdentifier("status_bar_height","dimen","android")
            // 根据获取到的资源 ID 来获取状态栏高度，并且保存起来
            if (statusIdentifierID > 0) {
                StatusBarCache.statusBarHeight = context.getDimensionPixelSize(statusIdentifierID)
            }
            statusBarHeight = StatusBarCache.statusBarHeight
        }
        // Converts pixels to dp and truncates; for example, 96 px at density 2.75 gives 34.9,
        // which is sent as 34.
        val height = (statusBarHeight / ServiceLocator.appContext.resources.displayMetrics.density).toInt()
        sendStatus(
            ResultCode.SUCCESS,
            data = JSONObject().put("height",  height)
        )
    }
}
