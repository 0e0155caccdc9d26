/*
 * Builds the global navigation action to the home destination with an optional HomeDirectionArgs
 * value. Each read of arguments packs that value into a new Bundle under the key "homeDirection".
 * Equality and hashing use only that value.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import java.io.Serializable

class ActionGlobalHomeFragment(public val homeDirectionArgs: HomeDirectionArgs?) : NavDirections {
  override val actionId: Int = R.id.action_global_home_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch follows the declared type, not the runtime value. If HomeDirectionArgs is
      // neither Parcelable nor Serializable, nothing is stored and an empty Bundle comes back
      // without error.
      if (Parcelable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
        result.putParcelable("homeDirection", this.homeDirectionArgs as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
        result.putSerializable("homeDirection", this.homeDirectionArgs as Serializable?)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionGlobalHomeFragment) return false
    if (homeDirectionArgs != other.homeDirectionArgs) return false
    return true
  }

  override fun hashCode(): Int {
    var result = homeDirectionArgs?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "ActionGlobalHomeFragment(homeDirection=${homeDirectionArgs})"
}
