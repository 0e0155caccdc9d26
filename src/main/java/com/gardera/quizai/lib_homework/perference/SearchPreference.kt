package com.gardera.quizai.lib_homework.perference

import preference.PreferenceKey

enum class SearchPreference(
    override val defaultValue: Any?,
    override val isUser: Boolean = false
) : PreferenceKey {
    /** When the camera page was first opened (ms); 0 until then. */
    FIRST_OPEN_CAMERA_TIME(defaultValue = 0L),
    /** Whether the current camera open is the first one. */
    IS_FIRST_OPEN_CAMERA(defaultValue = true);

    override val key: String
        get() = name
    override val nameSpace: String
        get() = "SearchPreference"
}
