/*
 * Builds the action from the init destination to the home destination, with an optional
 * HomeDirectionArgs value stored under "homeDirection", the same key the global home action uses.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.gardera.quizai.R
import com.gardera.quizai.data.common.HomeDirectionArgs
import java.io.Serializable

class ActionInitFragmentToHomeFragment(public val homeDirectionArgs: HomeDirectionArgs?) :
    NavDirections {
  override val actionId: Int = R.id.action_init_fragment_to_home_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      if (Parcelable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
        // The cast to Parcelable? keeps null allowed, so a null argument is stored as a null entry
        // under the key rather than failing.
        result.putParcelable("homeDirection", this.homeDirectionArgs as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(HomeDirectionArgs::class.java)) {
        result.putSerializable("homeDirection", this.homeDirectionArgs as Serializable?)
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionInitFragmentToHomeFragment) return false
    if (homeDirectionArgs != other.homeDirectionArgs) return false
    return true
  }

  override fun hashCode(): Int {
    // Null args hash to 0, so every instance without args is equal to the others and shares their
    // hash.
    var result = homeDirectionArgs?.hashCode() ?: 0
    return result
  }

  override fun toString(): String = "ActionInitFragmentToHomeFragment(homeDirection=${homeDirectionArgs})"
}
