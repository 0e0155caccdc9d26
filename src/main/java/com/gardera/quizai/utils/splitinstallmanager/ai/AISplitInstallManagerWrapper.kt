/*
 * Configures the shared split-install base class for the "feature_ai" dynamic module, supplying
 * its tag, module name and confirmation request code. When the base reports the module installed,
 * onInstalled starts a coroutine on the app scope, switches to the main dispatcher and builds a
 * fresh package context after the install. On the first such callback only, it loads the module's
 * native libraries through that context and then calls prepareModels followed by initSDK on the
 * AIHelperWrapper held in BitmapCache.cacheB. loadAILibrary tries each library with
 * SplitInstallHelper first and falls back to ReLinker, so a failed library is only logged and does
 * not stop the rest.
 */
package com.gardera.quizai.utils.splitinstallmanager.ai

import android.content.Context
import app.camera.BitmapCache
import app.core.ServiceLocator
import com.gardera.quizai.utils.splitinstallmanager.base.AbstractSplitInstallManagerWrapper
import com.getkeepsafe.relinker.ReLinker
import com.google.android.play.core.splitinstall.SplitInstallHelper
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.tasks.Logger2

object AISplitInstallManagerWrapper : AbstractSplitInstallManagerWrapper() {
    override val TAG: String = "SplitInstallManager_ai"

    override fun getModuleName(): String {
        return "feature_ai"
    }

    override val CONFIRMATION_REQUEST_CODE = 0x03

    /**
     * Process-wide one-shot guard, set before any loading starts. Repeated onInstalled callbacks
     * therefore skip the whole sequence, even if an earlier attempt failed partway.
     */
    var loadLibraryFlag = false
    override fun onInstalled() {
        ServiceLocator.appScope.launch {
            withContext(Dispatchers.Main) {
                // Uses a context created after the install, not the stored appContext, as the
                // source for loading the newly installed split's libraries.
                var newContext: Context = ServiceLocator.appContext.createPackageContext(
                    ServiceLocator.appContext.packageName,
                    0
                )
                Log.e(TAG, ":============ 已安装请求的点播模块" + "===" + "newContext ->" + newContext)

                // The order matters: native libraries are loaded before prepareModels and initSDK,
                // so the helper's first calls run with them already in memory. The casts throw if
                // cacheB holds anything other than an AIHelperWrapper.
                if(!loadLibraryFlag) {
                    loadLibraryFlag = true
                    loadAILibrary(newContext)
                    (BitmapCache.cacheB.value as AIHelperWrapper).prepareModels(newContext)
                    (BitmapCache.cacheB.value as AIHelperWrapper).initSDK()
                }
            }
        }
    }


    /**
     * Loads MNN, MNN_CL and MNN_Express before zybaisdk and zybaisdkjni-lib. Each step is
     * isolated, so a failure in one library still lets the later ones be attempted.
     */
    fun loadAILibrary(newContext: Context){
        try {
            SplitInstallHelper.loadLibrary(newContext,"MNN")
        } catch (e: Throwable) {
            Logger2.error("loadLibrary MNN Exception:" , e.message  , "ZybAISDK")
            try {
                // recursive fallback loader
                ReLinker.recursively().loadLibrary(newContext, "MNN")
            } catch (e: Exception) {
                Logger2.error("  ReLinker.recursively().loadLibrary MNN Exception:" , e.message  , "ZybAISDK")
            }
        }

        try {
            SplitInstallHelper.loadLibrary(newContext,"MNN_CL")
        } catch (e: Throwable) {
            Logger2.error("loadLibrary MNN_CL Exception:" , e.message  , "ZybAISDK")
            try {
                ReLinker.recursively().loadLibrary(newContext, "MNN_CL")
            } catch (e: Exception) {
                Logger2.error("  ReLinker.recursively().loadLibrary MNN_CL Exception:" , e.message  , "ZybAISDK")
            }
        }

        try {
            SplitInstallHelper.loadLibrary(newContext,"MNN_Express")
        } catch (e: Throwable) {
            Logger2.error("loadLibrary MNN_Express Exception:" , e.message  , "ZybAISDK")
            try {
                ReLinker.recursively().loadLibrary(newContext, "MNN_Express")
            } catch (e: Exception) {
                Logger2.error("  ReLinker.recursively().loadLibrary MNN_Express Exception:" , e.message  , "ZybAISDK")
            }
        }

        try {
            SplitInstallHelper.loadLibrary(newContext,"zybaisdk")
        } catch (e: Throwable) {
            Logger2.error("loadLibrary zybaisdk Exception:" , e.message  , "ZybAISDK")
            try {
                ReLinker.recursively().loadLibrary(newContext, "zybaisdk")
            } catch (e: Exception) {
                Logger2.error("  ReLinker.recursively().loadLibrary zybaisdk Exception:" , e.message  , "ZybAISDK")
            }
        }

        try {
            SplitInstallHelper.loadLibrary(newContext,"zybaisdkjni-lib")
        } catch (e: Throwable) {
            Logger2.error("loadLibrary zybaisdkjni-lib Exception:" , e.message  , "ZybAISDK")
            try {
                ReLinker.recursively().loadLibrary(newContext, "zybaisdkjni-lib")
            } catch (e: Exception) {
                Logger2.error("  ReLinker.recursively().loadLibrary zybaisdkjni-lib Exception:" , e.message  , "ZybAISDK")
            }
        }
    }
}
