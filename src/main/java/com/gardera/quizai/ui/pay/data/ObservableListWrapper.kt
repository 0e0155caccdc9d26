/*
 * Keeps a mutable list and publishes a fresh copy through the observable list property after each
 * add or remove, and the observer diffs the old and new copies to log changes.
 */
package com.gardera.quizai.ui.pay.data

import android.util.Log
import kotlin.properties.Delegates

class ObservableListWrapper<T>(private val innerList: ArrayList<T>) {
    private val lock = Any()

    /**
     * Starts as a copy, so the wrapper's list and the caller's innerList are separate objects.
     */
    var list: ArrayList<T> by Delegates.observable(ArrayList(innerList)) { _, oldValue, newValue ->
        val addedElements = newValue - oldValue
        val removedElements = oldValue - newValue
        Log.e("ObservableListWrapper","observe:  added:${addedElements}, removed:${removedElements}")

        if (addedElements.isNotEmpty()) {
            onElementsAdded(addedElements)
        }

        if (removedElements.isNotEmpty()) {
            onElementsRemoved(removedElements)
        }
    }

    private fun onElementsAdded(elements: List<T>) {
        Log.e("ObservableListWrapper", "Elements added: $elements")
    }

    private fun onElementsRemoved(elements: List<T>) {
        Log.e("ObservableListWrapper", "Elements removed: $elements")
    }

    fun addElement(element: T) {
        synchronized(lock) {
            Log.e("ObservableListWrapper", "addElement :$element")
            innerList.add(element)
            // A new copy is needed so that oldValue and newValue differ; reassigning the same
            // instance would give an empty diff.
            list = ArrayList(innerList)
        }
    }

    fun removeElement(element: T) {
        synchronized(lock) {
            Log.e("ObservableListWrapper", "removeElement :$element")
            innerList.remove(element)
            list = ArrayList(innerList)
        }
    }
}
