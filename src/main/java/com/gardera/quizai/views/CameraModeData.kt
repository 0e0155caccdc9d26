/*
 * Immutable pairing of a numeric camera mode with its display title.
 */
package com.gardera.quizai.views

import com.baidu.homework.common.utils.INoProguard

data class CameraModeData(
    val mode: Int,
    val title: String
):INoProguard
