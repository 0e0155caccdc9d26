/*
 * Empty click body passed to the handler when a row has nothing to do.
 */
package app.debug.nlog

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
