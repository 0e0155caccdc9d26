/*
 * Checks runtime permissions together with their app-op modes, and offers static helpers that read
 * an integer URL query parameter, build GuideFragmentArgs from a bundle and forward a statistics
 * event.
 */
package app.web

import android.app.AppOpsManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Process
import com.dradenor.nlog.statistics.Statistics
import device.capability.PermissionCheck
import app.subscribe.web.GuideFragmentArgs

class WebHelper : PermissionCheck {
    /**
     * Returns false at the first permission that is denied or whose mapped app op is neither
     * allowed nor foreground-only, and an empty list returns true.
     */
    override fun hasPermissions(context: Context, vararg permissions: String): Boolean {
        var op: String?
        var mgr: AppOpsManager? = null
        var i = 0
        while (i < permissions.size) {
            val perm = permissions[i]
            val ret = context.checkPermission(perm, Process.myPid(), Process.myUid())
            if (ret == -1) return false
            op = AppOpsManager.permissionToOp(perm)
            if (!op.isNullOrEmpty()) {
                // The AppOpsManager is looked up once, on the first permission that maps to an op.
                if (mgr == null) mgr = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = mgr!!.checkOpNoThrow(op, Process.myUid(), context.packageName)
                val allowed = mode == AppOpsManager.MODE_ALLOWED || mode == AppOpsManager.MODE_FOREGROUND
                if (!allowed) return false
            }
            i++
        }
        return true
    }

    companion object {
        @JvmField
        var instance: WebHelper? = null

        @JvmStatic
        fun getIntParam(defValue: Int, rawUrl: String, key: String): Int {
            var value: String? = ""
            try {
                value = Uri.parse(rawUrl).getQueryParameter(key)
            } catch (e: UnsupportedOperationException) {
                e.printStackTrace()
            } catch (npe: NullPointerException) {
                npe.printStackTrace()
            }
            val param: String = if (value.isNullOrBlank()) "" else value
            return if (!param.isBlank()) (param.toIntOrNull() ?: defValue) else defValue
        }

        @JvmStatic
        fun parseGuideArgs(bundle: Bundle): GuideFragmentArgs {
            bundle.classLoader = GuideFragmentArgs::class.java.getClassLoader()
            val result = GuideFragmentArgs(
                if (bundle.containsKey("showGuide")) bundle.getBoolean("showGuide") else false
            )
            return result
        }

        @JvmStatic
        fun logNlogEvent(eventTag: String, s2: Array<String?>) {
            // The array is spread into the varargs call, one argument per entry.
            Statistics.onNlogStatEvent(eventTag, *s2)
        }
    }
}
