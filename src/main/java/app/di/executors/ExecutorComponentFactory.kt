/*
 * Four shared factory instances each hold a variant number, and that number decides which
 * qualifier is put into the t_2 key passed to container.c. The result is cast to Executor and
 * wrapped in an ExecutorDispatcher. Both a and buildDispatcher switch on the same variant, so
 * calling either gives the same kind of dispatcher.
 */
package app.di.executors

import coroutines.ExecutorDispatcher
import java.util.concurrent.Executor
import app.compat.b_2
import qf.e_2
import qf.t_2
import qualifiers.BackgroundExecutorQualifier
import qualifiers.BlockingExecutorQualifier
import qualifiers.LightweightExecutorQualifier
import qualifiers.UiExecutorQualifier

class ExecutorComponentFactory(
    @JvmField val variant: Int
) : e_2 {

    companion object {
        @JvmField
        val backgroundInstance = ExecutorComponentFactory(0)

        @JvmField
        val uiInstance = ExecutorComponentFactory(1)

        @JvmField
        val lightweightInstance = ExecutorComponentFactory(2)

        @JvmField
        val blockingInstance = ExecutorComponentFactory(3)
    }

    /**
     * Every branch calls buildDispatcher, which switches on variant again, so only variant decides
     * the outcome.
     */
    override fun a(container: b_2): Any = when (variant) {
        0 -> buildDispatcher(container)
        1 -> buildDispatcher(container)
        2 -> buildDispatcher(container)
        else -> buildDispatcher(container)
    }

    /**
     * Variants 0, 1 and 2 pick the background, UI and lightweight qualifiers, and any other value,
     * including negatives, falls to the blocking one. For example, variant 3 keys on
     * BlockingExecutorQualifier.
     */
    fun buildDispatcher(container: b_2): ExecutorDispatcher = when (variant) {
        0 -> {
            val executor = container.c(t_2(BackgroundExecutorQualifier::class.java, Executor::class.java)) as Executor
            ExecutorDispatcher(executor)
        }
        1 -> {
            val executor = container.c(t_2(UiExecutorQualifier::class.java, Executor::class.java)) as Executor
            ExecutorDispatcher(executor)
        }
        2 -> {
            val executor = container.c(t_2(LightweightExecutorQualifier::class.java, Executor::class.java)) as Executor
            ExecutorDispatcher(executor)
        }
        else -> {
            val executor = container.c(t_2(BlockingExecutorQualifier::class.java, Executor::class.java)) as Executor
            ExecutorDispatcher(executor)
        }
    }
}
