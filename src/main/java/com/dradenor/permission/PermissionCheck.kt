package com.dradenor.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

object PermissionCheck {

    /**
     * True only when every permission in [permissions] is granted.
     */
    @JvmStatic
    fun hasPermissions(context: Context, permissions: Array<String>): Boolean {
        return permissions.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun hasPermissions(context: Context, permission: String): Boolean {
        return hasPermissions(context, arrayOf(permission))
    }

    /**
     * Opens the system settings page of this app; does nothing without an activity.
     */
    @JvmStatic
    fun launchSettingPage(activity: Activity?, requestCode: Int) {
        if (activity == null) {
            return
        }
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", activity.packageName, null))
        activity.startActivityForResult(intent, requestCode)
    }

    /** Asks for [permissions]; [granted] or [denied] gets the permissions when the user answers. */
    @JvmStatic
    fun checkPermission(
        activity: Activity,
        granted: Action<List<String>>,
        denied: Action<List<String>>,
        vararg permissions: String
    ) {
        AndPermission.with(activity).runtime().permission(*permissions).onGranted(granted).onDenied(denied).start()
    }
}
