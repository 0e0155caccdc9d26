/*
 * Builds the global navigation action to the secondary camera destination, carrying a required
 * SecondaryCameraDirectionArgs value. Each read of arguments writes that value into a new Bundle
 * under "secondaryCameraArgs". Equals and hashCode look only at that value, so instances with
 * equal args match.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.gardera.quizai.R
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs
import java.io.Serializable

class ActionGlobalSecondaryCameraFragment(
  public val secondaryCameraArgs: SecondaryCameraDirectionArgs
) : NavDirections {
  override val actionId: Int = R.id.action_global_secondary_camera_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is checked first, so a type implementing both interfaces is stored as
      // Parcelable.
      if (Parcelable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
        result.putParcelable("secondaryCameraArgs", this.secondaryCameraArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
        result.putSerializable("secondaryCameraArgs", this.secondaryCameraArgs as
            Serializable)
      } else {
        // Unlike the home actions, a type that is neither Parcelable nor Serializable makes every
        // read of arguments throw instead of returning an empty Bundle.
        throw UnsupportedOperationException(SecondaryCameraDirectionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionGlobalSecondaryCameraFragment) return false
    if (secondaryCameraArgs != other.secondaryCameraArgs) return false
    return true
  }

  override fun hashCode(): Int {
    var result = secondaryCameraArgs.hashCode()
    return result
  }

  override fun toString(): String = "ActionGlobalSecondaryCameraFragment(secondaryCameraArgs=${secondaryCameraArgs})"
}
