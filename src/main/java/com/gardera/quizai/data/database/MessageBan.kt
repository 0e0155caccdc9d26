/*
 * Int codes 1 through 5 for a message's ban state, one constant for each value.
 */
package com.gardera.quizai.data.database

object MessageBan {
    const val NONE = 1
    const val ALL_BAN = 2
    const val SOME_BAN = 3
    const val NEEDLESS = 4
    const val USER_BAN = 5
}
