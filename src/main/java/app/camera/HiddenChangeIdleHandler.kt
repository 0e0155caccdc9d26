/*
 * Once the main queue is idle, posts to the fragment's view to pause the camera if hidden, or run
 * onVisible otherwise.
 */
package app.camera

import android.os.MessageQueue
import com.tencent.mars.xlog.Log

class HiddenChangeIdleHandler(
    private val fragment: BaseCameraFragment2,
    private val hidden: Boolean
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        Log.i("BaseCameraFragment", "onHiddenChanged addIdleHandler hidden->$hidden ")
        fragment.view?.post {
            if (hidden) {
                fragment.pauseCamera()
            } else {
                fragment.onVisible()
            }
        }
        // Returning false removes this handler after a single run.
        return false
    }
}
