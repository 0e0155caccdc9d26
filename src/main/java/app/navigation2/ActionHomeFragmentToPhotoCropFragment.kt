/*
 * Builds the action from the home destination to the photo crop destination. It carries a whole
 * Bundle, which each read of arguments nests under the key "bundle" inside a new Bundle. Equality
 * and hashing delegate to that carried Bundle.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.gardera.quizai.R
import java.io.Serializable

class ActionHomeFragmentToPhotoCropFragment(public val bundle: Bundle) : NavDirections {
  override val actionId: Int = R.id.action_home_fragment_to_photo_crop_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // android.os.Bundle implements Parcelable, so this branch is the one taken and the
      // Serializable and throwing branches are not reached.
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putParcelable("bundle", this.bundle as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("bundle", this.bundle as Serializable)
      } else {
        throw UnsupportedOperationException(Bundle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionHomeFragmentToPhotoCropFragment) return false
    if (bundle != other.bundle) return false
    return true
  }

  override fun hashCode(): Int {
    var result = bundle.hashCode()
    return result
  }

  override fun toString(): String = "ActionHomeFragmentToPhotoCropFragment(bundle=${bundle})"
}
