/*
 * Puts the back-stack id and transition flag into a PopBackStackAction and emits it on the view
 * model's events flow.
 */
package app.fragment.base

import app.fragment.action.PopBackStackAction

@JvmSynthetic
suspend fun ObservableViewModel.emitIndex(backStackId: Int, useTransition: Boolean) =
    events.emit(PopBackStackAction(backStackId, useTransition))
