/*
 * Holds app configuration values with defaults and works out which ads are available from them.
 * Every ad check first returns false when adType is 0, then reads the switch field of the matching
 * BusinessAdConfig, where only 1 counts as on.
 */
package com.gardera.quizai.data.network.model

import admodel.AdMode
import admodel.RewardAdModeHolder

data class InitConfigResponse(
    val freeLimit: Int = 5,
    val auditSwitch: Boolean = false,
    val loginSwitch: Boolean = false,
    val picUploadRatio: Int = 0,
    val hasVip: Boolean = true,
    val ratingPopup: RatingPopup? = RatingPopup(),
    val adPlacementShowConfig: AdPlacementShowConfig? = AdPlacementShowConfig(),
    val regionCategory: String = "2",
    var uploadFullPic: Boolean = false,
    var uploadPreFrameRate: Int = 0,
    var tutorialGreeting: String = "",
    var tutorialGreetingDuration: Float = 0.0f,
    val inAppReview: String = "1",
    val quizAi136NewUser: Int = 0,
    val quizAi136: Int = 1,
    /** 步骤开关, key->result */
    val quizStepConfig: MutableMap<String, Boolean> = HashMap(),

    /** 0 无广告 1 插屏 2 激励 */
    var adType: Int = 2,
    val adIncentiveCfg: BusinessAdConfig? = null,
    val adInterstitialCfg: BusinessAdConfig? = null,
){
    companion object{
        const val FEATURE_AD_TYPE_NONE = 0
        const val FEATURE_AD_TYPE_INTERSTITIAL = 1
        const val FEATURE_AD_TYPE_REWARD = 2
    }
    /**
     * The adType value alone does not decide the result: with adType 1 and adIncentiveCfg.switch
     * 1, hasRewardAd is true, so this also returns true.
     */
    fun hasAd(): Boolean{
        if (adType == FEATURE_AD_TYPE_NONE) return false
        if (hasRewardAd()) return true
        if (hasInterstitialAd()) return true
        return false
    }

    fun hasRewardAd(): Boolean{
        if (adType == FEATURE_AD_TYPE_NONE) return false
        // A null config makes the safe call yield null, which is not equal to 1, so the method
        // returns false.
        if(adIncentiveCfg?.switch == 1) {
            return true
        }
        return false
    }

    fun hasInterstitialAd(): Boolean{
        if (adType == FEATURE_AD_TYPE_NONE) return false
        if(adInterstitialCfg?.switch == 1) {
            return true
        }
        return false
    }

    /**
     * Only type 2 maps to a mode; type 1 and any unknown value give null.
     */
    fun getAdMode(): AdMode? {
        return when (adType) {
            FEATURE_AD_TYPE_NONE -> null
            FEATURE_AD_TYPE_REWARD -> RewardAdModeHolder
            else -> null
        }
    }
}
