package startup

import app.config.AppPreferences
import app.user.UserManager
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineScope

/**
 * Device login after the boot login has been shown: the server knows this device by the device id
 * in AppPreferences.deviceToken (sent with the common parameters), so the user info is refreshed
 * for it.
 */
class DeviceLoginTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Log.i("MainActivity", "deviceLogin deviceToken=${AppPreferences.deviceToken}")
        UserManager.refreshUserInfo()
    }
}
