package app.ads2

import admodel.AdState
import android.app.Activity
import app.ads.AdSourceStatusListener
import com.anythink.core.api.AdError

/**
 * Loads and shows one kind of ad on one ad platform.
 */
interface AdHelper {

    fun loadAd(
        statusListener: AdSourceStatusListener?,
        loadAdListener: (isLoadSuccess: Boolean, adError: AdError?) -> Unit
    )

    fun showAd(activity: Activity, showAdStateListener: (AdState) -> Unit)

    fun isAdReady(): Boolean
}
