/*
 * Backs a String property of a PreferenceModel with its prefs: reads return the stored value or
 * the default, and writes put the value through an editor finished by commit or apply.
 */
package com.gardera.quizai.data.preference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.util2.nullIfBlank

class StringProperty(
    private val name: String,
    private val default: String,
    private val commit: Boolean
) : Property(), ReadWriteProperty<PreferenceModel, String> {

    // The key falls back to the delegated property's name.
    override fun getValue(thisRef: PreferenceModel, property: KProperty<*>): String =
        thisRef.prefs[name.nullIfBlank() ?: property.name, default]

    override fun setValue(thisRef: PreferenceModel, property: KProperty<*>, value: String) {
        // Uses the same key rule as getValue, so a write lands where later reads look.
        val key = name.nullIfBlank() ?: property.name
        val editor = thisRef.prefs.edit()
        editor.put(key, value)
        if (commit) editor.commit() else editor.apply()
    }
}
