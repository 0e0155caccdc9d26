/*
 * Pops the host activity's navigation back stack to a given destination, optionally removing that
 * destination as well.
 */
package app.fragment.action

import app.fragment.base.ActivityAction
import app.fragment.base.FragmentActionBase
import com.gardera.quizai.arch.NavigationActivity
import com.gardera.quizai.arch.UIActivity

class PopBackStackAction(
    private val destinationId: Int,
    private val inclusive: Boolean,
) : FragmentActionBase(), ActivityAction {

    override fun runOnActivity(activity: UIActivity<*>) {
        (activity as? NavigationActivity<*>)?.run {
            navController?.run {
                // The third argument is saveState = false, so the state of popped entries is
                // dropped; nothing happens without a NavigationActivity or controller.
                popBackStack(destinationId, inclusive, false)
            }
        }
    }
}
