/*
 * Mixin that gives a class delegated SharedPreferences properties backed by one private file
 * chosen by fileName. The implementer supplies only context; each overload of preference picks its
 * property type from the static type of the default. preferenceStr2Int stores an Int as text,
 * wrapping a StringProperty.
 */
package com.gardera.quizai.data.preference

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

interface PreferenceModel {
    val context : Context
    /**
     * Same name that PreferenceManager.getDefaultSharedPreferences uses, so these properties share
     * that file unless overridden.
     */
    val fileName: String
        get() = "${context.packageName}_preferences"

    val prefs : SharedPreferences
        get() = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

    /**
     * Passing a Boolean default selects this overload and BooleanProperty.
     */
    fun preference(name : String, default : Boolean, cached: Boolean = false) : BooleanProperty =
        BooleanProperty(name, default, cached)

    fun preference(name : String, default : Float, cached: Boolean = false) : FloatProperty =
        FloatProperty(name, default, cached)

    fun preference(name : String, default : Int, cached: Boolean = false) : IntProperty =
        IntProperty(name, default, cached)

    fun preference(name: String, default: Long, cached: Boolean = false): LongProperty =
        LongProperty(name, default, cached)

    fun preference(
        name: String,
        default: String,
        cached: Boolean = false
    ): StringProperty =
        StringProperty(name, default, cached)

    fun preference(
        name: String,
        default: Set<String>,
        cached: Boolean = false
    ): StringSetProperty =
        StringSetProperty(name, default, cached)


    /**
     * 特殊化处理：整数转换为字符串存储
     */
    fun preferenceStr2Int(name: String, default: Int, cached: Boolean = false) : ReadWriteProperty<PreferenceModel, Int> =
        object : ReadWriteProperty<PreferenceModel, Int> {
            // Default 5 is stored as "5"; reading "5" gives 5.
            val base = StringProperty(name, default.toString(), cached)

            // A stored string that isn't integer text makes toInt throw NumberFormatException.
            override fun getValue(thisRef: PreferenceModel, property: KProperty<*>): Int =
                base.getValue(thisRef, property).toInt()

            override fun setValue(thisRef: PreferenceModel, property: KProperty<*>, value: Int) {
                base.setValue(thisRef, property, value.toString())
            }
        }
}
