package com.gardera.quizai.utils

/**
 * The free-use scenes that the camera page checks before it takes a picture.
 */
object StuckPointKeys {
    /** Taking a picture with the shutter. */
    @JvmField
    val key: LottieStateController = SingletonTypeY.first
}
