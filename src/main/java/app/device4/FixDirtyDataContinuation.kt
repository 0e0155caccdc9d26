package app.device4

import android.content.Context

/**
 * Whether Huawei Mobile Services (com.huawei.hwid), which serves the OAID, is installed; looked up
 * once and then kept.
 */
class FixDirtyDataContinuation(kind: Int) {
    @Volatile
    private var installed: Boolean? = null

    fun get(context: Context): Any {
        installed?.let { return it }
        val result = try {
            context.packageManager.getPackageInfo("com.huawei.hwid", 0)
            true
        } catch (e: Exception) {
            false
        }
        installed = result
        return result
    }
}
