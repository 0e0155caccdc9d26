package app.domain

import app.config.AppPreferences

/**
 * Puts requests on another business server; app.net.Domain and the network layer read it from
 * AppPreferences.currentBusinessDomain.
 */
object DomainSwitcher {
    @JvmStatic
    fun switchDomain(domain: String) {
        AppPreferences.currentBusinessDomain = domain
    }
}
