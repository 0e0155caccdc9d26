/*
 * Wraps a one-argument function as a LiveData Observer. Equality and hash follow the wrapped
 * function, so two adapters around the same function compare equal.
 */
package app.fragment.base

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(
    val variant: Int,
    val function: Function1<Any?, *>,
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && function == other.functionDelegate

    override fun hashCode() = function.hashCode()
}
