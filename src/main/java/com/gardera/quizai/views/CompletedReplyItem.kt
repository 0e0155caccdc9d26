package com.gardera.quizai.views

/**
 * A chat menu entry singleton; see [BaseChatItem.handleClick].
 */
object CompletedReplyItem : BaseChatItem()
