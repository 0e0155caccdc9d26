/*
 * Sets up a background handler thread taken from BitmapCache.cacheA and queues model preparation
 * on it, and starts a CropTask coroutine on the application scope for a captured photo path.
 * initCropThread does its work only once per instance, guarded by the initialized flag.
 * launchCropTask writes its Job into BitmapCache.job, overwriting whatever reference was stored
 * there before.
 */
package app.camera

import android.app.Activity
import app.core.ServiceLocator
import com.gardera.quizai.utils.splitinstallmanager.ai.AIHelperWrapper
import com.gardera.quizai.utils.splitinstallmanager.ai.SearchAIHandlerThreadWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AIThreadInitializer {

    init {
        // 结果未被使用
        listOf(210, 202, 203, 213, 205)
    }

    companion object {

        @JvmStatic
        fun launchCropTask(url: String?) {
            // A null or empty path starts no task, and BitmapCache.job keeps its previous value.
            if (url.isNullOrEmpty()) return
            BitmapCache.job = ServiceLocator.appScope.launch(
                Dispatchers.IO,
                block = CropTask(url)
            )
        }
    }

    private var initialized = false

    fun initCropThread() {
        if (initialized) return

        val context = ServiceLocator.getAppContext()
        // If cacheA holds another type, the cast throws before initialized is set, so a later call
        // tries again.
        val cropThread = BitmapCache.cacheA.value as SearchAIHandlerThreadWrapper

        cropThread.initAIThread("CropImage")
        // Model preparation runs on the crop thread's handler, not on the caller's thread. If
        // checkMsgHandler is null, the post is skipped but initialized still becomes true.
        cropThread.checkMsgHandler?.post { (BitmapCache.cacheB.value as AIHelperWrapper).prepareModels(context) }
        initialized = true
    }

    /** Decodes the captured photo ahead of the crop page, into the crop bitmap cache. */
    fun preparePhoto(path: String?) {
        launchCropTask(path)
    }

    /** Starts the crop thread for the camera page of [activity]. */
    fun attach(activity: Activity) {
        initCropThread()
    }
}
