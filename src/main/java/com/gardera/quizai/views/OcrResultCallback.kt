package com.gardera.quizai.views

/**
 * Told by TabCenterSelectView which camera mode the snapped tab stands for.
 */
interface OcrResultCallback {
    fun setCameraMode(mode: Int) {}
}
