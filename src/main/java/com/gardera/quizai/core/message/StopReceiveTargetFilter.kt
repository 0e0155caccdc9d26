package com.gardera.quizai.core.message

import com.gardera.quizai.data.database.Message

// Matches the message whose reply is being stopped by its local id.
fun stopReceiveTargetFilter(localId: String): (Message) -> Boolean = { it.localId == localId }
