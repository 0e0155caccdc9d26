package app.camera

import android.os.MessageQueue
import com.applovin.impl.wu
import com.tencent.mars.xlog.Log

class HiddenChangeIdleHandler(
    private val fragment: BaseCameraFragment,
    private val hidden: Boolean
) : MessageQueue.IdleHandler {
    override fun queueIdle(): Boolean {
        Log.i("BaseCameraFragment", "onHiddenChanged addIdleHandler hidden->$hidden ")
        // Nothing is posted when the fragment has no view.
        fragment.view?.post(wu(fragment, hidden))
        // Returning false removes this handler after a single idle pass.
        return false
    }
}
