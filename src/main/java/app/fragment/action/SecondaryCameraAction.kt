/*
 * Opens the secondary camera screen from a fragment by wrapping the given arguments in a global
 * navigation route and passing it to openRoute.
 */
package app.fragment.action

import app.fragment.base.BaseBindingFragment
import app.fragment.base.FragmentAction
import app.fragment.base.FragmentActionBase
import app.navigation2.ActionGlobalSecondaryCameraFragment
import com.gardera.quizai.data.common.SecondaryCameraDirectionArgs

class SecondaryCameraAction(
    private val args: SecondaryCameraDirectionArgs
) : FragmentActionBase(), FragmentAction {

    override fun runOnFragment(fragment: BaseBindingFragment<*>) {
        fragment.openRoute(
            ActionGlobalSecondaryCameraFragment(args)
        )
    }
}
