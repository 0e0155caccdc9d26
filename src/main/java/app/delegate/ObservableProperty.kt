/*
 * A read-write delegate that keeps one value and lets subclasses veto or react to writes. setValue
 * first asks beforeChange, which allows every write by default. Only on true does it store the new
 * value and then call afterChange with the old and new values.
 */
package app.delegate

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(initialValue: Any?) : ReadWriteProperty<Any?, Any?> {
    private var value = initialValue

    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return true
    }

    abstract fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?)

    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // A false result keeps the old value and skips afterChange.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String {
        return "ObservableProperty(value=" + this.value + ")"
    }
}
