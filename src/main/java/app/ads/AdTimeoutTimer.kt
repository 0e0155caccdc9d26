package app.ads

import admodel.AdResult
import com.gardera.quizai.utils.CoroutineCountDownTimer
import concurrency.TimerScope
import kotlin.jvm.internal.Ref
import navigation.ResultCallback

/**
 * Ticks are ignored. Only the final expiry matters.
 */
class AdTimeoutTimer(timeMillis: Long, val timeoutFlag: Ref.BooleanRef, onFinished: ResultCallback) :
    CoroutineCountDownTimer(timeMillis, 1_000, TimerScope) {
    val onFinished: (AdResult) -> Unit = onFinished

    override fun onTick(millisUntilFinished: Long) {
    }

    /**
     * The flag is set before FAILED is reported. A load callback sharing this flag then reports
     * nothing.
     */
    override fun onFinish() {
        timeoutFlag.element = true
        onFinished(AdResult.FAILED)
    }
}
