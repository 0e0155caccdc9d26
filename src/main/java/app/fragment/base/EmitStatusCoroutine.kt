/*
 * Puts a NavDirections target and a transition flag into a NavigateAction and emits it on the view
 * model's events flow.
 */
package app.fragment.base

import app.fragment.action.NavigateAction
import androidx.navigation.NavDirections

@JvmSynthetic
suspend fun ObservableViewModel.emitStatus(destination: NavDirections, useTransition: Boolean) =
    events.emit(NavigateAction(destination, useTransition))
