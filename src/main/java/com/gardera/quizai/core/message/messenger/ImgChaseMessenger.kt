/*
 * Sends a follow-up question about an image as a streaming request, reusing the photo messenger's
 * message creation and overriding only the send step. The request points back to an earlier
 * message through chaseMsgId and chaseType.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.core.message.MessengerEvent
import com.gardera.quizai.data.database.Message
import com.gardera.quizai.data.network.model.ChatAskRequest
import com.tencent.mars.xlog.Log

class ImgChaseMessenger(
    imgLocalUrl: String,
    private val chaseMsgId: String,
    private val category: Int,
    private val chaseType: Int,
    uid: String,
    sessionId: String,
    sceneId: String,
    messageGroupId: Long,
    message: Message?,
    action: (suspend (event: MessengerEvent) -> Unit)
) : SingleQuestionPhotoMessenger(
    imgLocalUrl = imgLocalUrl,
    cameraPicFilePath = null,
    askCategory = category,
    uid = uid,
    sessionId = sessionId,
    sceneId = sceneId,
    receiveVerifyTimestamp = messageGroupId,
    cacheMessage = message,
    action = action
) {

    override val tag: String = "ImgChaseMessenger"

    override suspend fun doSendMessage(): Boolean {
        // imgBase64 stays empty and the image goes in through request.img from the parent's
        // imgFile, which is set after the log call, so the logged request does not include it.
        val request = ChatAskRequest(
            localMsgId = curSendMsg!!.localId,
            msgCategory = category,
            sceneId = sceneId.toInt(),
            chaseMsgId = chaseMsgId,
            chaseType = chaseType,
            imgBase64 = ""
        )
        Log.e(tag, "doSendMessage start $request")
        request.img = imgFile
        // sceneId must parse as an Int above; the result is whatever openStream reports.
        return openStream(url = "/quizai/chat/ask", requestParams = request.toRequestParams())
    }
}
