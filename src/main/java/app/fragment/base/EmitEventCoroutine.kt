/*
 * Emits an action on the view model's events flow and suspends until the flow's current collectors
 * have taken it.
 */
package app.fragment.base

@JvmSynthetic
suspend fun ObservableViewModel.emitEvent(event: FragmentActionBase) = events.emit(event)
