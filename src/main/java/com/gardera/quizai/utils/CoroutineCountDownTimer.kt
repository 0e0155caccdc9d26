package com.gardera.quizai.utils

import c9.u
import un.h1_2
import un.z_2

abstract class CoroutineCountDownTimer(
    private val duration: Long,
    internal val interval: Long,
    private val scope: z_2,
) {

    internal var stop = false

    var timerJob: h1_2? = null

    companion object {
        const val TAG = "CountDownTimer"
    }

    /**
     * 取消计时器
     */
    fun cancel() {
        // stop is set first; runCatching absorbs any exception, and with no job (before start or
        // after an earlier cancel) only the flag changes.
        runCatching {
            stop = true
            timerJob?.a(null)
            timerJob = null
        }
    }

    /**
     * Starts at the full duration.
     */
    var remains: Long = duration

    /**
     * 开启计时器
     */
    fun start() {
        timerJob = scope.u(block = CountdownCoroutine(this))
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

}
