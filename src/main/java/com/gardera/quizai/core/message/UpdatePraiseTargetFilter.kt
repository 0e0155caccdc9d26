package com.gardera.quizai.core.message

import com.gardera.quizai.data.database.Message

// Matches the message whose praise is being updated by its local id.
fun updatePraiseTargetFilter(localId: String): (Message) -> Boolean = { it.localId == localId }
