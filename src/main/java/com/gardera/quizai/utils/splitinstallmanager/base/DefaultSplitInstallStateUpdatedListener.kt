/*
 * Follows one split-install session and mirrors its progress into the wrapper. onStateUpdate
 * ignores updates for any session other than wrapper.mySessionId and stores each handled status in
 * wrapper.currentState. It also reports download progress and installs to analytics. On install it
 * either notifies the wrapper of a language or, for modules, advances
 * DynamicFeatureDownloadManager's queue before the success callbacks. On failure it calls
 * add2DownloadEnqueue then onFailed, and on a confirmation request it asks the resumed activity to
 * show Play's dialog.
 */
package com.gardera.quizai.utils.splitinstallmanager.base

import android.os.Build
import android.text.TextUtils
import app.analytics.DeliverEvents
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.gardera.quizai.utils.splitinstallmanager.DynamicFeatureDownloadManager
import com.tencent.mars.xlog.Log
import app.core.ServiceLocator
import app.tasks.Logger2
import app.config.ActivityTracker

class DefaultSplitInstallStateUpdatedListener(val wrapper: AbstractSplitInstallManagerWrapper) :
    SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        Log.e(wrapper.TAG, "state.sessionId() ->${state.sessionId()} ")
        // Only updates whose session id equals the wrapper's stored one get through; all others
        // are logged and dropped with no state change.
        if (state.sessionId() != wrapper.mySessionId) {
            Log.e(
                wrapper.TAG,
                ": state.sessionId() != mySessionId  state.sessionId() =${state.sessionId()} mySessionId ->${wrapper.mySessionId}"
            )
            return
        }
        state.moduleNames().size
        val isLanguage = state.languages().isNotEmpty()
        // A language request is named by its first language, and a module request by all module
        // names joined with " - ", e.g. ["quiz", "chat"] gives "quiz - chat"; this name is only
        // passed to onInstalledLanguage.
        val moduleName = if (isLanguage) state.languages().first() else state.moduleNames().joinToString(" - ")

        // Statuses not listed here leave currentState unchanged.
        when (state.status()) {

            // 已接受该请求，即将开始下载。 初始化界面组件（例如进度条），向用户提供关于下载的反馈。
            SplitInstallSessionStatus.PENDING -> {
                Log.e(
                    wrapper.TAG,
                    ": 已接受该请求，即将开始下载。初始化界面组件（例如进度条），向用户提供关于下载的反馈。"
                )
                wrapper.currentState = SplitInstallSessionStatus.PENDING

            }
            //正在下载
            SplitInstallSessionStatus.DOWNLOADING -> {
                wrapper.currentState = SplitInstallSessionStatus.DOWNLOADING

                val (bytesDownloaded, totalBytesToDownload) = Pair(state.bytesDownloaded(), state.totalBytesToDownload())
                // Float division avoids integer truncation, e.g. 512 of 2048 bytes gives "25.0%".
                val percent = (bytesDownloaded / totalBytesToDownload.toFloat() * 100).toString() + "%"
                Logger2.log(":  SplitInstallSessionStatus.DOWNLOADING percent ->", percent, wrapper.TAG)
                // Sent on every DOWNLOADING update, so one session can produce many progress
                // events.
                DeliverEvents.logNlogStatEvent(
                    "FEATURE_DELIVERY_DOWNLOADING",
                    "feature_delivery_module_name", wrapper.getModuleName(),
                    "feature_delivery_downloading_process", percent
                )

            }
            SplitInstallSessionStatus.INSTALLING -> {

                //点播模块已下载并正在安装
                wrapper.currentState = SplitInstallSessionStatus.INSTALLING
                Log.e(wrapper.TAG, ":  //点播模块已下载并正在安装")

            }
            SplitInstallSessionStatus.INSTALLED -> {
                Log.e(wrapper.TAG, ":============ 已安装请求的点播模块===")
                wrapper.currentState = SplitInstallSessionStatus.INSTALLED
                // Runs only on API 26 and above, and any exception it throws is swallowed so the
                // install handling below still runs.
                runCatching { if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) SplitInstallHelper.updateAppInfo(ServiceLocator.appContext) }
                DeliverEvents.logNlogStatEvent(
                    "FEATURE_DELIVERY_INSTALLED",
                    "feature_delivery_module_name", wrapper.getModuleName()
                )
                // Language installs skip the download queue and the _onSuccessfulLoad and
                // onInstalled callbacks.
                if (isLanguage) {
                    wrapper.onInstalledLanguage(moduleName)
                } else {
                    // The finished module is removed before the queue head is read, so getFirst
                    // returns the next pending entry.
                    DynamicFeatureDownloadManager.removeOnInstalledSuccessOrFailure(wrapper.getModuleName())
                    val next = DynamicFeatureDownloadManager.getFirst()
                    Log.e(wrapper.TAG, ":  next download ->$next")


                    // An empty or null head means nothing is queued, so no event is sent.
                    if (!TextUtils.isEmpty(next)) {
                        DynamicFeatureDownloadManager.sendInstalledEvent(next)
                    }

                    // The optional load callback runs before onInstalled.
                    wrapper._onSuccessfulLoad?.invoke()
                    wrapper.onInstalled()
                }


            }
            SplitInstallSessionStatus.FAILED -> {

                //点播模块下载或安装失败
                wrapper.currentState = SplitInstallSessionStatus.FAILED
                Log.e(wrapper.TAG, ":  //点播模块下载或安装失败")
                // Same call order as DefaultOnFailureListener uses for failed requests.
                wrapper.add2DownloadEnqueue()
                wrapper.onFailed()

            }
            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> {
                //当尝试下载足够大的模块时可能会发生这种情况 SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION
                Log.e(
                    wrapper.TAG,
                    ": 当尝试下载足够大的模块时可能会发生这种情况 SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION"
                )
                wrapper.currentState = SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION
                // With no resumed activity no dialog is shown, and the session stays in
                // REQUIRES_USER_CONFIRMATION.
                val activity  = ActivityTracker.resumedActivity.get()
                // Any exception from starting the dialog is swallowed; the result comes back under
                // wrapper.CONFIRMATION_REQUEST_CODE.
                kotlin.runCatching {
                    if (activity != null)
                        wrapper.manager.startConfirmationDialogForResult(
                            state,
                            activity,
                            wrapper.CONFIRMATION_REQUEST_CODE
                        )
                }
            }
        }
    }
}
