package com.gardera.quizai.databinding

import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry

/**
 * An [Observable] for classes that cannot extend BaseObservable: the implementing class only
 * stores the callback registry ([getCallbacks]/[setCallbacks]); the registry is created when the
 * first callback is added.
 */
interface ObservableHost : Observable {

    fun getCallbacks(): PropertyChangeRegistry?

    fun setCallbacks(callbacks: PropertyChangeRegistry?)

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            val registry = getCallbacks() ?: PropertyChangeRegistry().also { setCallbacks(it) }
            registry.add(callback)
        }
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        synchronized(this) {
            getCallbacks()?.remove(callback)
        }
    }

    /** Tells every callback that all properties changed. */
    fun notifyChange() {
        val registry = synchronized(this) { getCallbacks() }
        registry?.notifyCallbacks(this, 0, null)
    }

    /** Tells every callback that the property with BR id [fieldId] changed. */
    fun notifyPropertyChanged(fieldId: Int) {
        val registry = synchronized(this) { getCallbacks() }
        registry?.notifyCallbacks(this, fieldId, null)
    }
}
