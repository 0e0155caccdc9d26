/*
 * Keeps a two-level map in which each outer key leads to an inner map of entries. putEntry fills
 * inner maps keyed by a group string. getOrPut computes one value per descriptor under
 * CacheKeys.defaultKey and returns that stored value on later calls. toSnapshot copies everything
 * into read-only maps and wraps them in d0_2.
 */
package app.config3

import androidx.lifecycle.d0_2
import app.compat.MiscUtils
import app.descriptor.Descriptor
import app.schema.CacheKeys
import app.schema.LogoutCoroutine
import java.util.AbstractMap
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap

class ScopedCache(i: Int) {

    /**
     * Passing 1 gives a concurrent outer map; any other argument gives a plain HashMap.
     */
    @JvmField
    val store: AbstractMap<Any, Any> = if (i != 1) HashMap() else ConcurrentHashMap(1)

    fun putEntry(key: String, group: String, value: String) {
        if (!this.store.containsKey(group)) {
            this.store[group] = HashMap<String, String>()
        }
        @Suppress("UNCHECKED_CAST")
        (this.store[group] as MutableMap<String, String>)[key] = value
    }

    fun getOrPut(descriptor: Descriptor, defaultValue: LogoutCoroutine): Any? {
        val key: MiscUtils = CacheKeys.defaultKey
        // An absent inner map or a null entry under the default key falls through to computing the
        // value.
        val group = this.store[descriptor] as Map<*, *>?
        val cached = group?.get(key)
        if (cached != null) {
            return cached
        }
        val value = defaultValue.invoke()
        var target = this.store[descriptor]
        if (target == null) {
            target = ConcurrentHashMap<Any, Any>(1)
            this.store[descriptor] = target
        }
        @Suppress("UNCHECKED_CAST")
        (target as MutableMap<Any, Any>)[key] = value
        return value
    }

    fun toSnapshot(): d0_2 {
        val hashMap = HashMap<String, Map<Any?, Any?>>()
        // Keys become strings, so two keys with equal toString leave only the later copy; copying
        // each inner map keeps later writes out of the snapshot.
        for (entry in this.store.entries) {
            @Suppress("UNCHECKED_CAST")
            hashMap[entry.key.toString()] = Collections.unmodifiableMap(HashMap(entry.value as Map<Any?, Any?>))
        }
        return d0_2(Collections.unmodifiableMap<String, Map<Any?, Any?>>(hashMap))
    }
}
