/*
 * Handles taps on a resource-position banner. Every tap hides the banner and reports an event. In
 * any mode but 0, the tap also opens the banner's link while its activity is still running.
 */
package com.gardera.quizai.views

import android.view.View
import com.gardera.quizai.R
import app.core.ServiceLocator
import com.gardera.quizai.utils.ResPosUtils
import com.gardera.quizai.utils.ToastHelper

/**
 * Banner事件监听
 */
class ResPosBannerClickListener(val banner: ResPosBannerView, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Mode 0 only hides the banner and reports GUC_056.
            0 -> {
                banner.visibility = View.GONE
                banner.reportStatEvent("GUC_056")
            }
            else -> {
                banner.reportStatEvent("GUC_055")
                // 隐藏banner
                banner.visibility = View.GONE
                val now = System.currentTimeMillis() / 1000
                // Times are compared in seconds. A missing end time counts as 0, so the activity
                // is treated as over and a toast is shown.
                if (now > (banner.bannerData?.adPlacementActivityEndTime?.toLong() ?: 0L)) {
                    ToastHelper.showMessage(
                        ServiceLocator.appContext.resources.getString(R.string.app_adspace_activity)
                    )
                } else {
                    if (!banner.bannerData?.contentConfig?.chatBannerContent?.jumpUrl.isNullOrBlank()) {
                        banner.bannerData?.contentConfig?.chatBannerContent?.jumpUrl?.let {
                            ResPosUtils.openUrl(it)
                        }
                    }
                }
            }
        }
    }
}
