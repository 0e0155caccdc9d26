/*
 * Exposes this app's version name, version code and package name, read once from the cached
 * PackageInfo when the object first initializes, plus an installed-package lookup and a QA-build
 * test. The version code uses the long value on API 28 and above and widens the older int value
 * below that.
 */
package com.gardera.quizai.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.config.AppPreferences

object AppInfoUtils {

    val versionName: String = PackageInfoHolder.getPackageInfo().versionName
    val versionCode: Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            PackageInfoHolder.getPackageInfo().longVersionCode
        } else {
            @Suppress("DEPRECATION")
            PackageInfoHolder.getPackageInfo().versionCode.toLong()
        }
    val packageName: String = PackageInfoHolder.getPackageInfo().packageName

    /**
     * Returns false when the context or its package manager is null, or when the lookup throws
     * NameNotFoundException; any lookup that returns counts as installed.
     */
    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        return context?.packageManager?.let { packageManager ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(0)
                    )
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, 0)
                }
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        } ?: false
    }

    /**
     * True if the version name contains "_QA" or the current business domain contains the fixed
     * substring below.
     */
    fun isQaBuild(): Boolean {
        return versionName.contains("_QA") || AppPreferences.currentBusinessDomain.contains(
            "suanshubang"
        )
    }
}
