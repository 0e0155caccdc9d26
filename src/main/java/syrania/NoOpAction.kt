/*
 * Provides a shared no-argument callback that does nothing.
 */
package syrania

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
