/*
 * Abstract base whose subclasses read and write SharedPreferences through overloaded extensions,
 * prefs[name, default] and editor.put(name, value). The static type of the default or value picks
 * the typed getter or putter. A value stored under another type makes the typed getter throw
 * ClassCastException. put only stages the change on the Editor and returns it for chaining, so the
 * caller must apply or commit.
 */
package com.gardera.quizai.data.preference

import android.content.SharedPreferences

abstract class Property {

    /**
     * Returns value when name is absent.
     */
    operator fun SharedPreferences.get(
        name: String, value: Boolean
    ) : Boolean
            = getBoolean(name, value)

    fun SharedPreferences.Editor.put(
        name: String, value: Boolean
    ) : SharedPreferences.Editor
            = putBoolean(name, value)

    operator fun SharedPreferences.get(
        name: String, value: Float
    ): Float
            = getFloat(name, value)

    fun SharedPreferences.Editor.put(
        name: String, value: Float
    ) : SharedPreferences.Editor
            = putFloat(name, value)

    operator fun SharedPreferences.get(
        name: String, value: Int
    ) : Int
            = getInt(name, value)

    fun SharedPreferences.Editor.put(
        name: String, value: Int
    ) : SharedPreferences.Editor
            = putInt(name, value)

    operator fun SharedPreferences.get(
        name: String, value: Long
    ) : Long
            = getLong(name, value)

    fun SharedPreferences.Editor.put(
        name: String, value: Long
    ) : SharedPreferences.Editor
            = putLong(name, value)

    /**
     * getString is nullable, so a null result falls back to value and callers always get a
     * non-null String.
     */
    operator fun SharedPreferences.get(
        name: String, value: String
    ) : String
            = getString(name, value) ?: value

    fun SharedPreferences.Editor.put(
        name: String, value: String
    ) : SharedPreferences.Editor
            = putString(name, value)

    /**
     * As with strings, a null set falls back to value.
     */
    operator fun SharedPreferences.get(
        name: String, value: Set<String>
    ) : Set<String>
            = getStringSet(name, value) ?: value

    fun SharedPreferences.Editor.put(
        name: String, value: Set<String>
    ) : SharedPreferences.Editor
            = putStringSet(name, value)
}
