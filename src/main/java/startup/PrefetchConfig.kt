/*
 * Calls SubscribeUrlBuilder.fetchSubscribeHome as a suspending step, without logging.
 */
package startup

import com.gardera.quizai.utils.SubscribeUrlBuilder

class PrefetchConfig {
    suspend operator fun invoke() {
        SubscribeUrlBuilder.fetchSubscribeHome()
    }
}
