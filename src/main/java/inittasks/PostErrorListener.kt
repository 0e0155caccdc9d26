package inittasks

import com.baidu.homework.common.net.Net
import com.baidu.homework.common.net.NetError
import com.tencent.mars.xlog.Log

/**
 * The device location report failed; it is not retried.
 */
class PostErrorListener : Net.ErrorListener() {
    override fun onErrorResponse(e: NetError) {
        Log.w("StatisticsInit", "deviceLoc failed: " + e.message)
    }
}
