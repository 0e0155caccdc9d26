/*
 * Loads, shows and checks the readiness of an interstitial ad through AnyThink's ATInterstitial,
 * behind the AdHelper interface. loadAd, showAd and isAdReady each build their own ATInterstitial
 * from the context and the placement id that createInterstitial resolves, so this class keeps no
 * ad instance or state between calls. Load results and show states reach the caller's callback
 * through an AdListenerWrapper.
 */
package app.ads2

import admodel.AdState
import android.app.Activity
import android.content.Context

import com.anythink.interstitial.api.ATInterstitial
import com.anythink.core.api.AdError
import com.gardera.quizai.data.network.model.BusinessAdConfig

import app.ads.AdSourceStatusListener

class InterstitialAdLoader(
    private val context: Context,
    private val adConfig: BusinessAdConfig
) : AdHelper {

    override fun loadAd(
        adSourceStatusListener: AdSourceStatusListener?,
        loadAdListener: (isLoadSuccess: Boolean, adError: AdError?) -> Unit) {
        val interstitial = createInterstitial()
        interstitial.setAdListener(AdListenerWrapper(loadAdListener, 0))
        // The source status listener may be null and is handed to the SDK as given.
        interstitial.setAdSourceStatusListener(adSourceStatusListener)
        interstitial.load()
    }

    override fun showAd(
        activity: Activity,
        showAdStateListener: (AdState) -> Unit
    ) {
        val interstitial = createInterstitial()
        interstitial.setAdListener(AdListenerWrapper(showAdStateListener, 1))
        interstitial.show(activity)
    }

    // Falls back to the default placement when the config has none
    private fun createInterstitial(): ATInterstitial {
        // A blank id, including one made only of whitespace, selects the fixed fallback placement;
        // any other value is used exactly as configured.
        val placementId = if (adConfig.adPlaceId.isBlank()) {
            "YOUR_INTERSTITIAL_PLACEMENT_ID"
        } else {
            adConfig.adPlaceId
        }
        return ATInterstitial(context, placementId)
    }

    override fun isAdReady(): Boolean {
        return createInterstitial().isAdReady
    }


}
