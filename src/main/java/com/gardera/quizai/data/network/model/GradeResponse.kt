/*
 * Carries two integer ids, gradeId and origStageId, each defaulting to zero.
 */
package com.gardera.quizai.data.network.model

data class GradeResponse(
    val gradeId: Int = 0,
    val origStageId: Int = 0,
)
