package app.callbacks

import app.core.ServiceLocator
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.message.MessageManageFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * core_getMessageHistory: the main chat's stored messages of the given categories, newest first,
 * less those still being written (an ask not yet sent, a reply not yet shown in full), for the page.
 */
suspend fun renderedMessageQueryTask(categories: List<Int>, returnCallback: JsCallback) {
    val messageManager = MessageManageFactory.getMainChatMessageManager() ?: return
    val messages = ServiceLocator.settingsStore.messageDao.queryMessagesByCategory(messageManager.uid, categories)
        .filter { if (it.isMine == 1) it.status == 1 else it.isRenderFinished() }
    withContext(Dispatchers.Main) {
        returnCallback.call(JSONObject().put("messages", JSONArray(ServiceLocator.gson.toJson(messages))))
    }
}
