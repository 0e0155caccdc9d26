package admodel

/**
 * Rewarded video ad (config InitConfigResponse.adIncentiveCfg); watching it earns free uses.
 */
data object RewardAdModeHolder : AdMode()
