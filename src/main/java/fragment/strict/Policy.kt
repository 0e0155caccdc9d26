/*
 * Holds a strict-mode policy: flags is kept as passed, violations starts as a new empty map, and
 * DEFAULT pairs EmptySet.INSTANCE with an empty map.
 */
package fragment.strict

import collections.EmptySet
import collections.MapUtils

/** Policy defining [FragmentStrictMode] rules for a particular fragment.  */
class Policy(flags: EmptySet, allowedViolations: Map<*, *>) {
    @kotlin.jvm.JvmField
    val flags: Set<Any?>

    @kotlin.jvm.JvmField
    val violations: LinkedHashMap<Any, Any>

    init {
        this.flags = flags
        violations = LinkedHashMap<Any, Any>()
    }

    companion object {
        @JvmField
        val DEFAULT: Policy? = Policy(EmptySet.INSTANCE, MapUtils.emptyMap())
    }
}
