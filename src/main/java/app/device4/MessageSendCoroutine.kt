package app.device4

import android.content.Context

/**
 * A vendor source of the advertising id (OAID).
 */
interface MessageSendCoroutine {
    fun getOaidInfo(context: Context): MergeGuestContinuation

    fun isSupported(context: Context): Boolean
}
