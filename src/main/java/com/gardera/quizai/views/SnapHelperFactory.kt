/*
 * Provider whose selector picks its result: selectors 0 and 1 return Unit, and any other creates a
 * new TabCenterSnapHelper on every call.
 */
package com.gardera.quizai.views

class SnapHelperFactory(private val selector: Int) : () -> Any {

    override fun invoke(): Any {
        return when (selector) {
            0 -> Unit
            1 -> Unit
            else -> TabCenterSnapHelper()
        }
    }

    companion object {
        val unitProviderFirst = SnapHelperFactory(0)

        val unitProviderSecond = SnapHelperFactory(1)

        val snapHelperProvider = SnapHelperFactory(2)
    }
}
