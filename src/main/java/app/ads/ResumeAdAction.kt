/*
 * Restarts ad playback on whatever activity ActivityTracker reports as current. It passes along
 * the saved mode, playing flag, timeout and result callback.
 */
package app.ads

import admodel.AdMode
import admodel.AdState
import android.app.Activity
import com.gardera.quizai.core.ad.AdController
import com.tencent.mars.xlog.Log
import kotlin.Unit
import app.config.ActivityTracker

class ResumeAdAction(val adMode: AdMode, val wasPlaying: Boolean, val timeoutMillis: Long, val onResult: (AdState) -> Unit) :
    Function0<Unit> {
    override fun invoke() {
        Log.e("AdController", "continue play ad after back to foreground. adMode = $adMode")
        val it: Activity? = ActivityTracker.getCurrentActivity()
        // With no current activity nothing happens, and onResult is never called.
        if (it != null) {
            AdController.playAd(adMode, it, wasPlaying, timeoutMillis, onResult)
        }
    }
}
