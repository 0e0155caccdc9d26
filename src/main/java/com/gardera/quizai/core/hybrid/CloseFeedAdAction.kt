/*
 * Removes a feed ad from the main chat when the page closes it. It searches the main chat
 * manager's messageList for the message whose localId matches, removes that id from
 * MmkvListStore.items and posts an empty JSON object to MainChatViewModel.jsonData. The page is
 * answered with an empty object whether or not anything matched.
 */
package com.gardera.quizai.core.hybrid

import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.message.MessageManageFactory
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.utils.MmkvListStore
import com.tencent.mars.xlog.Log
import com.syronix.action.base.HybridWebAction
import com.dradenor.annotation.FeAction
import app.chat.MainChatViewModel
import org.json.JSONObject

@FeAction(name = "core_closeMessageListAd")
class CloseFeedAdAction : HybridWebAction() {
    override fun onAction(activity: Activity, params: JSONObject, returnCallback: JsCallback) {
        val localId = params.optString("localId")
        // A blank localId skips the search and the removal entirely.
        if (!localId.isBlank()) {
            val messageManager = MessageManageFactory.getMainChatMessageManager()
            var adMessage: Message? = null
            if (messageManager != null) {
                val value = messageManager.messageList
                // Starts after the last element and walks backward, so the newest message with
                // that localId is found first and the loop stops there.
                val listIterator = value.listIterator(value.size)
                while (true) {
                    if (!listIterator.hasPrevious()) {
                        break
                    }
                    val item = listIterator.previous()
                    val message: Message = item
                    if (message.localId == localId) {
                        adMessage = message
                        break
                    }
                }
            }

            // Without a manager or a matching message, nothing is removed or posted.
            if (adMessage != null) {
                Log.e("NativeAd", "closeFeedAd postValue localId=$localId")
                MmkvListStore.items.remove(adMessage.localId)
                MainChatViewModel.jsonData.postValue(JSONObject())
            }
        }
        returnCallback.call(JSONObject())
    }
}
