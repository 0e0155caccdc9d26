/*
 * Adapts a suspending lambda into a FlowCollector of download results, so that each emit calls the
 * lambda. Equality and hashing follow the wrapped function, so two adapters over the same lambda
 * compare equal.
 */
package download

import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

class FunctionCollector(function: suspend (DownloadResult) -> Unit) :
    FlowCollector<DownloadResult>, FunctionAdapter {
    private val function: suspend (DownloadResult) -> Unit


    init {
        this.function = function
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override suspend fun emit(value: DownloadResult) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is FlowCollector<*> && other is FunctionAdapter && function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
