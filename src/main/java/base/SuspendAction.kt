package base

/**
 * A piece of suspending work, run once by whoever holds it.
 */
abstract class SuspendAction {
    abstract suspend fun run(): Any?
}
