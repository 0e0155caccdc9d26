package fragment.strict

import androidx.fragment.app.Fragment

/**
 * Base class for all violations handled by [FragmentStrictMode].
 *
 * This base class is to be extended for implementing new [FragmentStrictMode] violations.
 */
abstract class Violation(fragment: Fragment, message: String?) :
    RuntimeException(message)
{
    /**
     * Fragment that triggered the violation; penalize reads it to reach the host handler.
     */
    val fragment: Fragment = fragment
}
