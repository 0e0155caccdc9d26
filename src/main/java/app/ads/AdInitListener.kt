/*
 * Logs the status map of each adapter once ad initialization completes, at error level under the
 * AdController tag.
 */
package app.ads

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.tencent.mars.xlog.Log

class AdInitListener: OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Log.e("AdController", "MobileAds.initialize# status=${status.adapterStatusMap}")
    }

}
