/*
 * Boolean preference delegate: getValue reads one key of the model's prefs, falling back to
 * default, and setValue writes it through an editor.
 */
package com.gardera.quizai.data.preference

import app.util2.nullIfBlank
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanProperty(
    private val name: String,
    private val default: Boolean,
    private val commit: Boolean
) : Property(), ReadWriteProperty<PreferenceModel, Boolean> {

    override fun getValue(thisRef: PreferenceModel, property: KProperty<*>): Boolean =
        thisRef.prefs[name.nullIfBlank() ?: property.name, default]

    override fun setValue(thisRef: PreferenceModel, property: KProperty<*>, value: Boolean) {
        // When nullIfBlank gives null for name, the property's own name is the key.
        val key = name.nullIfBlank() ?: property.name
        val editor = thisRef.prefs.edit()
        editor.put(key, value)
        if (commit) editor.commit() else editor.apply()
    }
}
