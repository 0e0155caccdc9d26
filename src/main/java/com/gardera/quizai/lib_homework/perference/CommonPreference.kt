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
    SERVER_VC_NAME(defaultValue = ""),
    /** The blur score below which a captured photo counts as blurred; 0 = no check. */
    PHOTO_BLUR(defaultValue = 0),
    /** JPEG quality of a photo sent for search, and of whole-page and correction photos. */
    PHOTO_QUALITY(defaultValue = 85),
    PHOTO_QUALITY_WHOLE(defaultValue = 85),
    PHOTO_QUALITY_CORRECT(defaultValue = 85),
    /** Longest side (px) of a photo sent for search, and of whole-page and correction photos. */
    PHOTO_WIDTH(defaultValue = 1280),
    PHOTO_WIDTH_WHOLE(defaultValue = 1280),
    PHOTO_WIDTH_CORRECT(defaultValue = 1280);

    override val key: String
        get() = name
    override val nameSpace: String
        get() = "CommonPreference"
}
