/*
 * Descending comparator paired with NaturalOrder, so reversing either one yields the other.
 */
package ordering

import java.util.Comparator

internal object ReverseOrder : Comparator<Comparable<Any>> {
    /**
     * Swapping the arguments inverts the sign, e.g. compare(1, 2) gives 1.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
