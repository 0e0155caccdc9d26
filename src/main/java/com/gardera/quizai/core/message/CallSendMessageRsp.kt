package com.gardera.quizai.core.message

import com.gardera.quizai.R

/**
 * Result of asking a MessageManager to send. A descRes above -1 is the text toasted to the user.
 */
enum class CallSendMessageRsp(val descRes: Int = -1) {
    Success,
    InputError,
    NotInit,
    NotReady,
    Transferring,
    Offline(R.string.common_network_unstable),
    Stuck,
    SendFailed,
    Ban,
    CHAT_LIMIT,
    NotLogin
}
