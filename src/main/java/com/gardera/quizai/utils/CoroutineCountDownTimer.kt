/*
 * Base class for a countdown driven by a coroutine. start() resets the stop flag and sets remains
 * back to the full duration, then launches a CountdownCoroutine over this timer in the given
 * scope. Subclasses receive onTick and onFinish. cancel() raises the stop flag and cancels the
 * running job.
 */
package com.gardera.quizai.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

abstract class CoroutineCountDownTimer(
    private val duration: Long,
    internal val interval: Long,
    private val scope: CoroutineScope,
) {

    internal var stop = false

    var timerJob: Job? = null

    companion object {
        const val TAG = "CountDownTimer"
    }

    /**
     * 取消计时器
     */
    fun cancel() {
        // Any exception thrown while cancelling is swallowed here rather than reaching the caller.
        runCatching {
            stop = true
            timerJob?.cancel(null)
            timerJob = null
        }
    }

    var remains: Long = duration

    /**
     * 开启计时器
     */
    fun start() {
        stop = false
        // Each start counts from the full duration again, not from where a previous run stopped.
        remains = duration
        timerJob = scope.launch { CountdownCoroutine(this@CoroutineCountDownTimer).run() }
    }

    abstract fun onTick(millisUntilFinished: Long)

    abstract fun onFinish()

}
