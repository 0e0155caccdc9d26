/*
 * Delegate that reads and writes one MMKV value through the owner's kv, using propertyName as the
 * key or the delegated property's name when propertyName is empty.
 */
package com.gardera.quizai.data.preference

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class MMKVProperty<V>(
    private val decode: MMKV.(key: String, V) -> V,
    private val encode: MMKV.(key: String, V) -> Boolean,
    private val defaultValue: V,
    private val propertyName: String = ""
) : ReadWriteProperty<MMKVOwner, V> {

    /**
     * For a property named score with propertyName "", this decodes key "score", getting
     * defaultValue while nothing is stored.
     */
    override fun getValue(thisRef: MMKVOwner, property: KProperty<*>): V =
        thisRef.kv.decode(if (TextUtils.isEmpty(propertyName)) property.name else propertyName, defaultValue)


    override fun setValue(thisRef: MMKVOwner, property: KProperty<*>, value: V) {
        thisRef.kv.encode(if (TextUtils.isEmpty(propertyName)) property.name else propertyName, value)
    }
}
