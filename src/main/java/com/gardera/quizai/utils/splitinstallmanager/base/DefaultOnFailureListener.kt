/*
 * Turns a failed split-install request into a log line, an analytics event and wrapper callbacks.
 * onFailure derives an error code, picks a Chinese description for the SplitInstallErrorCode
 * values it knows, and logs and reports both together with the wrapper's module name. It then
 * hands control back to the wrapper through add2DownloadEnqueue followed by onFailed.
 */
package com.gardera.quizai.utils.splitinstallmanager.base

import app.analytics.DeliverEvents
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.model.SplitInstallErrorCode
import com.gardera.quizai.utils.splitinstallmanager.ai.AISplitInstallManagerWrapper
import com.tencent.mars.xlog.Log

/**
 * The wrapper supplies the module name for the event, and its callbacks run at the end of every
 * failure.
 */
class DefaultOnFailureListener(val wrapper: AbstractSplitInstallManagerWrapper) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        // Fallback message kept for any code the when below does not match, including the code 1
        // given to other exceptions; e.g. a failure with message "x" is logged as "default error
        // ->x" with code 1.
        var errorMsg = "default error ->${exception.message}"
        // Failures that are not SplitInstallExceptions are reported with code 1
        val errorCode =
            if (exception is SplitInstallException) exception.errorCode else 1
        // Every branch only replaces errorMsg, except ACTIVE_SESSIONS_LIMIT_EXCEEDED, which also
        // logs and checks downloads; the code itself is never changed.
        when (errorCode) {
            SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED -> {
                Log.e(
                    AISplitInstallManagerWrapper.TAG,
                    ":  请求遭到拒绝，因为当前至少有一个请求正在下载"
                )

                // Called on AISplitInstallManagerWrapper whatever the concrete wrapper type is.
                AISplitInstallManagerWrapper.checkForActiveDownloads()

                errorMsg = "请求遭到拒绝，因为当前至少有一个请求正在下载。"
            }
            SplitInstallErrorCode.APP_NOT_OWNED -> {
                errorMsg = "Google Play 尚未安装该应用，因此无法下载功能。只有在延迟安装时才会出现此问题。"
            }
            SplitInstallErrorCode.ACCESS_DENIED -> {
                errorMsg = "由于权限不足，应用无法注册该请求。通常，当应用在后台运行时，会出现这种情况。在应用返回到前台时尝试请求。"
            }

            // Both SplitCompat codes share one message.
            SplitInstallErrorCode.SPLITCOMPAT_VERIFICATION_ERROR,
            SplitInstallErrorCode.SPLITCOMPAT_EMULATION_ERROR -> {
                errorMsg = "SplitCompat 无法加载功能模块。这些错误应该会在下次应用重启后自动得到解决。"
            }
            SplitInstallErrorCode.PLAY_STORE_NOT_FOUND -> {
                errorMsg = "设备上未安装 Play 商店应用。"
            }
            SplitInstallErrorCode.INSUFFICIENT_STORAGE -> {
                errorMsg = "设备没有足够的可用存储空间，无法安装功能模块。"
            }
            SplitInstallErrorCode.INVALID_REQUEST -> {
                errorMsg = "Google Play 已收到请求，但该请求无效。"
            }

            SplitInstallErrorCode.SESSION_NOT_FOUND -> {
                errorMsg = "找不到指定会话 ID 对应的会话。"
            }
            SplitInstallErrorCode.INCOMPATIBLE_WITH_EXISTING_SESSION -> {
                errorMsg = "该请求包含一个或多个已请求但尚未安装的模块。"
            }
            SplitInstallErrorCode.INTERNAL_ERROR -> {
                errorMsg = "Play 商店内发生内部错误。"
            }
            SplitInstallErrorCode.NETWORK_ERROR -> {
                errorMsg = "由于出现网络连接错误，请求失败"
            }
            SplitInstallErrorCode.API_NOT_AVAILABLE -> {
                errorMsg = "当前设备不支持 Play Feature Delivery 库。也就是说，该设备无法按需下载和安装功能。对于搭载 Android 4.4（API 级别 20）或更低版本的设备，您应在安装时使用 dist:fusing 清单属性添加功能模块。如需了解详情，请参阅功能模块清单。"
            }
        }
        // Logged under AISplitInstallManagerWrapper.TAG rather than the wrapper's own TAG.
        Log.e(
            AISplitInstallManagerWrapper.TAG,
            ": errorCode ->$errorCode  errorMsg ->$errorMsg"
        )
        // Arguments alternate key and value after the event name; the numeric code is sent as a
        // string.
        DeliverEvents.logNlogStatEvent(
            "FEATURE_DELIVERY_FAILURE",
            "feature_delivery_module_name",
            wrapper.getModuleName(),
            "feature_delivery_failure_error_msg",
            errorMsg,
            "feature_delivery_failure_error_code",
            errorCode.toString()
        )
        // Same pair, in the same order, as the FAILED branch of
        // DefaultSplitInstallStateUpdatedListener, so a rejected request and a failed session
        // reach the wrapper the same way.
        wrapper.add2DownloadEnqueue()
        wrapper.onFailed()

    }
}
