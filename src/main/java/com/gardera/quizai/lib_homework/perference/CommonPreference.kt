package com.gardera.quizai.lib_homework.perference

import preference.PreferenceKey

enum class CommonPreference(
    override val defaultValue: Any?,
    override val isUser: Boolean = false
) : PreferenceKey {
    /** 1 tablet, 0 phone, -1 not yet decided. */
    KEY_IS_TABLET(defaultValue = -1),
    /** The WebView's default user agent, kept so later launches need not ask WebView. */
    KEY_WEB_UA(defaultValue = ""),
    /** The server test-environment (VC) name; cleared when the server environment is switched. */
    SERVER_VC_NAME(defaultValue = "");

    override val key: String
        get() = name
    override val nameSpace: String
        get() = "CommonPreference"
}
