package admodel

/**
 * Interstitial ad (config InitConfigResponse.adInterstitialCfg), shown after an AI reply.
 */
data object AdPlacement : AdMode() {
    @JvmStatic
    val INTERSTITIAL: AdMode
        get() = this
}
