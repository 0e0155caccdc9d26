package com.dradenor.lib

import preference.PreferenceKey

enum class LibPreference(
    override val defaultValue: Any?,
    override val isUser: Boolean = false
) : PreferenceKey {
    /** First half of the anti-spam request signature. */
    KEY_ANTISPAM_SIGN_A(defaultValue = ""),
    /** Second half of the anti-spam request signature. */
    KEY_ANTISPAM_SIGN_B(defaultValue = ""),
    /** Whether developer tips are shown. */
    TIPS(defaultValue = false),
    /** Local clock minus server clock, in milliseconds. */
    KEY_LOCAL_TIME_OFFSET(defaultValue = 0L);

    override val key: String
        get() = name
    override val nameSpace: String
        get() = "LibPreference"
}
