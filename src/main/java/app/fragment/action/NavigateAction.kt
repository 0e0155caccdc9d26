/*
 * Navigates to a destination from the host activity, and can first pop the current back stack
 * entry so the new destination replaces it.
 */
package app.fragment.action

import app.fragment.base.ActivityAction
import app.fragment.base.FragmentActionBase
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.arch.UIActivity
import androidx.navigation.NavDirections

class NavigateAction(
    private val directions: NavDirections,
    private val popUpFirst: Boolean,
) : FragmentActionBase(), ActivityAction {

    override fun runOnActivity(activity: UIActivity<*>) {
        (activity as? NavigationActivity<*>)?.run {
            if (popUpFirst) {
                // Runs before navigate, so with popUpFirst the current entry is gone before the
                // new one is pushed.
                navController?.popBackStack()
            }
            navigate(directions)
        }
    }
}
