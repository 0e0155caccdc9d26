/*
 * Int values for a praise rating, 0 meaning none given.
 */
package com.gardera.quizai.data.database

object MessagePraise {
    const val NONE = 0
    const val APPROVAL = 1
    const val TREAD = 2
}
