/*
 * Backs a Set<String> property of a PreferenceModel with its prefs, in the same way as
 * StringProperty: reads return the stored set or the default set, and each write goes through one
 * fresh editor.
 */
package com.gardera.quizai.data.preference

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import app.util2.nullIfBlank

class StringSetProperty(
    private val name: String,
    private val default: Set<String>,
    private val commit: Boolean
) : Property(), ReadWriteProperty<PreferenceModel, Set<String>> {

    // The key falls back to the delegated property's name.
    override fun getValue(
        thisRef: PreferenceModel,
        property: KProperty<*>
    ): Set<String> =
        thisRef.prefs[name.nullIfBlank() ?: property.name, default]

    override fun setValue(
        thisRef: PreferenceModel,
        property: KProperty<*>,
        value: Set<String>
    ) {
        val key = name.nullIfBlank() ?: property.name
        val editor = thisRef.prefs.edit()
        editor.put(key, value)
        // The commit flag picks which editor call finishes the write, so one delegate always ends
        // its writes the same way.
        if (commit) editor.commit() else editor.apply()
    }
}
