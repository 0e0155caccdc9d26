package app.device3

/**
 * Session settings of the HTTP layer (HttpConfig.sessionConfig); the defaults are used.
 */
class SessionConfig
