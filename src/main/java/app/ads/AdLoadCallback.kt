/*
 * Handles the end of an ad load. It first cancels the pending timeout timer. Then it either
 * ignores the result, reports a failure, or passes the ad to AdController to play. The shared
 * timeout flag takes priority, so a load that finishes after the timer fired is only logged.
 */
package app.ads

import admodel.AdMode
import admodel.AdState
import app.ads2.AdHelper
import android.app.Activity
import com.anythink.core.api.AdError
import com.gardera.quizai.core.ad.AdController
import com.gardera.quizai.utils.CoroutineCountDownTimer
import com.tencent.mars.xlog.Log
import kotlin.Unit
import kotlin.jvm.internal.Ref
import util.isActivityDestroyed

class AdLoadCallback(
    val playAfterLoaded: Boolean,
    val timeoutRef: Ref.BooleanRef,
    val adHolder: Ref.ObjectRef<*>,
    val activity: Activity,
    val onResult: (AdState) -> Unit,
    val adRequest: AdHelper,
    val adMode: AdMode,
    val timeoutMillis: Long,
    val onComplete: (AdState) -> Unit
) : (Boolean, AdError?) -> Unit {
    /**
     * adHolder must hold a CoroutineCountDownTimer or null, or the cast throws. A null holder
     * skips the cancel.
     */
    override fun invoke(isLoadSuccess: Boolean, adError: AdError?) {
        val errorDetail = adError?.fullErrorInfo ?: ""
        Log.e(
            "AdController",
            "playAd. load succeed = $isLoadSuccess, adError = $errorDetail, \n" +
                    "playAfterLoaded = $playAfterLoaded, showing = ${AdController.adShowing}, isTimeout = ${timeoutRef.element}"
        )
        (adHolder.element as CoroutineCountDownTimer?)?.cancel()
        // When AdTimeoutTimer sets this flag, it has already reported Ad_Load_Fail through its own
        // callback, so onResult is not called again here.
        if (timeoutRef.element) {
            Log.e("AdController", "playAd. loaded, but timeout")
        } else {
            // A destroyed activity is checked before the load result, so even a successful load
            // reports Ad_Result_Fail here.
            if (activity.isActivityDestroyed()) {
                Log.e("AdController", "playAd. loaded, but activity is destroyed")
                onResult(AdState.Ad_Result_Fail)
            } else {
                if (isLoadSuccess) {
                    // A successful load produces no onResult call here if playAfterLoaded is false
                    // or another ad is already showing.
                    if (playAfterLoaded) {
                        if (!AdController.adShowing) {
                            AdController.playWhenReady(
                                adRequest,
                                activity,
                                onResult,
                                adMode,
                                playAfterLoaded,
                                timeoutMillis,
                                onComplete
                            )
                        }
                    }
                } else {
                    onResult(AdState.Ad_Load_Fail)
                }
            }
        }
    }
}
