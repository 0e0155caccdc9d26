package app.fragment.base

/**
 * An activity or fragment that owns an [ObservableViewModel], binds it to its layout and runs the
 * events the view model sends.
 */
interface StoreOwner {
    fun getViewModel(): ObservableViewModel?

    fun dispatchEvent(event: FragmentActionBase)
}
