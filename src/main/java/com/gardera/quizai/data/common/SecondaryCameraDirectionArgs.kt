/*
 * Serializable camera-screen arguments in which every field has a default, with cameraType
 * defaulting to 202.
 */
package com.gardera.quizai.data.common

import java.io.Serializable

data class SecondaryCameraDirectionArgs(
    val cameraType: Int = 202,
    val subType: String = "",
    val from: String = "",
): Serializable
