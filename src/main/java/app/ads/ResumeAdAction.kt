package app.ads

import admodel.AdMode
import android.app.Activity
import com.gardera.quizai.core.ad.AdController
import com.tencent.mars.xlog.Log
import kotlin.Unit
import kotlin.jvm.functions.Function1
import app.config.ActivityTracker

class ResumeAdAction(val adMode: AdMode, val wasPlaying: Boolean, val timeoutMillis: Long, val onResult: Function1<Any, Unit>) :
    Function0<Unit> {
    override fun invoke() {
        Log.e("AdController", "continue play ad after back to foreground. adMode = $adMode")
        val it: Activity? = ActivityTracker.currentActivity()
        // With no current activity the resume is dropped, and onResult is never invoked here.
        if (it != null) {
            AdController.playAd(adMode, it, wasPlaying, timeoutMillis, onResult)
        }
    }
}
