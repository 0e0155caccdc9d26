package ok

import com.gardera.quizai.core.user.User
import com.gardera.quizai.ui.home.HomeFragment
import com.gardera.quizai.views.dialog.PointsMergeVipDialog
import com.tencent.mars.xlog.Log
import app.state.SharedState
import app.user.UserManager
import app.fragment.action.ShowDialogAction

/**
 * Posted to the main handler; action 0 (a new home view) acts on the home direction it was opened
 * with, as a home shown again does, then re-measures the bottom view before refreshing padding, and
 * any other action may show the merge dialog.
 */
class HomeRefreshTask(
    val fragment: HomeFragment,
    val action: Int
) : Runnable {
    override fun run() {
        when (action) {
            0 -> {
                fragment.handleArguments()
                Log.e("HomeFragment", "refreshPadding start ")
                fragment.getBottomViewHeight()
                fragment.refreshPadding(true)
            }
            else -> {
                val viewModel = fragment.getViewModel()
                val user: User? = UserManager.getUser()
                // The dialog is sent only when a user exists, vipCanMerge is set and
                // SharedState.hasVip holds; otherwise nothing happens.
                if (user != null && user.vipCanMerge && SharedState.hasVip) {
                    viewModel.sendEvent(ShowDialogAction(PointsMergeVipDialog()))
                }
            }
        }
    }
}
