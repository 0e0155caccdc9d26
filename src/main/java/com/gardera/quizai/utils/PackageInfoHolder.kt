/*
 * Caches this app's PackageInfo on first request and offers a throttle that flags calls arriving
 * within 500 ms of the last accepted call.
 */
package com.gardera.quizai.utils

import android.content.pm.PackageInfo

object PackageInfoHolder {

    private var lastCallTime: Long = 0L
    private val packageInfo by lazy(DeviceInfoProvider.packageInfoProvider)

    fun getPackageInfo(): PackageInfo {
        return packageInfo as PackageInfo
    }

    /**
     * The timestamp moves only on accepted calls, and a negative gap is accepted. For calls at t,
     * t+300 and t+600 ms, the results are false, true and false.
     */
    fun isRapidCall(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        return (currentTimeMillis - lastCallTime).let { diff ->
            if (diff < 500 && diff >= 0) {
                true
            } else {
                lastCallTime = currentTimeMillis
                false
            }
        }
    }
}
