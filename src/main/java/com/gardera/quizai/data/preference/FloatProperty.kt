/*
 * Float preference delegate: each read and write goes to one key of the PreferenceModel's prefs,
 * and an unset key reads as default.
 */
package com.gardera.quizai.data.preference

import app.util2.nullIfBlank
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class FloatProperty(
    private val name: String,
    private val default: Float,
    private val commit: Boolean
) : Property(), ReadWriteProperty<PreferenceModel, Float> {

    override fun getValue(thisRef: PreferenceModel, property: KProperty<*>): Float =
        thisRef.prefs[name.nullIfBlank() ?: property.name, default]

    override fun setValue(thisRef: PreferenceModel, property: KProperty<*>, value: Float) {
        val key = name.nullIfBlank() ?: property.name
        val editor = thisRef.prefs.edit()
        editor.put(key, value)
        // commit true finishes the edit with editor.commit(), false with editor.apply().
        if (commit) editor.commit() else editor.apply()
    }
}
