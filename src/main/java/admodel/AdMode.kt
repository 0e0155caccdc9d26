package admodel

/**
 * A kind of full-screen ad; each kind has its own loader, config and daily show record, the record
 * stored under the kind's toString().
 */
sealed class AdMode {
    companion object {
        @JvmStatic
        val REWARD: AdMode
            get() = RewardAdModeHolder
    }
}
