/*
 * Navigation directions for the crop-to-OCR action. The action id comes from R.id, and arguments
 * nests the held Bundle under the key "bundle" in a new Bundle, so the destination must read it
 * back under that same key.
 */
package app.camera

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.gardera.quizai.R
import java.io.Serializable

data class ActionCropFragmentToOcrFragment(val bundle: Bundle) : NavDirections {
    override val actionId: Int
        get() = R.id.action_cropFragment_to_ocr_fragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // Bundle implements Parcelable, so this first branch is the one taken at run time; the
            // Serializable branch and the exception run only if this check fails.
            if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putParcelable("bundle", this.bundle as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
                result.putSerializable("bundle", this.bundle as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Bundle::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return result
        }
}
