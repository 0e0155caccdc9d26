package app.ocr

import android.os.Bundle

/**
 * Equality and hashing rely on Bundle's equals, which compares references.
 */
data class OcrFragmentArgs(
    @JvmField val bundle: Bundle
)
