/*
 * Permission-library callback that runs when permissions are granted; it invokes listener and
 * ignores the granted list. For type 0 or 1 the listener must be non-null, because !! throws
 * otherwise. Other types skip a null listener.
 */
package com.gardera.quizai.utils

import com.yanzhenjie.permission.Action

/**
 * 权限申请回调
 */
class PermissionGrantedAction(val listener: (() -> Unit)?, val type: Int) : Action<List<String>> {
    override fun onAction(data: List<String>) {
        when (type) {
            0 -> {
                listener!!.invoke()
            }
            1 -> {
                listener!!.invoke()
            }
            else -> {
                listener?.invoke()
            }
        }
    }
}
