/*
 * Lets a fragment action trigger the host activity's back-press handling by calling onBackPressed
 * on it.
 */
package app.fragment.action

import app.fragment.base.ActivityAction
import app.fragment.base.FragmentActionBase
import com.gardera.quizai.arch.UIActivity

class BackPressAction : FragmentActionBase(), ActivityAction {
    override fun runOnActivity(activity: UIActivity<*>) {
        activity.onBackPressed()
    }
}
