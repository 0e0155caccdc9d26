package com.gardera.quizai.views

// The chat menu's entries under the names ChatMessageMenuPopup gives them; BaseChatItem.handleClick
// acts on each of these singletons.

/** Copy, the entry of the user's own message. */
val OwnMessageItem: BaseChatItem get() = ThemedIconSpec.INSTANCE

/** Like and dislike, for a reply shown without error. */
val RenderedReplyItem: BaseChatItem get() = ChatMessageMenuItem
val RenderedReplyExtraItem: BaseChatItem get() = LayoutSpec.INSTANCE

/** Regenerate, for the latest reply. */
val LatestReplyItem: BaseChatItem get() = SecondaryIconSpec.INSTANCE

/** Report, for a reply the server knows (ReportDialog sends its svrId). */
val CompletedReplyItem: BaseChatItem get() = TertiaryIconSpec.INSTANCE
