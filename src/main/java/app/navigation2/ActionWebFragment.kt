/*
 * Builds the action to the web destination with a nested Bundle under "bundle" and an optional url
 * string under "url". Equality and hashing cover both fields.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.gardera.quizai.R
import java.io.Serializable

class ActionWebFragment(public val bundle: Bundle, public val url: String?) : NavDirections {
  override val actionId: Int = R.id.action_web_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Bundle implements Parcelable, so the carried Bundle is always stored with putParcelable.
      if (Parcelable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putParcelable("bundle", this.bundle as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Bundle::class.java)) {
        result.putSerializable("bundle", this.bundle as Serializable)
      } else {
        throw UnsupportedOperationException(Bundle::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // A null url is still written, as a null entry under the key.
      result.putString("url", this.url)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionWebFragment) return false
    if (bundle != other.bundle) return false
    if (url != other.url) return false
    return true
  }

  override fun hashCode(): Int {
    var result = bundle.hashCode()
    // The url hash folds in after the Bundle hash with a factor of 31, and a null url adds 0.
    result = 31 * result + (url?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ActionWebFragment(bundle=${bundle}, url=${url})"
}
