/*
 * No-op callback whose invoke does nothing for any id; EMPTY and SHARE_CALLBACK differ only in id.
 */
package app.callbacks

/**
 * Generic lambda that returns Unit
 */
class UnitLambda(val id: Int) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> Unit
            else -> Unit
        }
    }

    companion object {
        @JvmField
        val EMPTY = UnitLambda(0)

        @JvmField
        val SHARE_CALLBACK = UnitLambda(1)
    }
}
