/*
 * Lets coroutine code call finishAfterTransition on a FragmentOwner as a suspending call.
 */
package app.fragment.base

@JvmSynthetic
suspend fun FragmentOwner.resume() {
    finishAfterTransition()
}
