package app.util

import app.user.UserManager

/**
 * Handling of the server errNos that mean the same thing whatever the request.
 */
object BindingUtils {
    /** The server no longer knows the request's session (not signed in, or signed out elsewhere). */
    const val ERRNO_SESSION_INVALID = 3

    /** Whether errNo is one that handleErrNo deals with, so callers need not report it again. */
    @JvmStatic
    fun isHandledErrNo(errNo: Int): Boolean = errNo == ERRNO_SESSION_INVALID

    /**
     * A session the server no longer knows is dropped here, so the app shows the user signed out.
     * Returns whether errNo was handled.
     */
    @JvmStatic
    fun handleErrNo(errNo: Int): Boolean {
        if (!isHandledErrNo(errNo)) {
            return false
        }
        if (UserManager.isLoggedIn()) {
            UserManager.clearSession()
        }
        return true
    }
}
