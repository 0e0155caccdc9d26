/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value to that function.
 * Equality and hash come only from the wrapped function, so two adapters around the same function
 * count as one observer, whatever their kind.
 */
package app.camera

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver(
    val kind: Int,
    val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter) return false
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = function.hashCode()
}
