/*
 * Ad load callback that discards both the success flag and the error. One shared instance is
 * exposed for callers.
 */
package app.ads

import com.anythink.core.api.AdError
import kotlin.Unit

class IgnoreAdResultCallback : (Boolean, AdError?) -> Unit {
    override fun invoke(isLoadSuccess: Boolean, adError: AdError?) {
        // do nothing.
    }

    companion object {
        @JvmField
        val instance: IgnoreAdResultCallback = IgnoreAdResultCallback()

    }
}
