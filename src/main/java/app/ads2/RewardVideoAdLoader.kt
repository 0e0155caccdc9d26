/*
 * Gives the AdHelper operations for a rewarded video ad through AnyThink's ATRewardVideoAd. Each
 * of loadAd, showAd and isAdReady builds a separate ATRewardVideoAd through createRewardVideoAd,
 * so nothing is held here between calls. The caller's load or show callback is wrapped in an
 * AdListenerWrapper before the ad is loaded or shown.
 */
package app.ads2

import admodel.AdState
import android.app.Activity
import android.content.Context

import com.anythink.rewardvideo.api.ATRewardVideoAd
import com.anythink.core.api.AdError
import com.gardera.quizai.data.network.model.BusinessAdConfig

import app.ads.AdSourceStatusListener

class RewardVideoAdLoader(
    private val context: Context,
    private val adConfig: BusinessAdConfig
) : AdHelper {

    override fun loadAd(
        adSourceStatusListener: AdSourceStatusListener?,
        loadAdListener: (isLoadSuccess: Boolean, adError: AdError?) -> Unit
    ) {
        val rewardAd = createRewardVideoAd()
        rewardAd.setAdListener(AdListenerWrapper(loadAdListener, 0))
        // A null source status listener is passed on as is.
        rewardAd.setAdSourceStatusListener(adSourceStatusListener)
        rewardAd.load()
    }

    override fun showAd(
        activity: Activity,
        showAdStateListener: (AdState) -> Unit
    ) {
        val rewardAd = createRewardVideoAd()
        rewardAd.setAdListener(AdListenerWrapper(showAdStateListener, 1))
        rewardAd.show(activity)
    }

    // Falls back to the default placement when the config has none
    private fun createRewardVideoAd(): ATRewardVideoAd {
        // An empty or whitespace-only configured id falls back to the fixed reward placement;
        // otherwise the configured id is used.
        val placementId = if (adConfig.adPlaceId.isBlank()) {
            "YOUR_REWARD_VIDEO_PLACEMENT_ID"
        } else {
            adConfig.adPlaceId
        }
        return ATRewardVideoAd(context, placementId)
    }

    override fun isAdReady(): Boolean {
        return createRewardVideoAd().isAdReady
    }
}
