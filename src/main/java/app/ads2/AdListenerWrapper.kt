/*
 * One object serves as both the interstitial listener and the rewarded-video listener of the ad
 * SDK. Every load callback goes to onLoaded and every show-side callback to onShowState, and each
 * of these casts captured and calls it only when kind matches. Closing either ad reports
 * AdShowingState, and a video or play error reports Ad_Show_Fail. A rewarded start reports
 * Reward_Video_Start and the reward itself reports RewardVideo_Earned. Clicks, impressions and
 * video ends report nothing.
 */
package app.ads2

import admodel.AdShowingState
import admodel.AdState
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.AdError
import com.anythink.interstitial.api.ATInterstitialListener
import com.anythink.rewardvideo.api.ATRewardVideoListener

/**
 * Kind 0 reports a load to a (isLoadSuccess, adError) listener; kind 1 reports a show to an
 * AdState listener. Events that do not belong to the kind are ignored.
 */
@Suppress("UNCHECKED_CAST")
class AdListenerWrapper(val captured: Any, val kind: Int) : ATInterstitialListener, ATRewardVideoListener {

    /**
     * A successful load reports (true, null), and a failed one passes the SDK's error with false.
     */
    private fun onLoaded(isLoadSuccess: Boolean, adError: AdError?) {
        if (kind == 0) {
            (captured as (Boolean, AdError?) -> Unit).invoke(isLoadSuccess, adError)
        }
    }

    /**
     * With kind 0, show events are dropped, so one wrapper reports to only one of the two listener
     * shapes.
     */
    private fun onShowState(state: AdState) {
        if (kind == 1) {
            (captured as (AdState) -> Unit).invoke(state)
        }
    }

    override fun onInterstitialAdLoaded() = onLoaded(true, null)

    override fun onInterstitialAdLoadFail(adError: AdError?) = onLoaded(false, adError)

    override fun onInterstitialAdClicked(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdShow(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdClose(adInfo: ATAdInfo?) = onShowState(AdShowingState)

    override fun onInterstitialAdVideoStart(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdVideoEnd(adInfo: ATAdInfo?) {}

    override fun onInterstitialAdVideoError(adError: AdError?) = onShowState(AdState.Ad_Show_Fail)

    override fun onRewardedVideoAdLoaded() = onLoaded(true, null)

    override fun onRewardedVideoAdFailed(adError: AdError?) = onLoaded(false, adError)

    override fun onRewardedVideoAdPlayStart(adInfo: ATAdInfo?) = onShowState(AdState.Reward_Video_Start)

    override fun onRewardedVideoAdPlayEnd(adInfo: ATAdInfo?) {}

    override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: ATAdInfo?) = onShowState(AdState.Ad_Show_Fail)

    override fun onRewardedVideoAdClosed(adInfo: ATAdInfo?) = onShowState(AdShowingState)

    override fun onRewardedVideoAdPlayClicked(adInfo: ATAdInfo?) {}

    override fun onReward(adInfo: ATAdInfo?) = onShowState(AdState.RewardVideo_Earned)
}
