/*
 * Fetches the remote init config and, only on a non-null successful response, saves its data as
 * JSON into initConfigData; a failure keeps the earlier value.
 */
package startup

import app.core.ServiceLocator
import com.tencent.mars.xlog.Log
import com.dradenor.gson.GsonUtils

internal suspend fun appConfigRequest(viewModel: MainViewModel) {
    val appConfig = ServiceLocator.getRemoteConfig().getInitConfig()
    Log.e("MainViewModel", "requestAppConfig ${appConfig?.data}")
    if (appConfig != null && appConfig.success) {
        viewModel.initConfigData = GsonUtils.toJsonSafe(appConfig.data)
    }
}
