/*
 * Supplies a new empty HashMap on each call. Every kind value, including those of the three shared
 * factories (0, 1 and 2), produces the same empty map.
 */
package app.ads

import java.util.HashMap

class MapFactory<K, V>(val kind: Int) : () -> HashMap<K, V> {
    override fun invoke() : HashMap<K, V>{
        return when (kind) {
            0 -> HashMap()
            1 -> HashMap()
            else -> HashMap()
        }
    }

    companion object {
        @JvmField
        val firstMapFactory = MapFactory<Any?, Any?>(0)
        @JvmField
        val secondMapFactory = MapFactory<Any?, Any?>(1)
        @JvmField
        val thirdMapFactory = MapFactory<Any?, Any?>(2)
    }
}
