package app.storage

import com.tencent.mmkv.MMKV
import preference.PreferenceKey

/**
 * MMKV-backed store of [PreferenceKey] values: each key's name space is one MMKV id.
 */
object KeyValueStore {

    @JvmStatic
    fun getKey(preference: PreferenceKey): String = preference.key

    @JvmStatic
    fun getStore(nameSpace: String): MMKV = MMKV.mmkvWithID(nameSpace)

    /**
     * The stored value, or the key's default when nothing is stored; the default's type (String,
     * Int, Long) decides how the value is read.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> get(preference: PreferenceKey): T {
        val store = getStore(preference.nameSpace)
        val key = getKey(preference)
        if (!store.containsKey(key)) return preference.defaultValue as T
        return when (val default = preference.defaultValue) {
            is Int -> store.decodeInt(key, default)
            is Long -> store.decodeLong(key, default)
            else -> store.decodeString(key, default as String?)
        } as T
    }

    @JvmStatic
    fun getString(preference: PreferenceKey): String? = get<Any?>(preference)?.toString()

    @JvmStatic
    fun remove(preference: PreferenceKey) {
        getStore(preference.nameSpace).encode(getKey(preference), null as String?)
    }
}

/** Whether [key] has a stored value. */
fun MMKV.containsKey(key: String): Boolean = allKeys()?.contains(key) == true
