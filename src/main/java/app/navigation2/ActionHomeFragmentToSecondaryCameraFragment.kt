/*
 * Builds the action from the home destination to the secondary camera destination, holding one
 * required SecondaryCameraDirectionArgs value. Reading arguments stores that value in a new Bundle
 * under "secondaryCameraArgs", the same key the global secondary camera action uses.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.gardera.quizai.R
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs
import java.io.Serializable

class ActionHomeFragmentToSecondaryCameraFragment(
  public val secondaryCameraArgs: SecondaryCameraDirectionArgs
) : NavDirections {
  override val actionId: Int = R.id.action_home_fragment_to_secondary_camera_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check runs on the declared class on every read, so its outcome is fixed for the type.
      // Parcelable wins when both interfaces are present.
      if (Parcelable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
        result.putParcelable("secondaryCameraArgs", this.secondaryCameraArgs as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SecondaryCameraDirectionArgs::class.java)) {
        result.putSerializable("secondaryCameraArgs", this.secondaryCameraArgs as
            Serializable)
      } else {
        throw UnsupportedOperationException(SecondaryCameraDirectionArgs::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionHomeFragmentToSecondaryCameraFragment) return false
    if (secondaryCameraArgs != other.secondaryCameraArgs) return false
    return true
  }

  /**
   * The hash is the args' own hash, which matches equals because equals compares only that value.
   */
  override fun hashCode(): Int {
    var result = secondaryCameraArgs.hashCode()
    return result
  }

  override fun toString(): String = "ActionHomeFragmentToSecondaryCameraFragment(secondaryCameraArgs=${secondaryCameraArgs})"
}
