/*
 * Answers a web page's request for message history by reading the "tab" parameter and mapping it
 * to a fixed list of message type codes. It then hands the query to renderedMessageQueryTask on an
 * IO coroutine, passing along the JS callback. Each early exit (unknown tab, no current fragment,
 * no main chat message manager) replies at once with an empty JSON object, so the page is not left
 * waiting on those paths.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import app.callbacks.renderedMessageQueryTask
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.core.message.MessageManageFactory
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.core.ServiceLocator
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import org.json.JSONObject
import utils.ListUtils

//前端获取消息历史,根据 "tab" 值 (1/2/3) 选择要查询的消息类型
@FeAction(name = "core_getMessageHistory")
class GetMessageHistory : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        // A missing "tab" defaults to 1.
        val tabType = params.optInt("tab", 1)
        Log.e("GetMessageHistory","params :$params")

        // Any value other than 1, 2 or 3, such as 0 or 4, ends here with an empty result.
        if (tabType !in listOf(1, 2, 3)) {
            returnCallback.call(JSONObject())
            return
        }

        // Only a NavigationActivity that has a current fragment may run the query; the fragment
        // itself is not used after this check.
        val currentFragment = (activity as? NavigationActivity<*>)?.getCurrentFragment()

        if (currentFragment == null) {
            returnCallback.call(JSONObject())
            return
        }

        // Each tab has its own fixed list of codes; the lists for tabs 2 and 3 hold only negative
        // codes.
        val types: MutableList<Int> = when (tabType) {
            1 -> ListUtils.toArrayList(arrayOf(202, 102, 203, 103, 205, 105, 213, 113, 210, 110, 212, 112))
            2 -> ListUtils.toArrayList(arrayOf(-202, -102, -206, -106, -207, -107, -208, -108, -209, -109))
            3 -> ListUtils.toArrayList(arrayOf(-203, -103, -212, -112, -213, -113, -214, -114))
            else -> mutableListOf()
        }

        if (MessageManageFactory.getMainChatMessageManager() != null) {
            // The callback goes into the task, so the reply comes from the IO coroutine rather
            // than from this method.
            ServiceLocator.appScope.launch(Dispatchers.IO) { renderedMessageQueryTask(types, returnCallback) }
        } else {
            returnCallback.call(JSONObject())
        }
    }
}
