/*
 * Holds app-wide state for placements and the chat-count limit. This covers counters and strings
 * persisted through MMKV delegates, in-memory flags and thresholds, a permission check taken at
 * first use, and a shared flow for refresh signals. openUrl opens a link through the currently
 * resumed activity.
 */
package com.gardera.quizai.utils

import android.Manifest
import android.content.Intent
import android.os.Build
import app.config.ActivityTracker
import app.core.ServiceLocator
import app.push.PushUtils
import com.gardera.quizai.data.network.model.AdPlacementShowConfig
import com.gardera.quizai.data.preference.MMKVOwner
import com.gardera.quizai.data.preference.mmkvInt
import com.gardera.quizai.data.preference.mmkvString
import com.tencent.mars.xlog.Log
import com.dradenor.permission.PermissionCheck
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

object ResPosUtils : MMKVOwner {
    const val INVALID_VALUE = -1
    const val DEFAULT_LAST_DAY = INVALID_VALUE
    /**
     * The check runs inside the object's initialiser, so it runs once per process, when
     * ResPosUtils is first touched. Later permission changes appear only if something assigns a
     * new value.
     */
    val hasPermissionsOnStart = MutableStateFlow(
        // 判断进冷启动时是否有相机，通知权限
        run {
            var permissions = arrayOf(
                Manifest.permission.CAMERA
            )
            // POST_NOTIFICATIONS exists only from Android 13 (TIRAMISU), so earlier versions check
            // the camera alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val list = permissions.toMutableList()
                list.add(Manifest.permission.POST_NOTIFICATIONS)
                permissions = list.toTypedArray()
            }
            PermissionCheck.hasPermissions(ServiceLocator.appContext, permissions).also {
                Log.d("ResPosUtils", "resPosLog -> isHasPermissionsWhenCoolStart: $it")
            }
        }
    )


    val MAX_CHAT_COUNT = 5

    /**
     * Persisted through the MMKV delegate with default 0, so the value survives restarts.
     * currentChatCount reads it back.
     */
    var chatCount by mmkvInt(0)

    var hasClickChatCountLimitDialog by mmkvInt(0)

    var resPosDialogChatCountLimitData by mmkvString("")

    var lastDay by mmkvInt(0)

    val currentChatCount: Int get() = chatCount

    /**
     * Unlike the MMKV-backed fields, these flags live only in memory and reset when the process
     * restarts.
     */
    var hasCheckedPermissions = false

    var showConfig: AdPlacementShowConfig? = null

    /**
     * Chat-count thresholds of the count-limit dialog; INVALID_VALUE until server data sets them.
     */
    var chatCountLimitFirst = INVALID_VALUE

    var chatCountLimitSecond = INVALID_VALUE

    var isOtherDialogShowing = false

    var hasShownUpgradeDialog = false

    /**
     * With no replay or buffer, emit suspends until every collector takes the value, and a value
     * emitted while nothing collects is dropped.
     */
    val refreshEvent = MutableSharedFlow<Boolean>()

    fun openUrl(url: String){
        // Does nothing when no activity is resumed, or when PushUtils.createPushIntent returns
        // null for the url.
        ActivityTracker.resumedActivity.get()?.let {
            val intent: Intent? = PushUtils.createPushIntent(it, url)
            if (intent!=null){
                it.startActivity(intent)
            }
        }
    }
}
