package fragment.strict

import androidx.fragment.app.Fragment

/**
 * A [FragmentUsageViolation] that occurs when a target fragment with a request code
 * is set for a `Fragment`.
 */
class SetTargetFragmentViolation(fragment: Fragment, targetFragment: Fragment, requestCode: Int) :
    FragmentUsageViolation(1, fragment,
        "Attempting to set target fragment $targetFragment with request code $requestCode for fragment $fragment")
