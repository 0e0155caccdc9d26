package app.core

import app.info.AppInfo

/**
 * App information that carries the distribution channel and the device cuid.
 */
interface ChannelInfo : AppInfo {
    fun getChannel(): String?
    fun getCuid(): String?
}
