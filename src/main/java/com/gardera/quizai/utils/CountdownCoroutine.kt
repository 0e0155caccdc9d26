/*
 * Counts a CoroutineCountDownTimer down: each pass calls onTick, suspends for interval, then
 * subtracts it; onFinish runs only when unstopped and timerJob is still active.
 */
package com.gardera.quizai.utils

import kotlinx.coroutines.delay

class CountdownCoroutine(
    private val timer: CoroutineCountDownTimer,
) {

    suspend fun run() {
        try {
            while (timer.remains > 0 && !timer.stop) {
                timer.onTick(timer.remains)
                delay(timer.interval)
                timer.remains -= timer.interval
            }
            if (!timer.stop && timer.timerJob?.isActive == true) {
                timer.onFinish()
            }
        } catch (e: Throwable) {
        }
    }
}
