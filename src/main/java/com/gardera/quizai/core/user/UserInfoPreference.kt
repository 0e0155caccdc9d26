/*
 * Enum of preference keys grouped under one fixed namespace, where each key string is the
 * constant's own name.
 */
package com.gardera.quizai.core.user

import preference.PreferenceKey

enum class UserInfoPreference(
    override val defaultValue: Any?,
    override val isUser: Boolean = false
) : PreferenceKey {
    KEY_PASSPORT_USS(defaultValue = ""),
    KEY_USER_INFO(defaultValue = null),
    KEY_LAST_LOGIN_TIME(defaultValue = 0L);

    /**
     * Renaming a constant changes its stored key string.
     */
    override val key: String
        get() = name
    override val nameSpace: String
        get() = "UserInfoPreference"
}
