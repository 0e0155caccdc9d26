package config

/**
 * App-wide settings that the server's config can change.
 */
object AppConfig {
    /**
     * Least time in seconds between two SSE keep-alive requests started by the chat input gaining
     * focus; -1 turns them off.
     */
    @JvmField
    var inputFocusIntervalSeconds = 30
}
