/*
 * Handles taps on a free-use banner by logging its banner type as event HUD_002 and then opening
 * the subscription flow with the listener's position.
 */
package com.gardera.quizai.views

import android.view.View
import com.dradenor.nlog.statistics.Statistics
import com.gardera.quizai.utils.SubscribeUrlBuilder

/**
 * 免费使用Banner点击监听
 */
class FreeUseBannerClickListener(val banner: FreeUseBannerView, val bannerType: Int, val position: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        //点击上报
        Statistics.onNlogStatEvent("HUD_002", "bannertype", bannerType.toString())
        SubscribeUrlBuilder.goSubscribe(0, position)
    }
}
