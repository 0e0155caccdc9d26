package com.gardera.quizai.views

/**
 * One image of a shared answer, sent to the share flow as part of a JSON array.
 */
data class EuclidSolutionImage(val url: String)
