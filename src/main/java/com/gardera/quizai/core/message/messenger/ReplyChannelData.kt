/*
 * Closed set of payloads a reply channel carries; a when over it can cover every case without
 * else.
 */
package com.gardera.quizai.core.message.messenger

import com.gardera.quizai.data.network.model.ChatAskResponse
import com.gardera.quizai.data.network.model.Response

sealed class ReplyChannelData {
    data class Verify(val verifyData: Response<ChatAskResponse>): ReplyChannelData()
    /**
     * The var allows replacing the held recognition data after this message is created.
     */
    data class Recognition(var recognitionData: RecognitionData): ReplyChannelData()
    object PushFinished : ReplyChannelData()
    data class Notification(val replyMessage: ReplyMsgData) : ReplyChannelData()
    data class Finish(val finishMessage: FinishMsgData): ReplyChannelData()
    data class ClientException(val exception: Int): ReplyChannelData()
}
