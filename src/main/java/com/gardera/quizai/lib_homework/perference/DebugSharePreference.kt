package com.gardera.quizai.lib_homework.perference

import preference.PreferenceKey

/**
 * Settings of the debug menu.
 */
enum class DebugSharePreference(
    override val defaultValue: Any?,
    override val isUser: Boolean = false
) : PreferenceKey {
    /** Whether requests ask the server for tips. */
    KEY_TIPS(defaultValue = false),
    /** Whether the tracking test log is on. */
    KEY_ENABLE_TEST_LOG(defaultValue = false),
    /** Address of the realtime NLog receiver. */
    KEY_REAL_TIME_NLOG_IP(defaultValue = ""),
    KEY_REAL_TIME_NLOG_PORT(defaultValue = ""),
    /** Whether NLog events are also sent to the realtime receiver (read at start-up). */
    KEY_ENABLE_REAL_TIME_NLOG(defaultValue = false);

    override val key: String
        get() = name
    override val nameSpace: String
        get() = "DebugSharePreference"
}
