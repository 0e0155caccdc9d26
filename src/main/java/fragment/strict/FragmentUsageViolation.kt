package fragment.strict

import androidx.fragment.app.Fragment

/**
 * Base class for [FragmentStrictMode] violations about how a `Fragment` is used.
 */
abstract class FragmentUsageViolation constructor(
    operation: Int,
    fragment: Fragment,
    message: String?
) : Violation(fragment, message)
