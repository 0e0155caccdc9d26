package hosts

import app.config.AppPreferences

object ChatFlowCoroutine {

    /**
     * Base URL (scheme and host) of the server for requests of [pid]; every pid is served by the
     * business server in use.
     */
    @JvmStatic
    fun getHost(pid: String?): String = AppPreferences.currentBusinessDomain
}
