/*
 * Holds a required nested Bundle argument; fromBundle reads it under the key "bundle" and throws
 * IllegalArgumentException when it is absent or null.
 */
package app.ocr

import android.os.Bundle

data class OcrFragmentArgs(
    @JvmField val bundle: Bundle
) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OcrFragmentArgs {
            bundle.setClassLoader(OcrFragmentArgs::class.java.classLoader)
            val value = bundle.getBundle("bundle")
                ?: throw IllegalArgumentException("Required argument \"bundle\" is missing or null")
            return OcrFragmentArgs(value)
        }
    }
}
