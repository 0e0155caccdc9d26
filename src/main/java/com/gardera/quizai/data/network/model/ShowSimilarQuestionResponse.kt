/*
 * Holds a list of SimilarQuestion entries; in each entry, text can be reassigned while eid and the
 * counts stay fixed.
 */
package com.gardera.quizai.data.network.model

data class ShowSimilarQuestionResponse(
    val list: List<SimilarQuestion>
) {
    data class SimilarQuestion(
        val eid: String,
        val praise: Int,
        var text: String,
        val unPraise: Int
    )
}
