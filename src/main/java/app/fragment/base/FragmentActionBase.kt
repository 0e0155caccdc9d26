package app.fragment.base

/**
 * An event a view model sends through [ObservableViewModel.events]; the collecting [StoreOwner]
 * runs it in [StoreOwner.dispatchEvent].
 */
abstract class FragmentActionBase
