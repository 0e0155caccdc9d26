/*
 * Observer callback that zeroes one of the view model's timestamps when the observed Long counter
 * is positive; kind 0 picks timeStamp, any other kind lastTimeStamp.
 */
package app.chat

class CounterResetCallback(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        resetCounter(p as Long)
    }

    private fun resetCounter(counter: Long) {
        if (counter > 0) {
            when (kind) {
                0 -> MainChatViewModel.timeStamp.setValue(0L)
                else -> MainChatViewModel.lastTimeStamp.setValue(0L)
            }
        }
    }

    companion object {
        val resetFirst = CounterResetCallback(0)
        val resetSecond = CounterResetCallback(1)
    }
}
