/*
 * Groups a type string with the integer vc and string vcname.
 */
package com.gardera.quizai.data.network.model

data class GetNewVersionPlatform(
    val type: String,
    val vc : Int,
    val vcname : String
)
