/*
 * Base for wrappers that install one dynamic feature module on demand through the Play split
 * install API. Subclasses supply the module name, request code and log tag. Construction creates
 * the manager and registers a DefaultSplitInstallStateUpdatedListener that is given this wrapper.
 * loadAndLaunchModule saves a success callback and runs it at once if the module is already
 * installed. Otherwise it submits an install request, but only while currentState is UNKNOWN or
 * FAILED. add2DownloadEnqueue hands control to DynamicFeatureDownloadManager to pick the next
 * module.
 */
package com.gardera.quizai.utils.splitinstallmanager.base

import android.annotation.SuppressLint
import android.text.TextUtils
import app.core.ServiceLocator
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.gardera.quizai.utils.splitinstallmanager.DynamicFeatureDownloadManager
import com.gardera.quizai.utils.splitinstallmanager.ai.AISplitInstallManagerWrapper
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class AbstractSplitInstallManagerWrapper {

    // 要加载的功能模块名称
    abstract fun getModuleName(): String
    //请求id
    abstract val CONFIRMATION_REQUEST_CODE: Int

    abstract val TAG: String

    // 创建一个拆分安装管理器
    @SuppressLint("VisibleForTests")
    var manager: SplitInstallManager = SplitInstallManagerFactory.create(ServiceLocator.appContext)

    /**
     * 加载之前注册侦听器，并在检查已安装的模块之前处理安装的结果加载或启动。
     */
    init {
        // Registered in init, so the listener is in place before any install request this wrapper
        // submits.
        manager.registerListener(DefaultSplitInstallStateUpdatedListener(this))
    }
    /**
     * Starts at 0, the value of SplitInstallSessionStatus.UNKNOWN, so the first load request
     * submits an install.
     */
    var currentState: Int = 0
    var _onSuccessfulLoad: (() -> Unit)? = null
    /** 当此会话启动的安装模块正确安装和加载时调用。  */
    open fun onInstalled() {}

    /** 此会话中启动的一些动态功能模块的安装已失败。  */
    open fun onFailed() {}
    /**
     * 加载和启动给定模块。
     */
    fun loadAndLaunchModule(name: String,onSuccessfulLoad:() -> Unit) {
            // Saved before the installed check, so the callback is available on both the immediate
            // path and the install path.
            this._onSuccessfulLoad = onSuccessfulLoad
            // Skip loading if the module already is installed.
            if (manager.getInstalledModules().contains(name)) {
                this._onSuccessfulLoad?.invoke()
                return
            }

    Log.e(TAG,"currentState ->${currentState}")
    //     加载并在安装完成后立即启动该模块。
            when(currentState){
                // Any other state, for example DOWNLOADING, submits no new request, and only the
                // callback is replaced.
                SplitInstallSessionStatus.UNKNOWN, SplitInstallSessionStatus.FAILED ->{
                    MainScope().launch {

                        //用请求参数构建安装请求对象
                        val request = SplitInstallRequest.newBuilder()
                            .addModule(name)
                            .build()

                        //提交安装信息
                        manager.startInstall(request)
                            .addOnSuccessListener { sessionId ->
                                mySessionId = sessionId
                                Log.e(AISplitInstallManagerWrapper.TAG,":  OnSuccessListener ->mySessionId :${mySessionId}")
                            }
                            .addOnFailureListener(DefaultOnFailureListener(this@AbstractSplitInstallManagerWrapper))
                    }
                }
            }
    }

    //检查指示是否有任何活动会话的正在进行中。
    fun checkForActiveDownloads() {
           // Runs asynchronously, and a failed task is ignored. For each session that is
           // downloading it only logs, without changing state or cancelling anything.
           manager.getSessionStates().addOnCompleteListener{ task ->
               if (task.isSuccessful) {
                   for (sessionState in task.result) {
                       if (sessionState.status() == SplitInstallSessionStatus.DOWNLOADING) {
                           Log.e(TAG,":  SplitInstallErrorCode.ACTIVE_SESSIONS_LIMIT_EXCEEDED  请求遭到拒绝，因为当前至少有一个请求正在下载。")
                       }
                   }
               }
           }
    }
    /**
     * Session id from the last successful startInstall. It is 0 until one succeeds.
     */
    var mySessionId = 0

    var _onSuccessfulLanguageLoad: ((languageTag: String) -> Unit)? = null

    /** 此会话中启动的给定语言模块的安装已正确安装和加载。 */
    open fun onInstalledLanguage(language: String) {}


    fun isInstalledAd(name: String):Boolean{
        // Checks for an exact match of the name among the modules the manager reports as
        // installed.
        return manager.getInstalledModules().contains(name)
    }

    /**
     * Launched in a new MainScope each call. The one-second delay happens before the queue is
     * touched.
     */
    fun add2DownloadEnqueue(){
        MainScope().launch {
            //下载下一个ai
            delay(1000)
            val next = withContext(Dispatchers.Main){
                // Passes this wrapper's module name to the removal and failure calls, then takes
                // the first remaining entry as the next download.
                DynamicFeatureDownloadManager.run {
                    removeOnInstalledSuccessOrFailure(getModuleName())
                    addOnFailure(getModuleName())
                    getFirst()
                }.also { Log.d(TAG,":  next download ->$it") }
            }
            // TextUtils.isEmpty also treats null as empty, so no event is sent when nothing is
            // queued.
            if (!TextUtils.isEmpty(next))
                DynamicFeatureDownloadManager.sendInstalledEvent(next)
        }
    }
}
