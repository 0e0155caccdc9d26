package callback

/**
 * Receives the outcome of a one-shot request: a result, or the error that stopped it.
 */
interface ResultCallback {
    fun onResult(result: Any?)

    fun onError(e: Throwable?)
}
