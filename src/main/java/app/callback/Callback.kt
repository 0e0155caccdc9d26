package app.callback

/** Told that something the caller asked for did not happen. */
fun interface Callback {
    fun call()
}
