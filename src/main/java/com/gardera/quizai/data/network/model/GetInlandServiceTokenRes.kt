/*
 * Holds the single string token field of a network response.
 */
package com.gardera.quizai.data.network.model

data class GetInlandServiceTokenRes(
    val inlandServiceToken: String
)
