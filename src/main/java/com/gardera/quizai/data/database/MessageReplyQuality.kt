/*
 * Int codes for reply quality, plus a separate tips value.
 */
package com.gardera.quizai.data.database

object MessageReplyQuality {
    const val NORMAL = 0
    const val HIGH = 1
    const val LOW = 2
    const val WOLFRAM_TIPS = 3
}
