package com.gardera.quizai.data.preference

import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The key is the delegated property's name. A value that decodes to null reads as defaultValue.
 */
class MMKVNullablePropertyWithDefault<V>(
    private val decode: MMKV.(key: String, V?) -> V?,
    private val encode: MMKV.(key: String, V?) -> Boolean,
    private val defaultValue: V
) : ReadWriteProperty<MMKVOwner, V> {

    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V =
        thisRef.kv.decode(property.name, defaultValue) ?: defaultValue

    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        thisRef.kv.encode(property.name, value)
    }
}
