package app.permission

import android.app.Activity
import app.callback.Callback
import com.tencent.mars.xlog.Log
import com.yanzhenjie.permission.Action

/**
 * What a permission request does when the user refuses, chosen by kind: 6 tells the caller's
 * callback that the permissions it asked for were denied.
 */
class PermissionDeniedAction(
    val kind: Int,
    val activity: Activity,
    val callback: Callback?,
    val permissions: Array<out String>,
) : Action<List<String>> {
    override fun onAction(data: List<String>) {
        when (kind) {
            6 -> {
                Log.i("PermissionRequester", "denied: $data of ${permissions.joinToString()}")
                callback?.call()
            }
        }
    }
}
