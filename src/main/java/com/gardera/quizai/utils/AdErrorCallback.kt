/*
 * Ad-load result handler that ignores both arguments; the two shared instances are passed by
 * separate ad-load call sites.
 */
package com.gardera.quizai.utils

import com.anythink.core.api.AdError

class AdErrorCallback : (Boolean, AdError?) -> Unit {
    override operator fun invoke(isLoadFirst: Boolean, error: AdError?) {
        // The load result is not used.
    }

    companion object {
        val checkStuckLoadCallback = AdErrorCallback()
        val refreshLoadCallback = AdErrorCallback()
    }
}
