/*
 * Fixed Int codes for chase kinds, compared by value, covering the codes 1, 3 and 4.
 */
package com.gardera.quizai.data.database

object ChaseType {
    const val EXPLAIN_IT = 1
    const val IMG_ASK_AI = 4
    const val TEXT_ASK_AI = 3
}
