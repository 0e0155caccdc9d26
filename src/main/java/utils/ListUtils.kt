package utils

object ListUtils {
    /** A new mutable list holding the array's items in order. */
    @JvmStatic
    fun <T> toArrayList(array: Array<T>): ArrayList<T> = arrayListOf(*array)
}
