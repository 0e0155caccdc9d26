/*
 * Builds one device or app value on demand, chosen by an integer type code, so that each shared
 * instance can serve as a lazy initializer, as PackageInfoHolder and NetworkObserver use them.
 * Results come back as Any?, so callers must cast to the type that matches the code.
 */
package com.gardera.quizai.utils

import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.core.ServiceLocator
import java.io.File

class DeviceInfoProvider(private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        // Code 0 gives this app's PackageInfo, 1 to 3 the OS release, model and device name, 4 a
        // Boolean, 5 the SDK int, and any other code the ConnectivityManager.
        return when (type) {
            0 -> ServiceLocator.appContext.packageManager.getPackageInfo(
                ServiceLocator.appContext.packageName,
                0
            )

            1, 2, 3 -> when (type) {
                1 -> Build.VERSION.RELEASE
                2 -> Build.MODEL
                else -> Build.DEVICE
            }

            // True if a file named su exists in any listed directory; any stops at the first
            // match.
            4 ->
                listOf(
                    "/system/bin/",
                    "/system/xbin/",
                    "/sbin/",
                    "/system/sd/xbin/",
                    "/system/bin/failsafe/",
                    "/data/local/xbin/",
                    "/data/local/bin/",
                    "/data/local/",
                    "/system/sbin/",
                    "/usr/bin/",
                    "/vendor/bin/"
                ).any { File("${it}su").exists() }

            5 -> Build.VERSION.SDK_INT

            else -> ContextCompat.getSystemService(
                ServiceLocator.appContext,
                ConnectivityManager::class.java
            )!!
        }
    }

    companion object {
        @JvmField
        val packageInfoProvider = DeviceInfoProvider(0)
        @JvmField
        val osVersionProvider = DeviceInfoProvider(1)
        @JvmField
        val modelProvider = DeviceInfoProvider(2)
        @JvmField
        val deviceProvider = DeviceInfoProvider(3)
        @JvmField
        val rootCheckProvider = DeviceInfoProvider(4)
        @JvmField
        val sdkIntProvider = DeviceInfoProvider(5)
        @JvmField
        val connectivityManagerProvider = DeviceInfoProvider(6)
    }
}
