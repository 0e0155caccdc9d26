/*
 * Requests runtime permissions for an activity through PermissionCheck. If all requested
 * permissions are already held, the granted listener runs at once. Otherwise a request is made
 * with PermissionGrantedAction for success and PermissionDeniedAction for denial. The message
 * map's strings are resolved once, when the object is first initialised, from the app context.
 */
package com.gardera.quizai.utils

import android.Manifest
import android.app.Activity
import app.callback.Callback
import app.core.ServiceLocator
import app.permission.PermissionDeniedAction
import com.gardera.quizai.R
import com.dradenor.permission.PermissionCheck

/**
 * 权限申请
 */
object PermissionRequester {

    /**
     * 权限列表对应权限说明
     */
    private val permissionMessages = hashMapOf<String, String>(
        Manifest.permission.WRITE_EXTERNAL_STORAGE to ServiceLocator.appContext.getString(R.string.permission_allow_storage),
        Manifest.permission.READ_EXTERNAL_STORAGE to ServiceLocator.appContext.getString(R.string.permission_allow_storage),
        Manifest.permission.CAMERA to ServiceLocator.appContext.getString(R.string.permission_allow_camera)
    )

    /**
     * 申请权限
     *
     * @param activity 上下文
     * @param grantedListener 授权成功后回调函数
     * @param permissions 申请的权限
     */
    fun requestPermissions(
        activity: Activity?,
        grantedListener: () -> Unit,
        callback: Callback?,
        vararg permissions: String,
    ) {
        // A null activity or an empty permission list is a silent no-op: neither the listener nor
        // the callback is called.
        if (activity == null || permissions.isEmpty()) {
            return
        }
        if (PermissionCheck.hasPermissions(activity, arrayOf(*permissions))) {
            grantedListener()
        } else {
            // Type 0 makes PermissionGrantedAction require a non-null listener, which
            // grantedListener always is here. The denial action receives 6, the activity, the
            // optional callback and the same permissions.
            PermissionCheck.checkPermission(activity, PermissionGrantedAction(grantedListener, 0), PermissionDeniedAction(6, activity, callback, permissions), *permissions)
        }
    }
}
