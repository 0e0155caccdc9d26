package app.navigation2

import android.os.Bundle
import androidx.navigation.NavDirections
import com.gardera.quizai.R

/**
 * The first-run guide (the subscribe web page with its guide), from the init screen; the argument is read as SubscribeWebFragmentArgs.showGuide.
 */
class GuideState(public val showGuide: Boolean) : NavDirections {
  override val actionId: Int = R.id.action_init_fragment_to_guide_fragment

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putBoolean("showGuide", this.showGuide)
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is GuideState) return false
    if (showGuide != other.showGuide) return false
    return true
  }

  override fun hashCode(): Int {
    var result = if (showGuide) 1 else 0
    return result
  }

  override fun toString(): String = "GuideState(showGuide=${showGuide})"
}
