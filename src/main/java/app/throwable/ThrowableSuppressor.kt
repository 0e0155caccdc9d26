/*
 * Adds one throwable as suppressed to another through the looked-up method, doing nothing when the
 * lookup found none.
 */
package app.throwable

import java.lang.reflect.Method

/**
 * 通过反射调用 Throwable.addSuppressed
 */
open class ThrowableSuppressor{
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method: Method? = SuppressionLookup.addSuppressedMethod
        method?.invoke(cause,exception)
    }
}
