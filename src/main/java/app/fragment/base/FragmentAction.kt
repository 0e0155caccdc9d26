package app.fragment.base

/** An event that runs on the fragment that collected it. */
interface FragmentAction {
    fun runOnFragment(fragment: BaseBindingFragment<*>)
}
