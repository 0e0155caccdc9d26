/*
 * Provides a shared Int callback that ignores its argument.
 */
package syrania

object NoOpIntAction : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
