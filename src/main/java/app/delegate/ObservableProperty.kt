package app.delegate

import rn.i_2

abstract class ObservableProperty(initialValue: Any?) : PropertyAccessor {
    private var value = initialValue

    /**
     * The default accepts every change.
     */
    open fun beforeChange(property: i_2<*>, oldValue: Any?, newValue: Any?): Boolean {
        return true
    }

    abstract fun afterChange(property: i_2<*>, oldValue: Any?, newValue: Any?)

    override fun getValue(thisRef: Any?, property: i_2<*>): Any? {
        return value
    }

    /**
     * If beforeChange returns false, the write is vetoed: the old value stays and afterChange
     * never runs.
     */
    override fun setValue(thisRef: Any?, property: i_2<*>, value: Any?) {
        val oldValue = this.value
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
