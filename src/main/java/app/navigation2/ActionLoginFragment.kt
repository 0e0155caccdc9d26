/*
 * Builds the action to the login destination with a needResult flag and an optional from string.
 * Both are written straight into the arguments Bundle because they are a primitive and a String.
 */
package app.navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.gardera.quizai.R

class ActionLoginFragment(public val needResult: Boolean, public val from: String?) : NavDirections
    {
  override val actionId: Int = R.id.action_login_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("needResult", this.needResult)
      result.putString("from", this.from)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ActionLoginFragment) return false
    if (needResult != other.needResult) return false
    if (from != other.from) return false
    return true
  }

  override fun hashCode(): Int {
    var result = if (needResult) 1 else 0
    // Fields are combined with a factor of 31. For example, needResult true and from null give 31
    // * 1 + 0 = 31.
    result = 31 * result + (from?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ActionLoginFragment(needResult=${needResult}, from=${from})"
}
