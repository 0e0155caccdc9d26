package http

import app.device3.SessionConfig

/** Settings of the HTTP layer. */
object HttpConfig {
    var sessionConfig: SessionConfig? = null
}
