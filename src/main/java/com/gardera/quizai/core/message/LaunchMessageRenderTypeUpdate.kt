/*
 * Launches a coroutine in the given scope that acknowledges the message's server id through remote
 * config, returning its Job.
 */
package com.gardera.quizai.core.message

import app.core.ServiceLocator
import com.gardera.quizai.data.database.Message
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchMessageRenderTypeUpdate(scope: CoroutineScope, message: Message) = scope.launch {
    ServiceLocator.remoteConfig.chatAck(message.svrId)
}
