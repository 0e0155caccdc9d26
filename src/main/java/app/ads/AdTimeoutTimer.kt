/*
 * Counts down the given milliseconds in one-second ticks on the app scope. When it finishes, it
 * sets the shared timeout flag and then reports Ad_Load_Fail.
 */
package app.ads

import admodel.AdState
import app.core.ServiceLocator
import com.gardera.quizai.utils.CoroutineCountDownTimer
import kotlin.jvm.internal.Ref

class AdTimeoutTimer(timeMillis: Long, val timeoutFlag: Ref.BooleanRef, val onFinished: (AdState) -> Unit) :
    CoroutineCountDownTimer(timeMillis, 1_000, ServiceLocator.appScope) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        timeoutFlag.element = true
        onFinished(AdState.Ad_Load_Fail)
    }
}
