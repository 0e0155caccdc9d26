package app.callbacks

import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.core.message.MessageManager
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.database.MessageContent
import com.google.gson.JsonParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * core_createEssayMessage: the essay the writing page made (server id [svrId], the page's whole
 * params as its detail) joins the main chat as a finished tutor card, saved with the history; the
 * page gets the card's local id.
 */
suspend fun essayCardSendTask(params: JSONObject, svrId: String, messageManager: MessageManager, returnCallback: JsCallback) {
    val card = MessageContent.EssayCard(
        params.optString("essayType", MessageContent.EssayCard.ESSAY_TYPE_ESSAY),
        svrId,
        JsonParser.parseString(params.toString()).asJsonObject
    )
    val message = Message.newInstance(
        -1, card, 100, messageManager.sessionId, messageManager.uid,
        status = 1, renderFinished = 1, segment = -1, svrId = svrId
    )
    messageManager.addMessage(message, -1, true)
    withContext(Dispatchers.Main) {
        returnCallback.call(JSONObject().put("localId", message.localId))
    }
}
