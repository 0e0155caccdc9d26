/*
 * Long-click listener whose target must match its mode, or the cast throws at long-press time.
 */
package com.gardera.quizai.databinding

import android.view.View
import com.gardera.quizai.ui.mine.MineFragment4Points
import androidx.navigation.ActionOnlyNavDirections as ActionDirections

class LongClickDispatcher(val target: Any, val mode: Int) : View.OnLongClickListener {
    // mode 0: target is a long-click action; otherwise target is the points page
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View): Boolean {
        // Mode 0 returns whatever invokeLongClick reports; any other mode opens an action-only
        // route on the points page and always returns true, which consumes the long click.
        return when (mode) {
            0 -> invokeLongClick(target as () -> Unit, v)
            else -> {
                val fragment = target as MineFragment4Points
                fragment.openRoute(ActionDirections(2131361879))
                true
            }
        }
    }
}
