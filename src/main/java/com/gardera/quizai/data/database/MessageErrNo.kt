/*
 * Int error codes for a message: 0 means no error, 1 to 8 cover reply, content-check and OCR
 * failures, and -1000 to -1005 cover sending, network and stop cases.
 */
package com.gardera.quizai.data.database

object MessageErrNo {
    const val NONE = 0             // 正常
    const val REPLY_GPT_LIMIT_ERROR = 1        // 因限频只返回了部分消息
    const val REPLY_GPT_RESP_ERROR = 2         // 因gpt返回异常只返回了部分消息
    const val REPLY_GPT_STREAM_ERROR = 3       // 因gpt流中途失败只返回了部分消息
    const val REPLY_CONTENT_AUDIT_ERROR = 4    // 因内容安全未能返回消息
    const val REPLY_SERVER_ERROR = 5           // 因服务器错误未能返回消息
    const val REPLY_PIC_SEARCH_ERROR = 6       // 看图搜题错误
    const val OCR_FAILED = 7                   // Ocr失败
    const val OCR_BLUR = 8                     // Ocr图片模糊
    /**
     * SEND_FAIL opens a separate negative band, keeping these codes apart from the small positive
     * ones.
     */
    const val SEND_FAIL = -1000                // 发送失败

    const val REPLY_OFFLINE = -1001        // 网络状态差
    const val REPLY_TIMEOUT = -1002        // 网络超时
    const val REPLY_INTERRUPT = -1003     // 本地用户中断回答
    const val STOP_REPLY_AND_EMPTY_CONTENT = -1004 // 由于本地用户中断回答并且回答未写一个字导致该消息主动被删除
    const val MANUAL_STOP_WRITING = -1005 // 用户主动停止回复

}
