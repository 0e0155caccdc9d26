package com.gardera.quizai.data.database

/**
 * Stored in the renderFinished column through updateMessageRenderTypeByLocalId.
 */
object MessageRenderType {
    const val NONE = 0 // 元消息
    const val ALL = 1 // 消息元全部被渲染完成
    const val SOME = 2 // 未渲染完成, 或者未渲染, 元消息可能已经被渲染了一些了.
}
