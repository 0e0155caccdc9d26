/*
 * Iterates over either an Array or a ReadOnlyList, chosen by the constructor. type records which
 * one (0 for the list, 1 for the array), and hasNext and next cast source by it. position is the
 * index of the next element.
 */
package collections

class ArrayIterator : Iterator<Any?> {
    var position: Int = 0
    val type: Int
    val source: Any

    constructor(array: Array<Any?>) {
        type = 1
        source = array
    }

    constructor(list: ReadOnlyList) {
        type = 0
        source = list
    }

    override fun hasNext(): Boolean {
        return when(type) {
            0 -> position < (source as ReadOnlyList).size()
            else -> position < (source as Array<*>).size
        }
    }

    override fun next(): Any? {
        return when(type) {
            // The list branch passes the index straight to ReadOnlyList.get and increments it
            // afterwards.
            0 -> (source as ReadOnlyList).get(position++)
            else -> try{
                (source as Array<*>)[position++]
            } catch (e: ArrayIndexOutOfBoundsException) {
                // Undo the increment and report the end of the array
                position--
                throw NoSuchElementException(e.message)
            }
        }
    }

    /**
     * remove always throws UnsupportedOperationException, for both sources.
     */
    fun remove() {
        when(type) {
            0 -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
            else -> throw UnsupportedOperationException("Operation is not supported for read-only collection")
        }
    }
}
