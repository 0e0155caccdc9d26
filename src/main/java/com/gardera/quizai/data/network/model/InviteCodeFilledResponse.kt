/*
 * Holds one Boolean with no default, so every construction must supply it.
 */
package com.gardera.quizai.data.network.model

data class InviteCodeFilledResponse(
    val isFilled: Boolean    //是否填写
)
