package app.navigation

import androidx.navigation.NavDirections
import app.fragment.action.NavigateAction
import app.fragment.base.ObservableViewModel

object NavigationUtils {
    /**
     * The view model's fragment performs the navigation when it receives the action.
     */
    @JvmStatic
    fun navigate(viewModel: ObservableViewModel, directions: NavDirections) {
        viewModel.sendEvent(NavigateAction(directions, false))
    }
}
