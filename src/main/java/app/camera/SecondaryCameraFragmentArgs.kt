/*
 * Rebuilds the secondary camera arguments from a navigation Bundle.
 */
package app.camera

import android.os.Bundle
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs

data class SecondaryCameraFragmentArgs(val secondaryCameraArgs: SecondaryCameraDirectionArgs) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SecondaryCameraFragmentArgs {
            // The class loader is set before the value is read so the stored
            // SecondaryCameraDirectionArgs can be resolved. A missing or null value under
            // "secondaryCameraArgs" throws IllegalArgumentException and never yields null.
            bundle.setClassLoader(SecondaryCameraFragmentArgs::class.java.classLoader)
            val args = bundle.getSerializable("secondaryCameraArgs") as SecondaryCameraDirectionArgs?
                ?: throw IllegalArgumentException("Required argument \"secondaryCameraArgs\" is missing or null")
            return SecondaryCameraFragmentArgs(args)
        }
    }
}
