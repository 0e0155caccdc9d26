/*
 * Runs the fragment reuse check: detectReuse builds a FragmentReuseViolation, logs it, gets a
 * policy from policyFor, and calls penalize only if the policy has DETECT_FRAGMENT_REUSE and
 * isViolationAllowed returns true. penalize acts only on PENALTY_DEATH, running the runnable built
 * from the fragment name and violation either on the calling thread or by posting it to the
 * handler reached through the fragment's parent FragmentManager. policyFor returns defaultPolicy
 * for every fragment.
 */
package fragment.strict

import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.j0_2
import androidx.fragment.app.Fragment
import collections.ListUtils

/**
 * The [FragmentStrictMode] defines an optional and configurable set of
 * best practice violations to detect while running your app.
 */
object FragmentStrictMode {
    @kotlin.jvm.JvmField
    val defaultPolicy: Policy? = Policy.Companion.DEFAULT

    /**
     * Returns the policy that applies to `fragment`.
     */
    @kotlin.jvm.JvmStatic
    fun policyFor(fragment: Fragment): Policy? {
        // Walks from the fragment up through each parent to the root, whatever that walk finds,
        // the result is defaultPolicy.
        var current: Fragment? = fragment
        while (current != null) {
            if (current.isAdded) {
                // 已附加的 Fragment 才访问其 parentFragmentManager
                current.getParentFragmentManager()
            }
            // 继续检查上一级 ParentFragment
            current = current.getParentFragment()
        }
        return defaultPolicy
    }

    @kotlin.jvm.JvmStatic
    fun penalize(policy: Policy, violation: Violation?) {
        // A null violation fails here with NullPointerException before any flag is read.
        val fragment: Fragment = violation!!.fragment
        val fragmentName = fragment.javaClass.name
        val flags = policy.flags
        flags.contains(Penalty.PENALTY_LOG)
        if (flags.contains(Penalty.PENALTY_DEATH)) {
            val throwViolation = j0_2(5, fragmentName, violation)
            if (fragment.isAdded) {
                val host: Handler = fragment.parentFragmentManager.u.v
                // On the handler's own thread the runnable runs at once, inside the caller;
                // otherwise it is queued on that handler, and for a fragment not yet added it runs
                // on the calling thread.
                if (host.looper == Looper.myLooper()) {
                    throwViolation.run()
                } else {
                    host.post(throwViolation)
                }
            } else {
                throwViolation.run()
            }
        }
    }

    @kotlin.jvm.JvmStatic
    fun logViolation(violation: Violation?) {
        if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
            violation!!.fragment.javaClass //javaClass就是getClass的写法
        }
    }

    @kotlin.jvm.JvmStatic
    fun detectReuse(fragment: Fragment, previousFragmentId: String) {
        val violation: FragmentReuseViolation? = FragmentReuseViolation(fragment, previousFragmentId)
        logViolation(violation)
        val policy: Policy? = policyFor(fragment)
        if (policy!!.flags.contains(Penalty.DETECT_FRAGMENT_REUSE) && isViolationAllowed(
                policy,
                fragment.javaClass,
                FragmentReuseViolation::class.java
            )
        ) {
            penalize(policy, violation)
        }
    }

    @kotlin.jvm.JvmStatic
    fun isViolationAllowed(
        policy: Policy?,
        fragmentClass: Class<out Fragment>,
        violationClass: Class<out Violation?>?
    ): Boolean {
        // A fragment class name with no entry in violations makes the check pass.
        @Suppress("UNCHECKED_CAST")
        val allowedViolations: Set<Any?> = policy!!.violations[fragmentClass.name] as Set<Any?>?
            ?: return true
        // For a subclass of an intermediate type, e.g. SetTargetFragmentViolation under
        // FragmentUsageViolation, listing that intermediate type for the fragment makes the check
        // fail; otherwise only listing the exact class does.
        if (violationClass!!.superclass != Violation::class.java
            && ListUtils.containsAny(allowedViolations, violationClass.superclass)
        ) {
            return false
        }
        return !allowedViolations.contains(violationClass)
    }
}
