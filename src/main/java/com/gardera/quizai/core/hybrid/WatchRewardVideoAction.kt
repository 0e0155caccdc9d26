/*
 * Handles a page request to show a rewarded video ad for RewardAdModeHolder. It plays the ad only
 * when the helper from AdController.adHelpers reports it ready and no full-screen ad is already
 * showing. Otherwise it starts a load, shows a "no ad" toast and reports isRewarded false.
 * postRewardResult sends the result to the page 300 ms later on the main thread, and playback
 * state is passed to MultiCaseFunction(this, 1).
 */
package com.gardera.quizai.core.hybrid

import admodel.RewardAdModeHolder
import app.callbacks.MultiCaseFunction
import android.app.Activity
import com.baidu.homework.common.ui.widget.JsCallback
import com.gardera.quizai.R
import com.gardera.quizai.core.ad.AdController
import com.gardera.quizai.utils.MainThreadPoster
import com.gardera.quizai.utils.ToastHelper
import com.tencent.mars.xlog.Log
import com.dradenor.annotation.FeAction
import app.core.ServiceLocator
import org.json.JSONObject
import yads.YadsManager

@FeAction(name = "core_viewAd")
class WatchRewardVideoAction : QAIBusinessAction() {
    @JvmField
    var isRewarded = false

    @JvmField
    var isPlaying = false

    override fun onAction(
        activity: Activity,
        params: JSONObject,
        returnCallback: JsCallback
    ) {
        super.onAction(activity, params, returnCallback)

        val type = RewardAdModeHolder

        val helper = AdController.adHelpers[type]
        val canPlayAd = if (helper == null) {
            Log.e("AdController", "isAdReady. helper is null")
            false
        } else {
            helper.isAdReady()
        }
        // Despite its name, this local is true when no full-screen ad is playing, which is the
        // condition for starting one.
        val isPlaying = !YadsManager.isAnyFullScreenPlaying(activity)

        // 检查广告是否准备好
        if (canPlayAd && isPlaying) {
            val played = AdController.playAd(
                type, activity, false
            , 0L, { state -> MultiCaseFunction(this, 1)(state) })
            // A play call that fails at once reports no reward.
            if (!played) {
                postRewardResult(false)
            }
        } else {
            // Starts a load with an empty callback, so a later request may find an ad ready.
            AdController.loadAd(type) { _, _ -> }
            ToastHelper.showMessage(
                ServiceLocator.getAppContext().getString(R.string.no_ad_availablex)
            )
            postRewardResult(false)
        }
    }

    /**
     * Sends {"isRewarded": given} back to the page after a 300 ms delay on the main thread.
     */
    fun postRewardResult(given: Boolean) {
        MainThreadPoster.post(300L) {
            sendResult("", JSONObject().put("isRewarded", given), 0, false)
        }
    }
}
