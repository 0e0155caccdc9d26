/*
 * Looks up, once at class initialization, the public `Throwable.addSuppressed` method that takes a
 * single Throwable, and stores it in a static field, left null when no such method exists.
 */
package app.throwable

import java.lang.reflect.Method

internal object SuppressionLookup {
        @JvmField
        val addSuppressedMethod: Method?
        init {
            // `methods` lists public members including inherited ones; the loop stops at the first
            // single-Throwable match.
            val methods: Array<Method> = Throwable::class.java.methods
            var addMethod: Method? = null
            for (method: Method in methods) {
                if (method.name == "addSuppressed") {
                    val parameterTypes: Array<Class<*>> = method.parameterTypes
                    if (parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java) {
                        addMethod = method
                        break
                    }
                }
            }
            addSuppressedMethod = addMethod
            for (method: Method in methods) {
                if (method.name == "getSuppressed") { break }
            }
        }
    }
