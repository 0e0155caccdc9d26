package app.fragment.base

/** A view model told each time its fragment becomes visible. */
interface VisibleAware {
    fun onVisible()
}
