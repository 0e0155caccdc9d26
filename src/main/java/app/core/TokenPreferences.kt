/*
 * Declares the server's anti-spam token as one preference, KEY_TOKEN, under the name space
 * "TokenPreferences" with an empty default; clearToken erases it through KeyValueStore.remove.
 */
package app.core

import app.storage.KeyValueStore
import preference.PreferenceKey

/**
 * The anti-spam token the server hands out.
 */
enum class TokenPreferences(
    override val defaultValue: Any?,
    override val isUser: Boolean = false
) : PreferenceKey {
    KEY_TOKEN(defaultValue = "");

    /**
     * The stored key is the constant's name, so renaming KEY_TOKEN would leave an existing token
     * unread.
     */
    override val key: String
        get() = name
    override val nameSpace: String
        get() = "TokenPreferences"

    companion object {
        @JvmStatic
        fun clearToken() {
            KeyValueStore.remove(KEY_TOKEN)
        }
    }
}
