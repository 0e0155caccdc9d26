/*
 * Logs, then calls SubscribeUrlBuilder.fetchSubscribeHome as a suspending step.
 */
package startup

import com.gardera.quizai.utils.SubscribeUrlBuilder
import com.tencent.mars.xlog.Log

class FetchSubscribeHome {
    suspend operator fun invoke() {
        Log.i("InitFragment", "getSubscribeHome")
        SubscribeUrlBuilder.fetchSubscribeHome()
    }
}
