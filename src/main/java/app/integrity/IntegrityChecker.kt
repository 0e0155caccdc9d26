/*
 * Reports whether a text is flagged by running it through a detection call with a fixed feature
 * vector and checking whether the result differs from "none".
 */
package app.integrity

import pc.c_2
import pc.e_2
import app.fensatix.a_2

object IntegrityChecker {

    private var checked = false
    private var enabled = false

    fun isIntegrityFlagged(text: String): Boolean {
        // When a_2.b(this) is true the check is skipped and the text counts as not flagged.
        if (a_2.b(this)) return false
        return try {
            var integrityStatus: String? = null
            if (!a_2.b(this)) {
                try {
                    // Thirty zero-valued dense features go with the text input.
                    val denseFeatures = FloatArray(30) { 0f }
                    val rawResult = e_2.f(
                        c_2.MTML_INTEGRITY_DETECT,
                        arrayOf(denseFeatures),
                        arrayOf(text),
                    )
                    // A null result or a null first element counts as "none", meaning not flagged.
                    integrityStatus = rawResult?.get(0) ?: "none"
                } catch (e: Throwable) {
                    a_2.a(this, e)
                    integrityStatus = "none"
                }
            }
            integrityStatus != "none"
        } catch (e: Throwable) {
            a_2.a(this, e)
            false
        }
    }
}
