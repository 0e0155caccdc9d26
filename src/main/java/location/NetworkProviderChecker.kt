/*
 * Serves two separate roles: it reports whether network-based location is unavailable, and as a
 * SupportSQLiteOpenHelper factory it builds framework SQLite helpers. The check first accepts
 * NETWORK in the enabled provider list, then requires FEATURE_LOCATION_NETWORK, then asks whether
 * the provider is enabled. create copies the configuration with the no-backup-directory flag set
 * and delegates to FrameworkSQLiteOpenHelperFactory.
 */
package location

import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration as OpenHelperConfig
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as OpenHelperFactory
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class NetworkProviderChecker(
    @JvmField val context: Context
) : OpenHelperFactory {

    /**
     * 检查基于网络（WiFi/基站）的定位状态
     * 网络定位已在启用列表中时返回 false；设备不支持网络定位或网络定位未开启时返回 true
     */
    fun isNetworkLocationDisabled(): Boolean {

        // 1. 获取系统定位管理器
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // 2. 检查已启用的定位提供者中是否包含 NETWORK
        if (locationManager.getProviders(true).contains(LocationManager.NETWORK_PROVIDER)) {
            return false
        }

        // 3. 检查设备硬件是否支持 WiFi/基站定位
        val hasNetworkHardware = context.packageManager
            .hasSystemFeature(PackageManager.FEATURE_LOCATION_NETWORK)

        if (!hasNetworkHardware) {
            return true // 不支持 → 禁用
        }

        // 4. 检查用户是否关闭了 WiFi/移动数据定位
        val isNetworkEnabled = locationManager.isProviderEnabled(
            LocationManager.NETWORK_PROVIDER
        )

        return !isNetworkEnabled // 关闭 → 禁用
    }

    /**
     * Rejects a missing callback and a null or empty name with IllegalArgumentException, e.g. a
     * name of "" fails the require, and the copy uses this checker's context instead of the one in
     * config.
     */
    override fun create(config: OpenHelperConfig): OpenHelper {
        val callback = config.callback ?: throw IllegalArgumentException("Must set a callback to create the configuration.")
        val databaseName = config.name
        require(!(databaseName == null || databaseName.isEmpty())) { "Must set a non-null database name to a configuration that uses the no backup directory." }
        val copy = OpenHelperConfig(context, databaseName, callback, true)
        return FrameworkSQLiteOpenHelperFactory().create(copy)
    }
}
