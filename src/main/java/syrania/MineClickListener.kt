/*
 * Handles two kinds of clicks on the profile fragment. Kind 0 counts rapid taps and navigates on
 * the fifteenth. Any other kind logs an event and opens the grade dialog, whose result goes to
 * MineLambda with kind 3.
 */
package syrania

import android.view.View
import com.gardera.quizai.ui.mine.MineFragment4Points
import com.gardera.quizai.views.GradeSelector
import com.dradenor.nlog.statistics.Statistics
import androidx.navigation.ActionOnlyNavDirections
import app.fragment.action.NavigateAction

class MineClickListener(
    private val kind: Int,
    private val fragment: MineFragment4Points
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // navigates after 15 taps, each within 1s of the previous one
                val cur = System.currentTimeMillis()
                // The tap count and last tap time are fields of the fragment, so they persist
                // across clicks; a gap of 1000 ms or more restarts the count at 1.
                if (cur - fragment.lastUpdateTime < 1000L) {
                    fragment.scrollOffset++
                } else {
                    fragment.scrollOffset = 1
                }
                fragment.lastUpdateTime = cur

                if (fragment.scrollOffset == 15) {
                    // Reset to 0 so a new run of 15 taps is needed before navigating again.
                    fragment.scrollOffset = 0
                    fragment.dispatchEvent(NavigateAction(ActionOnlyNavDirections(2131361879), false))
                }
            }
            else -> {
                fragment.activity?.let {
                    Statistics.onNlogStatEvent("HUD_006", "gradefrom", "1")
                    GradeSelector.showGradeDialog(it, true, 1, MineLambda(3, fragment))
                }
            }
        }
    }
}
