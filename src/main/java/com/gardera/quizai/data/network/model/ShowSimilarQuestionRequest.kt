/*
 * Wraps one msgSvrId string; equality and hashing depend on that field alone.
 */
package com.gardera.quizai.data.network.model

data class ShowSimilarQuestionRequest(val msgSvrId: String)
