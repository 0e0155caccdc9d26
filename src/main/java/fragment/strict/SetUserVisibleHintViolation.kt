package fragment.strict

import androidx.fragment.app.Fragment

/**
 * A [Violation] that occurs when [Fragment.setUserVisibleHint] is called for a fragment.
 */
class SetUserVisibleHintViolation(fragment: Fragment, isVisibleToUser: Boolean) :
    Violation(fragment, "Attempting to set user visible hint to " + isVisibleToUser + " for fragment " + fragment)
