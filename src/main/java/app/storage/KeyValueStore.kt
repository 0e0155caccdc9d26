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

    /** The stored string, or the key's default when nothing is stored. */
    @JvmStatic
    fun getString(preference: PreferenceKey): String? {
        val store = getStore(preference.nameSpace)
        val key = getKey(preference)
        return if (store.containsKey(key)) {
            store.decodeString(key, null)
        } else {
            preference.defaultValue?.toString()
        }
    }

    @JvmStatic
    fun putString(preference: PreferenceKey, value: String?) {
        getStore(preference.nameSpace).encode(getKey(preference), value)
    }

    @JvmStatic
    fun putInt(preference: PreferenceKey, value: Int) {
        getStore(preference.nameSpace).encode(getKey(preference), value)
    }

    /** The stored boolean, or the key's default (false when it has none) when nothing is stored. */
    @JvmStatic
    fun getBoolean(preference: PreferenceKey): Boolean {
        val store = getStore(preference.nameSpace)
        val key = getKey(preference)
        return if (store.containsKey(key)) store.decodeBool(key, false) else preference.defaultValue as? Boolean ?: false
    }

    @JvmStatic
    fun putBoolean(preference: PreferenceKey, value: Boolean) {
        getStore(preference.nameSpace).encode(getKey(preference), value)
    }

    @JvmStatic
    fun remove(preference: PreferenceKey) {
        getStore(preference.nameSpace).encode(getKey(preference), null as String?)
    }

    /** The stored int, or the key's default (0 when it has none) when nothing is stored. */
    @JvmStatic
    fun getInt(preference: PreferenceKey): Int =
        getStore(preference.nameSpace).decodeInt(getKey(preference), (preference.defaultValue as? Number)?.toInt() ?: 0)

    /** The stored long, or the key's default (0 when it has none) when nothing is stored. */
    @JvmStatic
    fun getLong(preference: PreferenceKey): Long =
        getStore(preference.nameSpace).decodeLong(getKey(preference), (preference.defaultValue as? Number)?.toLong() ?: 0L)

    @JvmStatic
    fun putLong(preference: PreferenceKey, value: Long) {
        getStore(preference.nameSpace).encode(getKey(preference), value)
    }
}

/** Whether [key] has a stored value. */
fun MMKV.containsKey(key: String): Boolean = allKeys()?.contains(key) == true
